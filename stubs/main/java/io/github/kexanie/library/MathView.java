// Stand-in for io.github.kexanie's MathView, which no registry serves: a WebView that shows text
// with TeX in it. The real one typesets the TeX with a script it bundles; this one shows the text
// as it is.
package io.github.kexanie.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Shows its text (which may hold TeX) as a web page.
 */
public class MathView extends WebView {

    private String text = "";

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        loadDataWithBaseURL(null, "<html><body>" + TextUtils.htmlEncode(this.text) + "</body></html>", "text/html", "utf-8", null);
    }
}

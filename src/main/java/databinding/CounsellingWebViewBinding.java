/*
 * Holds the views of the counselling web page: a WebView under a toolbar. They are kept in final
 * fields along with the layout's variant number.
 */
package databinding;

import android.webkit.WebView;
import android.widget.LinearLayout;

import toolbar.ToolbarBinding;

/**
 * View binding of the counselling page (activity_counselling_web_view); variant is the layout's
 * variant number.
 */
public class CounsellingWebViewBinding {

    public final LinearLayout root;
    public final ToolbarBinding toolbarLayout;
    public final WebView webView;
    public final int variant;

    public CounsellingWebViewBinding(LinearLayout root, ToolbarBinding toolbarLayout, WebView webView, int variant) {
        this.root = root;
        this.toolbarLayout = toolbarLayout;
        this.webView = webView;
        // Stored only as given; nothing here reads it or checks its range.
        this.variant = variant;
    }

    public LinearLayout getRoot() {
        return root;
    }
}

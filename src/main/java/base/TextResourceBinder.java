package base;

import android.content.Context;
import android.widget.TextView;

/**
 * Shows a string resource in a text view.
 */
public class TextResourceBinder {

    public static void setText(Context context, int stringRes, TextView textView) {
        textView.setText(context.getString(stringRes));
    }
}

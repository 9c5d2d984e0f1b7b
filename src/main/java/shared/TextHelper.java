package shared;

import android.content.Context;
import android.widget.TextView;

import base.TextResourceBinder;

/**
 * TextResourceBinder.setText under the YouTube live class's name.
 */
public class TextHelper {

    public static void setText(Context context, int stringRes, TextView textView) {
        TextResourceBinder.setText(context, stringRes, textView);
    }
}

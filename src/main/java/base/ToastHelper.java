package base;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a string resource (read through the first context) as a toast in the second context.
 */
public class ToastHelper {

    public static void show(Context resources, int stringId, Context context, int duration) {
        Toast.makeText(context, resources.getString(stringId), duration).show();
    }
}

package q2;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * Shows a string resource as a toast (duration 0 short, 1 long).
 */
public class ToastUtils {

    public static void showMessage(Context context, int stringRes, Activity activity, int duration) {
        Toast.makeText(activity, context.getString(stringRes), duration).show();
    }
}

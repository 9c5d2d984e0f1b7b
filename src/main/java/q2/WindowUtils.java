package q2;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Gives a dialog's window a plain background colour (0 is transparent).
 */
public class WindowUtils {

    public static void setBackgroundColor(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    /** setBackgroundColor under the fit-app course page's name. */
    public static void setBackground(int color, Window window) {
        setBackgroundColor(color, window);
    }
}

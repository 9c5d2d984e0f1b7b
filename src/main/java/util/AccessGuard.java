package util;

import android.app.Activity;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

/**
 * The guard that video screens run after setup: they close while the screen is shown on another
 * display (casting, mirroring or a screen recorder's virtual display).
 */
public class AccessGuard {

    /** True when any display besides the device's own screen is attached. */
    public static boolean isBlocked(Activity activity) {
        DisplayManager displayManager = (DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE);
        if (displayManager == null) {
            return false;
        }
        for (Display display : displayManager.getDisplays()) {
            if (display.getDisplayId() != Display.DEFAULT_DISPLAY) {
                return true;
            }
        }
        return false;
    }
}

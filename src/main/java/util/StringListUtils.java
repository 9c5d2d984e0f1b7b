package util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * Helpers over lists of strings.
 */
public class StringListUtils {

    /** The packages of the list that are installed on the device, comma-separated ("" if none). */
    public static String findInstalledApps(Context context, ArrayList packages) {
        PackageManager packageManager = context.getPackageManager();
        StringBuilder installed = new StringBuilder();
        for (Object name : packages) {
            try {
                packageManager.getPackageInfo(String.valueOf(name), 0);
                if (installed.length() > 0) {
                    installed.append(", ");
                }
                installed.append(name);
            } catch (PackageManager.NameNotFoundException ignored) {
                // not installed
            }
        }
        return installed.toString();
    }
}

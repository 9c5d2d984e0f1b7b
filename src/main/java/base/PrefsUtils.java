/*
 * Uses apply, so the value is in memory at once and written to disk later.
 */
package base;

import android.content.SharedPreferences;

/**
 * Small SharedPreferences writes.
 */
public class PrefsUtils {

    public static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}

/*
 * Stores one string under a key with apply, which commits to memory at once and writes to disk in
 * the background without returning a result.
 */
package q2;

import android.content.SharedPreferences;

/**
 * Writes one string preference.
 */
public class PreferenceUtils {

    public static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}

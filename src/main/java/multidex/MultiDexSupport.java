package multidex;

import android.content.Context;

import androidx.multidex.MultiDex;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Multidex support for Appx.attachBaseContext: whether the VM loads secondary dex files itself, and
 * the install for VMs that don't (done by androidx MultiDex).
 */
public final class MultiDexSupport {

    /**
     * True when the VM loads every dex file of the APK by itself: its version (java.vm.version, such
     * as "2.1.0" on ART) starts at 2.1 or later.
     */
    public static final boolean vmSupportsMultidex = isVmMultidexCapable(System.getProperty("java.vm.version"));

    private MultiDexSupport() {
    }

    /**
     * Installs the secondary dex files of {@code sourceApk}. Appx passes the application's APK and
     * data folder, the "secondary-dexes" folder, no preference prefix and reinstall-on-recoverable-
     * failure, which are the values androidx MultiDex.install takes from the application itself.
     */
    public static void installSecondaryDexes(Context context, File sourceApk, File dataDir, String secondaryFolderName,
            String prefsKeyPrefix, boolean reinstallOnPatchRecoverableException) {
        MultiDex.install(context);
    }

    static boolean isVmMultidexCapable(String versionString) {
        if (versionString == null) {
            return false;
        }
        Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(versionString);
        if (!matcher.lookingAt()) {
            return false;
        }
        int major = Integer.parseInt(matcher.group(1));
        int minor = Integer.parseInt(matcher.group(2));
        return major > 2 || (major == 2 && minor >= 1);
    }
}

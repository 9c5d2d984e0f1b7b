package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;

import androidx.lifecycle.ViewModelProvider;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * What the device does for the app before its screens run, and Robolectric leaves out: it creates
 * the content providers that the manifest declares, signs the package and gives the device an id
 * (and, as a device has one application, it drops the application the view-model factory keeps
 * from an earlier test);
 * and it runs the main looper while answers come in from other threads.
 */
public final class Host {

    private Host() {
    }

    public static void prepare(Application app) throws Exception {
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        PackageManager packageManager = app.getPackageManager();
        PackageInfo info = shadowOf(packageManager).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[] {new Signature("3082010a0282010100c0ffee")};
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a7d21e4b068");
        PackageInfo withProviders = packageManager.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        if (withProviders.providers != null) {
            for (ProviderInfo provider : withProviders.providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
        }
    }

    /** Runs the main looper until nothing has happened on it for a while (network answers come from other threads). */
    public static void settle() throws InterruptedException {
        settle(1500);
    }

    public static void settle(long quietMillis) throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < quietMillis) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(20);
            } else {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
        }
    }

    /** Runs the main looper, its clock included, for a fixed time, however long calls keep coming in. */
    public static void settleFor(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}

/*
 * Checks what the application sets up when Robolectric creates it, and what the screenshot timer
 * does. The first test reads the effects of creation: the shared instance, an AppTree among
 * Timber's trees, a download session registered as "DownloadList" whose database is on disk at
 * version 6, and the Amplify auth and storage plugins. The second test sets the screenshot flag,
 * starts the timer and expects an immediate restart into the splash screen, with the flag cleared
 * and the screen secured. AppConfig.secureScreen is static and outlives a single test, so it is
 * reset after each one.
 */
package startpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import b3.CollectionUtils;

import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.storage.s3.AWSS3StoragePlugin;
import com.tornevo.core.Appx;
import com.tornevo.core.activity.SplashActivity;

import config.AppConfig;
import dispatch.DownloadSession;
import dispatch.SessionRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import timber.log.Timber;
import trees.AppTree;

/** The app's creation and the screenshot timer. */
@RunWith(RobolectricTestRunner.class)
public class AppxTest {

    /**
     * Robolectric creates the application before each test, so its creation code has already run
     * when the assertions read its effects.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void allowScreenshots() {
        AppConfig.secureScreen = false;
    }

    @Test
    public void createsLoggerDownloadEngineAndAmplify() {
        assertSame(app, Appx.instance);
        assertTrue(Timber.forest().stream().anyMatch(tree -> tree instanceof AppTree));
        assertNotNull(SessionRegistry.holders.get("DownloadList"));
        assertEquals("DownloadList", ((DownloadSession) Appx.downloadManager).namespace);
        // The database is opened read-only and closed by try-with-resources; opening it at all
        // shows the download engine created the file.
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(app.getDatabasePath("DownloadList.db").getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            assertEquals(6, database.getVersion());
        }
        assertTrue(Amplify.Auth.getPlugin("awsCognitoAuthPlugin") instanceof AWSCognitoAuthPlugin);
        assertTrue(Amplify.Storage.getPlugin("awsS3StoragePlugin") instanceof AWSS3StoragePlugin);
    }

    @Test
    public void screenshotTimerWithoutEndTimeRestartsAtOnce() {
        SharedPreferences preferences = CollectionUtils.getPreferences(app);
        // commit writes synchronously, so the flag is in place when the timer reads it.
        preferences.edit().putBoolean("ACTIVATE_SCREENSHOT", true).commit();
        ((Appx) app).startScreenshotTimer();
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The restart comes from the application rather than an activity, so it needs a new task.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The default of true makes the check fail if the key were missing rather than set to
        // false.
        assertFalse(preferences.getBoolean("ACTIVATE_SCREENSHOT", true));
        assertTrue(AppConfig.secureScreen);
        assertEquals("Screenshot Disabled. Restarting app", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Checks how the launcher routes by the saved session. With no session it opens sign-in; a
 * signed-in user whose category is "-1" or "9" is sent to the category choice, and one with "1,3"
 * reaches the main screen. Each launch builds the splash screen from the real launcher intent and
 * settles the looper before reading which screen was started.
 */
package startpath;

import static org.junit.Assert.assertEquals;

import b3.UserSession;

import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.PreferenceCategoryActivity;
import com.tornevo.core.activity.SignInActivity;
import com.tornevo.core.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import start.Host;

/** The launcher routes by the session and the saved categories. */
public class LauncherTest extends OnApp {

    @Test
    public void routesBySessionAndCategory() throws Exception {
        assertEquals(SignInActivity.class.getName(), launch());
        // Signing in with "-1" stores a user without a usable category.
        UserSession session = signIn("-1");
        assertEquals(PreferenceCategoryActivity.class.getName(), launch());
        // A saved category of "9" still leads to the category screen, so not every saved value is
        // accepted.
        session.setAppCategory("9");
        assertEquals(PreferenceCategoryActivity.class.getName(), launch());
        session.setAppCategory("1,3");
        assertEquals(MainActivity.class.getName(), launch());
    }

    /** Starts the launcher as the device does and returns the screen it opens. */
    private String launch() throws Exception {
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Host.settle();
        return startedScreen();
    }
}

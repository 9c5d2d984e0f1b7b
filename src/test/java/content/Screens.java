package content;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import apistub.ApiServer;
import b3.UserSession;
import start.Host;

/** What the content tests share: the API stand-in with a signed-in user, starting screens, and finding and tapping what a user sees. */
final class Screens {

    static final String USER = "1";

    private Screens() {
    }

    static ApiServer signedIn() throws Exception {
        ApiServer server = ApiServer.startForApp();
        Host.prepare(RuntimeEnvironment.getApplication());
        new UserSession(RuntimeEnvironment.getApplication()).setUserId(USER);
        return server;
    }

    static <A extends Activity> A start(Class<A> type, Intent intent) throws Exception {
        A activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        settle();
        return activity;
    }

    /** Lets answers come in and the screen lay itself out. */
    static void settle() throws Exception {
        Host.settle(800);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Host.settle(300);
    }

    static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    /** The shown view with exactly this text, or null. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Taps the shown view with the text (or the row around it that takes the tap). */
    static void tap(View root, String text) throws Exception {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    static void tap(Activity activity, String text) throws Exception {
        tap(activity.getWindow().getDecorView(), text);
    }
}

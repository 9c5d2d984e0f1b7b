package startpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apistub.ApiServer;

import b3.UserSession;

import com.google.gson.JsonParser;

import java.util.Timer;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Host;

/**
 * The app as these tests run it: the API stand-in started and the device prepared for each test,
 * with what a user does. View models keep the JVM's first Application (a JVM runs one class), so a
 * class whose tests need different sessions is split.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class OnApp {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected ApiServer server;

    @Before
    public void startApi() throws Exception {
        server = ApiServer.startForApp();
        Host.prepare(app);
    }

    @After
    public void stopApi() {
        server.stop();
    }

    /** Signs in the API stand-in's user (Aditi Sharma, id 1) as sign-in keeps her, with the given categories. */
    protected UserSession signIn(String appCategory) {
        UserSession session = new UserSession(app);
        session.setUserId("1");
        session.setName("Aditi Sharma");
        session.setEmail("aditi@example.com");
        session.setPhone("9876543210");
        session.setAppCategory(appCategory);
        return session;
    }

    /** The screen started last, once the main looper has run; null if none. */
    protected Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** The class name of the screen started last. */
    protected String startedScreen() {
        return started().getComponent().getClassName();
    }

    /** The amount (paise) that the Razorpay checkout started last was asked for. */
    protected String charged() {
        Intent checkout = started();
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
        return JsonParser.parseString(checkout.getStringExtra("OPTIONS")).getAsJsonObject().get("amount").getAsString();
    }

    /** Clicks the view under root that shows the text (or its nearest clickable parent). */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("No text " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The text view under root that shows the text, or null. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether the timer is cancelled: a cancelled timer takes no new task. */
    protected static boolean cancelled(Timer timer) {
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 60000);
            return false;
        } catch (IllegalStateException e) {
            return true;
        }
    }
}

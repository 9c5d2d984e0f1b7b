/*
 * Drives the app screen by screen as a device would. The typed input is parsed into a map keyed by
 * an activity's simple name; each entry is removed when that screen is first reached, so it is
 * applied once. For each screen, the intent is turned into an activity class, built through the
 * full lifecycle, settled, optionally given input, and printed; the next intent is the one
 * Robolectric recorded as started. The loop ends when nothing was started, when the started intent
 * leaves the app, or after MAX_SCREENS screens, and the API server is stopped in every case.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apistub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's start under Robolectric, its host here: starts the API stand-in on a free port, lets
 * Robolectric create the application, does the device's part ({@link Host}), launches the
 * manifest's launcher activity, then each
 * activity that is started in turn, and prints each screen it reaches: the activity's name and
 * its visible texts (with those of a dialog it shows).
 *
 * Typed input, as a user would give it: -Dstart.input="Screen:viewId=text,!clickedViewId,!~Clicked text;…",
 * applied once when Screen (an activity's simple name) is reached.
 * Run it with the README's start command; normal test runs leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Caps the walk so that screens which keep starting one another cannot run the test forever.
     */
    private static final int MAX_SCREENS = 12;

    @Test
    public void run() throws Exception {
        ApiServer server = ApiServer.startForApp();
        System.out.println("API stand-in at " + server.baseUrl());
        // With the property unset the spec is empty, splitting gives one empty part with no colon,
        // and the map stays empty, so no screen gets input.
        Map<String, String> input = parseInput(System.getProperty("start.input", ""));
        Application app = RuntimeEnvironment.getApplication();
        Host.prepare(app);
        // The first screen is the manifest's launcher activity, found as the device's launcher
        // would find it.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            for (int screen = 0; next != null && screen < MAX_SCREENS; screen++) {
                // A started intent naming a class that is not an Activity fails here with a
                // ClassCastException.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // setup runs the activity through creation, start and resume, so it is on screen
                // before its views are read.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
                Activity activity = controller.get();
                // Waits until the main looper has been quiet for 3 seconds, giving network answers
                // time to arrive.
                Host.settle(3000);
                // Removing the entry means a later visit to a screen with the same name is only
                // printed, not typed into again.
                String steps = input.remove(type.getSimpleName());
                if (steps != null) {
                    // The screen is printed both before and after the input, so both states appear
                    // in the output.
                    print(activity);
                    apply(activity, steps);
                    Host.settle(3000);
                }
                print(activity);
                // Takes an intent that the screen started off Robolectric's record, or null when
                // it started none.
                next = shadowOf(app).getNextStartedActivity();
                // An intent without a component is resolved outside the app (a store or browser
                // link, for example), so the walk stops there.
                if (next != null && next.getComponent() == null) {
                    System.out.println("-> leaves the app: " + next);
                    next = null;
                }
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Steps are separated by commas, so a typed text or clicked label cannot itself contain a
     * comma.
     */
    private static void apply(Activity activity, String steps) {
        for (String step : steps.split(",")) {
            // The "!~" form must be tested before "!", since a text step also starts with "!" and
            // would otherwise be looked up as an id named "~…".
            if (step.startsWith("!~")) {
                View view = findText(activity.getWindow().getDecorView(), step.substring(2));
                // A label inside a row is often not clickable itself, so the walk climbs to the
                // nearest clickable parent, stopping at the window's root.
                while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                // Only a missing text fails; if no ancestor is clickable, the root view reached is
                // clicked instead.
                if (view == null) {
                    throw new IllegalStateException("No text " + step.substring(2) + " on " + activity.getClass().getSimpleName());
                }
                System.out.println("   (clicks " + step.substring(2) + ")");
                view.performClick();
            } else if (step.startsWith("!")) {
                View view = find(activity, step.substring(1));
                System.out.println("   (clicks " + step.substring(1) + ")");
                view.performClick();
            } else {
                // The limit of 2 keeps any further '=' in the typed text: "email=a=b" types "a=b"
                // into the view with id email. A step with no '=' leaves no second element and
                // fails with an index error.
                String[] pair = step.split("=", 2);
                ((TextView) find(activity, pair[0])).setText(pair[1]);
                System.out.println("   (types into " + pair[0] + ")");
            }
        }
    }

    /**
     * getIdentifier returns 0 for a name the app does not define, and findViewById then gives
     * null, which ends in the exception below.
     */
    private static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = activity.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("No view " + idName + " on " + activity.getClass().getSimpleName());
        }
        return view;
    }

    /**
     * Searches depth first in child order and returns the first shown TextView whose whole text
     * equals the given text.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The title is added in brackets only when the activity has one.
     */
    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName()
                + (activity.getTitle() != null ? "  [" + activity.getTitle() + "]" : ""));
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        // The latest dialog may come from this or an earlier screen; its texts are printed only
        // while it is still showing and has a window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            texts.add("(dialog)");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    /**
     * isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
     * whole.
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Password fields are printed as one bullet per character, so typed secrets never
            // reach the output.
            CharSequence text = textView.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod
                    ? "•".repeat(textView.length()) : textView.getText();
            // Texts that are empty or only whitespace are left out; the others are printed
            // trimmed.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Each part separated by semicolons is split at its first colon into a trimmed screen name and
     * its steps; parts with no colon, or one in first place, are dropped, and a repeated screen
     * name keeps its last steps. For example "SignInActivity:email=a,!login" maps SignInActivity
     * to "email=a,!login".
     */
    private static Map<String, String> parseInput(String spec) {
        Map<String, String> input = new LinkedHashMap<>();
        for (String part : spec.split(";")) {
            int colon = part.indexOf(':');
            if (colon > 0) {
                input.put(part.substring(0, colon).trim(), part.substring(colon + 1).trim());
            }
        }
        return input;
    }
}

/*
 * Drives the sign-in screen through three clicks of one button on one activity: with the password
 * empty, with a wrong password, then with the right one. Host.settle runs after each click and
 * before the assertions, and the stored session is read back each time to see that only the last
 * attempt signs the user in.
 */
package startpath;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import b3.UserSession;

import com.tornevo.core.activity.PreferenceCategoryActivity;
import com.tornevo.core.activity.SignInActivity;
import com.tornevo.future_ias.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import start.Host;

/** Sign in with email and password. */
public class SignInTest extends OnApp {

    @Test
    public void emptyFieldThenWrongPasswordThenSignedIn() throws Exception {
        // CLEAR_TASK together with NEW_TASK starts the screen as the root of a new task.
        Intent intent = new Intent(app, SignInActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.email)).setText("aditi@example.com");
        activity.findViewById(R.id.button1).performClick();
        Host.settle();
        assertEquals(app.getString(R.string.please_enter_password), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.password)).setText("secret@123");
        activity.findViewById(R.id.button1).performClick();
        Host.settle();
        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast());
        // A rejected password must leave the session's user id at "-1".
        assertEquals("-1", new UserSession(app).getUserId());

        ((EditText) activity.findViewById(R.id.password)).setText("Secret@123");
        // Only the case of the first letter differs from the rejected password, so the accepted
        // outcome shows the check is case-sensitive.
        activity.findViewById(R.id.button1).performClick();
        Host.settle();
        assertEquals(PreferenceCategoryActivity.class.getName(), startedScreen());
        assertEquals("1", new UserSession(app).getUserId());
        assertEquals("Aditi Sharma", new UserSession(app).getName());
    }
}

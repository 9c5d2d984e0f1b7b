/*
 * Drives the sign-in, sign-up, Google sign-in, password-reset, phone-verification and
 * Facebook-revoke screens under Robolectric. Each test starts real activities, types into and
 * clicks their views, then checks the next started intent, the latest toast, the user id in
 * UserSession and the account records the server keeps under its "account" data. The private
 * helpers at the end wrap Robolectric: start builds and sets up an activity, next pops the next
 * started intent, type and click act on views by id, and user looks a record up by email. Every
 * step that calls the API is followed by Host.settle before its outcome is checked.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import b3.UserSession;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tornevo.core.activity.ChangePasswordActivity;
import com.tornevo.core.activity.ForgotPasswordActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.PreferenceCategoryActivity;
import com.tornevo.core.activity.SignInActivity;
import com.tornevo.core.activity.SignUpActivity;
import com.tornevo.core.activity.VerifyPhoneNumberActivity;
import com.tornevo.future_ias.R;

import in.aabhasjindal.otptextview.OtpTextView;

import java.net.ServerSocket;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import startpath.OnApp;

/** The account screens against the API stand-in. */
public class AccountTest extends OnApp {

    @Test
    public void signInLinksOpenTheirScreensAndOtpLoginSignsIn() throws Exception {
        // Each click queues one started intent and next pops it, so each assertion sees only the
        // screen the click just before it opened; newAccount and sign_up both lead to sign-up.
        SignInActivity activity = start(SignInActivity.class, null);
        click(activity, R.id.newAccount);
        assertEquals(SignUpActivity.class.getName(), next(activity).getComponent().getClassName());
        click(activity, R.id.sign_up);
        assertEquals(SignUpActivity.class.getName(), next(activity).getComponent().getClassName());
        click(activity, R.id.textViewLayout);
        assertEquals(ForgotPasswordActivity.class.getName(), next(activity).getComponent().getClassName());

        // The OTP login needs only the email; the code typed into the dialog is read back from the
        // server's record for that user, not written into the test.
        type(activity, R.id.email, "aditi@example.com");
        click(activity, R.id.otp_login);
        Host.settle();
        // The OTP view is a container; its first child EditText is the field the code is typed
        // into.
        OtpTextView otpView = ShadowDialog.getLatestDialog().findViewById(R.id.otp_view);
        ((EditText) otpView.getChildAt(0)).setText(user("aditi@example.com").get("otp").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.otp_submit).performClick();
        Host.settle();
        assertEquals(PreferenceCategoryActivity.class.getName(), next(activity).getComponent().getClassName());
        // A successful OTP login stores the server's id for this user, "1", in the session.
        assertEquals("1", new UserSession(app).getUserId());
    }

    @Test
    public void signUpRegistersTheUserWhoCanThenSignIn() throws Exception {
        // fillSignUp also checks the terms box, and "Abc@12" passes the password rule, so this
        // submit registers.
        SignUpActivity activity = fillSignUp("Abc@12");
        click(activity, R.id.button1);
        Host.settle();
        JsonObject user = user("ravi@example.com");
        // fillSignUp selects spinner position 7, so the stored state must equal the activity's
        // state list entry at index 7.
        assertEquals(activity.stateList.get(7), user.get("state").getAsString());
        Intent next = next(activity);
        assertEquals(VerifyPhoneNumberActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ravi@example.com", next.getStringExtra("Email"));
        assertEquals(user.get("id").getAsString(), new UserSession(app).getUserId());
        // The password chosen at sign-up signs in straight away and goes on to the same preference
        // screen.
        assertEquals(PreferenceCategoryActivity.class.getName(), signIn("ravi@example.com", "Abc@12").getComponent().getClassName());
    }

    @Test
    public void signUpRefusesAWeakPasswordAnEmptyFieldOrUnacceptedTerms() throws Exception {
        // "abc@12" differs from the accepted "Abc@12" only in the case of its first letter, and it
        // is refused with the password-rule toast.
        SignUpActivity activity = fillSignUp("abc@12");
        click(activity, R.id.button1);
        assertEquals(app.getString(R.string.password_rule), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.password, "Abc@12");
        // fillSignUp already checked the box, so this click unchecks it and the submit stops at
        // the terms check; the click below checks it again.
        click(activity, R.id.tc_check_box);
        click(activity, R.id.button1);
        assertEquals(app.getString(R.string.please_accept_terms), ShadowToast.getTextOfLatestToast());
        click(activity, R.id.tc_check_box);
        // The phone field is emptied so that only the phone check can fail.
        type(activity, R.id.number, "");
        click(activity, R.id.button1);
        assertEquals(app.getString(R.string.please_enter_your_phone_number_to_continue), ShadowToast.getTextOfLatestToast());
        // After waiting, no record exists and the progress dialog is down: none of the three
        // refused submits created a user or left the dialog showing.
        Host.settle(300);
        assertNull(user("ravi@example.com"));
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void googleSignUpRegistersTheAccountsUserWhoThenSignsInWithGoogle() throws Exception {
        // The account is built from JSON through zab; its email and display name are what sign-up
        // must register.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"g1\",\"tokenId\":\"id-token\",\"email\":\"meera@example.com\","
                + "\"displayName\":\"Meera Iyer\",\"expirationTime\":4102444800,\"obfuscatedIdentifier\":\"g1\",\"grantedScopes\":[]}");
        SignUpActivity activity = start(SignUpActivity.class, null);
        google(activity, account);
        assertEquals("Meera Iyer", user("meera@example.com").get("name").getAsString());
        assertEquals(PreferenceCategoryActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals(user("meera@example.com").get("id").getAsString(), new UserSession(app).getUserId());

        // The session id is reset to "-1" so the last assertion proves Google sign-in sets it
        // again rather than keeping the one sign-up stored.
        new UserSession(app).setUserId("-1");
        SignInActivity signIn = start(SignInActivity.class, null);
        google(signIn, account);
        assertEquals(PreferenceCategoryActivity.class.getName(), next(signIn).getComponent().getClassName());
        assertEquals(user("meera@example.com").get("id").getAsString(), new UserSession(app).getUserId());
    }

    /** Taps the screen's Google button; the Google sign-in client answers with the account. */
    private static void google(Activity activity, GoogleSignInAccount account) throws Exception {
        // The click must start an activity for a result with request code 1; the result goes back
        // on that same intent, as RESULT_OK with the account under the extra
        // "googleSignInAccount".
        click(activity, R.id.google_sign_in);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        Host.settle();
    }

    @Test
    public void forgotPasswordSendsAndVerifiesTheOtpThenTheNewPasswordSignsIn() throws Exception {
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class, null);
        type(forgot, R.id.forgot_pass_email, "aditi@example.com");
        click(forgot, R.id.send_otp);
        Host.settle();
        // The OTP layout becomes visible only once the send succeeded.
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.otpLayout).getVisibility());
        type(forgot, R.id.forgot_pass_otp, user("aditi@example.com").get("otp").getAsString());
        click(forgot, R.id.verify_otp);
        Host.settle();
        Intent next = next(forgot);
        // Verification passes the email on to the next screen under "userEmail".
        assertEquals("aditi@example.com", next.getStringExtra("userEmail"));

        // The change-password screen is started with the very intent verification produced, so it
        // carries whatever verification put in it.
        ChangePasswordActivity change = start(ChangePasswordActivity.class, next);
        type(change, R.id.reset_pass_new_pass, "Fresh@456");
        type(change, R.id.reset_pass_confirm_pass, "Fresh@456");
        click(change, R.id.change_password);
        Host.settle();
        // After the change the screen returns to sign-in, and the new password works there.
        assertEquals(SignInActivity.class.getName(), next(change).getComponent().getClassName());
        assertEquals(PreferenceCategoryActivity.class.getName(), signIn("aditi@example.com", "Fresh@456").getComponent().getClassName());
    }

    @Test
    public void passwordResetRefusesAnUnknownEmailAWrongOtpAndAMismatch() throws Exception {
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class, null);
        type(forgot, R.id.forgot_pass_email, "nobody@example.com");
        click(forgot, R.id.send_otp);
        Host.settle();
        // For an unknown email the OTP layout stays hidden and the server's message is toasted.
        assertEquals(View.GONE, forgot.findViewById(R.id.otpLayout).getVisibility());
        assertEquals("No account is registered with this email", ShadowToast.getTextOfLatestToast());

        type(forgot, R.id.forgot_pass_email, "aditi@example.com");
        click(forgot, R.id.send_otp);
        Host.settle();
        String otp = user("aditi@example.com").get("otp").getAsString();
        // A code that can never be the real one: a stored "0000" gets "1111" typed, any other
        // stored code gets "0000".
        type(forgot, R.id.forgot_pass_otp, otp.equals("0000") ? "1111" : "0000");
        click(forgot, R.id.verify_otp);
        Host.settle();
        assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast());
        // A wrong OTP starts no screen, so next returns null.
        assertNull(next(forgot));

        // The intent is built by hand with the correct email and OTP, so the only fault left is
        // the mismatch of the two passwords.
        Intent intent = new Intent(app, ChangePasswordActivity.class).putExtra("userEmail", "aditi@example.com").putExtra("otp", otp);
        ChangePasswordActivity change = start(ChangePasswordActivity.class, intent);
        type(change, R.id.reset_pass_new_pass, "Fresh@456");
        type(change, R.id.reset_pass_confirm_pass, "Fresh@457");
        click(change, R.id.change_password);
        Host.settle(300);
        assertEquals(app.getString(R.string.passwords_do_not_match), ShadowToast.getTextOfLatestToast());
        // The stored password is still the account's seeded one, so the mismatch never reached the
        // server.
        assertEquals("Secret@123", user("aditi@example.com").get("password").getAsString());
    }

    @Test
    public void verifyPhoneTakesTheTextedOtpOrSkipsToMain() throws Exception {
        // The user is registered through the Retrofit API directly and synchronously, with
        // execute, so the record and its sign-up OTP exist before the screen opens.
        a3.RetrofitClient.getInstance().getApi().register("Ravi Verma", "ravi@example.com", "9123456780", "Abc@12", "Goa", "d1").execute();
        Intent intent = new Intent(app, VerifyPhoneNumberActivity.class).putExtra("Email", "ravi@example.com");
        VerifyPhoneNumberActivity activity = start(VerifyPhoneNumberActivity.class, intent);
        String otp = user("ravi@example.com").get("otpsignup").getAsString();
        // Same choice of a wrong code as in the reset test, against the "otpsignup" field.
        type(activity, R.id.otp, otp.equals("0000") ? "1111" : "0000");
        click(activity, R.id.verify_otp);
        Host.settle();
        assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
        type(activity, R.id.otp, otp);
        click(activity, R.id.verify_otp);
        Host.settle();
        // The right code marks the phone verified on the server, then the screen opens main and
        // finishes itself.
        assertTrue(user("ravi@example.com").get("phone_verified").getAsBoolean());
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A second screen on the same intent; skip needs no OTP and opens main with the "Login"
        // extra set to true.
        VerifyPhoneNumberActivity skipped = start(VerifyPhoneNumberActivity.class, intent);
        click(skipped, R.id.skip);
        Intent toMain = next(skipped);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(toMain.getBooleanExtra("Login", false));
    }

    @Test
    public void revokeFacebookPermissionsDeletesThemThenLogsOutAsMainsLogOutDoes() throws Exception {
        // A server socket is opened on a free port and closed again, and HTTPS traffic is proxied
        // to that port, so the Facebook SDK's Graph requests are sent to a local port with nothing
        // listening on it.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        // Debug mode with REQUESTS logging makes the SDK log each Graph request under the
        // "FacebookSDK.Request" tag that requestLog reads.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.REQUESTS);
        try {
            SignUpActivity activity = start(SignUpActivity.class, null);
            // With no current access token, revoking sends no permissions request.
            activity.revokeFacebookPermissions();
            Host.settle(300);
            assertFalse(requestLog().contains("me/permissions"));

            // A token for the SDK's configured application id; the remaining arguments are left
            // null.
            AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-user",
                    Collections.emptyList(), null, null, null, null, null, null);
            AccessToken.setCurrentAccessToken(token);
            activity.revokeFacebookPermissions();
            Host.settle();
            // With a token, revoking sends a DELETE to me/permissions/ and the current token ends
            // up cleared.
            assertTrue(requestLog().contains("me/permissions/"));
            assertTrue(requestLog().contains("DELETE"));
            assertNull(AccessToken.getCurrentAccessToken());

            // The same token is set again for user "1", and main's LogOut must also clear it and
            // go back to sign-in.
            AccessToken.setCurrentAccessToken(token);
            signIn("1");
            MainActivity main = start(MainActivity.class, null);
            main.LogOut(null);
            Host.settle();
            assertNull(AccessToken.getCurrentAccessToken());
            assertEquals(SignInActivity.class.getName(), next(main).getComponent().getClassName());
        } finally {
            // The proxy settings and debug mode are undone even when an assertion fails, so they
            // cannot reach the requests of later tests.
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
            FacebookSdk.setIsDebugEnabled(false);
        }
    }

    /** What the Facebook SDK logged of its Graph requests. */
    private static String requestLog() {
        StringBuilder log = new StringBuilder();
        // Messages are joined one per line so that a contains check sees every logged request.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FacebookSDK.Request")) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    /** The sign-up form filled in by a user, with the given password. */
    private SignUpActivity fillSignUp(String password) {
        SignUpActivity activity = start(SignUpActivity.class, null);
        type(activity, R.id.name, "Ravi Verma");
        type(activity, R.id.email, "ravi@example.com");
        type(activity, R.id.number, "9123456780");
        type(activity, R.id.password, password);
        // The spinner is set through the binding; the sign-up test compares the stored state with
        // list index 7.
        activity.binding.stateSpinner.setSelection(7);
        // Checks the terms box; the refusal test clicks it again to uncheck it.
        click(activity, R.id.tc_check_box);
        return activity;
    }

    /** Signs in on the sign-in screen; the screen it goes on to. */
    private Intent signIn(String email, String password) throws Exception {
        SignInActivity activity = start(SignInActivity.class, null);
        type(activity, R.id.email, email);
        type(activity, R.id.password, password);
        // On the sign-in screen button1 submits the email and password.
        click(activity, R.id.button1);
        Host.settle();
        // Null when the sign-in started no screen.
        return next(activity);
    }

    /** The user the API stand-in stores under this email, or null. */
    private JsonObject user(String email) {
        // Scans the "users" array in order; the first record whose email matches is returned.
        for (JsonElement user : server.data("account").getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("email").getAsString().equals(email)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity to the resumed, visible state, so its views can be found and
        // clicked right away.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity activity) {
        // Returns and removes the oldest started intent, or null when none is left, which is why
        // assertNull on it proves nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // performClick runs the view's click listener at once on the test thread.
        activity.findViewById(id).performClick();
    }
}

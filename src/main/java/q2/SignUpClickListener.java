/*
 * Dispatches the sign-up screen's buttons on the action index. Sign-up checks the form in a fixed
 * order and reports only the first problem. A complete form is sent to the API's register with the
 * device id, and a 200 reply with data saves the user and moves on to phone verification for that
 * email. The static Google starter here is shared with the sign-in screen. The Facebook action
 * just clicks the screen's Facebook button, so that button's own handler does the work.
 */
package q2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import b3.CollectionUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.tornevo.core.activity.SignUpActivity;
import com.tornevo.core.activity.VerifyPhoneNumberActivity;
import com.tornevo.core.activity.WebViewActivity;
import com.tornevo.core.model.OTPSignInResponse;
import com.tornevo.future_ias.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The sign-up screen's clicks, by index: 0 sign up (check the form, then register with the API),
 * 1 back to sign-in, 2 the terms and conditions, 3 sign up with Google, 4 sign up with Facebook.
 */
public class SignUpClickListener implements View.OnClickListener {

    private final SignUpActivity activity;
    private final int action;

    public SignUpClickListener(SignUpActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                signUp();
                break;
            case 1:
                activity.finish();
                break;
            case 2:
                // The WebView screen gets the terms URL from resources, with goBack set to true.
                activity.startActivity(new Intent(activity, WebViewActivity.class)
                        .putExtra("url", activity.getString(R.string.terms_conditions_url)).putExtra("goBack", true));
                break;
            case 3:
                activity.googleSignInClient = startGoogleSignIn(activity, activity.googleSignInRequestCode);
                break;
            // Index 4 and any other unknown index click the Facebook button.
            default:
                activity.binding.facebookSignIn.performClick();
                break;
        }
    }

    /** Builds the Google sign-in client (ID token and email) and starts its sign-in; the screen gets the result under requestCode. */
    static GoogleSignInClient startGoogleSignIn(Activity activity, int requestCode) {
        // requestIdToken with the web client id asks Google for an ID token for the account.
        // requestEmail makes the email available, which the sign-in and sign-up listeners pass to
        // the API.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.default_web_client_id)).requestEmail().build();
        GoogleSignInClient client = GoogleSignIn.getClient(activity, options);
        // startActivityForResult returns at once, and the account arrives later in the activity's
        // onActivityResult under requestCode. Both callers keep the client returned here.
        activity.startActivityForResult(client.getSignInIntent(), requestCode);
        return client;
    }

    /** Every field filled, the password to the rule, a state chosen and the terms accepted; then the API. */
    private void signUp() {
        String name = activity.binding.name.getText().toString().trim();
        String email = activity.binding.email.getText().toString().trim();
        String phone = activity.binding.number.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces count toward
        // PASSWORD_PATTERN.
        String password = String.valueOf(activity.binding.password.getText());
        // 0 means no problem was found. Each check sets a string resource id, and the else-if
        // chain keeps the first one, so a blank name hides a bad password.
        int message = 0;
        if (name.isEmpty()) {
            message = R.string.please_enter_full_name;
        } else if (email.isEmpty()) {
            message = R.string.please_enter_email;
        } else if (phone.isEmpty()) {
            message = R.string.please_enter_your_phone_number_to_continue;
        } else if (!SignUpActivity.PASSWORD_PATTERN.matcher(password).matches()) {
            message = R.string.password_rule;
        } else if (activity.binding.stateSpinner.getSelectedItemPosition() < 1) {
            message = R.string.please_select_state;
        } else if (!activity.binding.tcCheckBox.isChecked()) {
            message = R.string.please_accept_terms;
        }
        if (message != 0) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            return;
        }
        // The selected item's text, not its position, is sent as the state.
        String state = activity.binding.stateSpinner.getSelectedItem().toString();
        activity.progressDialog.show();
        activity.loginViewModel.api.register(name, email, phone, password, state, CollectionUtils.getDeviceId(activity))
                .enqueue(new Callback<OTPSignInResponse>() {
                    @Override
                    public void onResponse(Call<OTPSignInResponse> call, Response<OTPSignInResponse> response) {
                        activity.progressDialog.dismiss();
                        OTPSignInResponse body = response.body();
                        // An HTTP error or an empty body shows the stock text. A body with a
                        // non-200 or null status, or with no data, shows the server's message.
                        if (!response.isSuccessful() || body == null) {
                            Toast.makeText(activity, R.string.no_response_from_server_try_again_later, Toast.LENGTH_SHORT).show();
                        } else if (!Integer.valueOf(200).equals(body.getStatus()) || body.getData() == null) {
                            Toast.makeText(activity, body.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            activity.loginViewModel.saveUser(body.getData());
                            // The email goes along as the "Email" extra, and finish takes sign-up
                            // off the back stack.
                            activity.startActivity(new Intent(activity, VerifyPhoneNumberActivity.class).putExtra("Email", email));
                            activity.finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<OTPSignInResponse> call, Throwable t) {
                        // The throwable is logged before the progress dialog closes and the toast
                        // shows.
                        Timber.e(t, "sign-up failed");
                        activity.progressDialog.dismiss();
                        Toast.makeText(activity, R.string.server_not_responding, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}

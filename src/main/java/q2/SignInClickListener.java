/*
 * Dispatches the sign-in screen's buttons on the action index fixed at construction.
 * Email-and-password sign-in and OTP login both check the email field first. OTP login asks the
 * API to send a code, then shows a dialog whose submit button hands the email and code to the
 * login view model. Google sign-in reuses SignUpClickListener's starter and keeps the returned
 * client on the activity. Actions 1 and 3 both fall to the default branch and open the sign-up
 * screen.
 */
package q2;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.tornevo.core.activity.ForgotPasswordActivity;
import com.tornevo.core.activity.SignInActivity;
import com.tornevo.core.activity.SignUpActivity;
import com.tornevo.core.model.PaymentResponse;
import com.tornevo.future_ias.R;

import in.aabhasjindal.otptextview.OtpTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The sign-in screen's clicks, by index: 0 OTP login, 1 new account, 2 forgot password, 3 sign
 * up, 4 sign in with email and password, 5 call us, 6 sign in with Google.
 */
public class SignInClickListener implements View.OnClickListener {

    private final SignInActivity activity;
    private final int action;

    public SignInClickListener(SignInActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 4:
                signIn();
                break;
            case 5:
                // ACTION_DIAL opens the dialer with the number filled in. No call starts without
                // the user, and no call permission is needed.
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100000")));
                break;
            case 0:
                sendLoginOtp();
                break;
            case 2:
                activity.startActivity(new Intent(activity, ForgotPasswordActivity.class));
                break;
            case 6:
                // The client is kept on the activity, and the sign-in result comes back to the
                // activity under googleSignInRequestCode.
                activity.googleSignInClient = SignUpClickListener.startGoogleSignIn(activity, activity.googleSignInRequestCode);
                break;
            // This branch covers 1, 3 and any unknown index.
            default:
                activity.startActivity(new Intent(activity, SignUpActivity.class));
                break;
        }
    }

    /** OTP login: a one-time code goes to the typed email, then the OTP box signs in with it. */
    private void sendLoginOtp() {
        // The email is trimmed, so spaces alone count as empty and stop the request.
        String email = activity.emailField.getText().toString().trim();
        if (email.isEmpty()) {
            Toast.makeText(activity, R.string.please_enter_email, Toast.LENGTH_SHORT).show();
            return;
        }
        // The bar shows while the request runs and is hidden in both callbacks.
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.loginViewModel.api.sendOtp(email).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                activity.progressBar.setVisibility(View.GONE);
                PaymentResponse body = response.body();
                if (body == null) {
                    Toast.makeText(activity, R.string.no_response_from_server_try_again_later, Toast.LENGTH_SHORT).show();
                } else if (!Integer.valueOf(200).equals(body.getStatus())) {
                    Toast.makeText(activity, body.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // The message from the 200 reply becomes the dialog's text.
                    showOtpDialog(email, body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, R.string.server_not_responding, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showOtpDialog(String email, String message) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FEATURE_NO_TITLE has to be requested before setContentView, or Android throws.
        dialog.setContentView(R.layout.dialog_otp_check);
        ((TextView) dialog.findViewById(R.id.txt_otp_number)).setText(message);
        OtpTextView otpView = dialog.findViewById(R.id.otp_view);
        dialog.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        // Submit checks that the code is not blank. Only then does the dialog close, the progress
        // dialog show and otpLogin take over with the email captured when the code was sent.
        dialog.findViewById(R.id.otp_submit).setOnClickListener(v -> {
            String otp = otpView.getOTP().trim();
            if (otp.isEmpty()) {
                Toast.makeText(activity, R.string.please_enter_otp, Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            activity.progressDialog.show();
            activity.loginViewModel.otpLogin(activity, email, otp);
        });
        dialog.show();
    }

    /** Checks that both fields are filled before the API is asked. */
    private void signIn() {
        String email = activity.emailField.getText().toString().trim();
        // A null password text becomes "", so it reaches the empty-password toast instead of
        // throwing. Unlike the email, the password is not trimmed.
        String password = activity.passwordField.getText() == null ? "" : activity.passwordField.getText().toString();
        if (email.isEmpty()) {
            Toast.makeText(activity, R.string.please_enter_email, Toast.LENGTH_SHORT).show();
        } else if (password.isEmpty()) {
            Toast.makeText(activity, R.string.please_enter_password, Toast.LENGTH_SHORT).show();
        } else {
            // Only the first missing field is reported; login runs when both fields are filled.
            activity.loginViewModel.login(activity, email, password);
        }
    }
}

/*
 * Clicks 0 and 2 each read a field, store it on the activity, show progress and enqueue an API
 * call whose reply reaches Answer; Answer's flag tells a send reply from a verify reply. The
 * verify call uses the email that the send step saved on the activity. That email, with the OTP,
 * is also what is handed on to the change-password screen.
 */
package base;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import a3.RetrofitClient;

import com.tornevo.core.activity.ChangePasswordActivity;
import com.tornevo.core.activity.ForgotPasswordActivity;
import com.tornevo.core.model.PaymentResponse;
import com.tornevo.future_ias.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The password-reset screen's clicks, by index: 0 send the OTP to the email, 1 back, 2 verify the
 * OTP, then go on to set the new password.
 */
public class ForgotPasswordClickListener implements View.OnClickListener {

    private final ForgotPasswordActivity activity;
    private final int action;

    public ForgotPasswordClickListener(ForgotPasswordActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 1) {
            activity.finish();
            return;
        }
        // Any action other than 0 and 1 reads the OTP field and goes down the verify path.
        String text = (action == 0 ? activity.binding.forgotPassEmail : activity.binding.forgotPassOtp).getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(activity, action == 0 ? R.string.please_enter_email : R.string.please_enter_otp, Toast.LENGTH_SHORT).show();
        } else if (action == 0) {
            // The email is saved before the call, because both the verify call and the next screen
            // read it from the activity.
            activity.savedEmail = text;
            activity.showProgress(activity.getString(R.string.sending_otp));
            // Answer(false) treats a successful reply as "OTP sent" and stays on this screen.
            RetrofitClient.getInstance().getApi().sendOtp(text).enqueue(new Answer(false));
        } else {
            activity.savedOtp = text;
            activity.showProgress(activity.getString(R.string.verifying_otp));
            RetrofitClient.getInstance().getApi().verifyOtp(activity.savedEmail, text).enqueue(new Answer(true));
        }
    }

    /** The server's answer: the OTP panel (sent) or the new-password screen (verified); else the error. */
    private class Answer implements Callback<PaymentResponse> {

        /**
         * False for the send call and true for the verify call; it decides what a successful reply
         * does.
         */
        private final boolean verified;

        Answer(boolean verified) {
            this.verified = verified;
        }

        @Override
        public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
            PaymentResponse body = response.body();
            if (body == null) {
                activity.showError(activity.getString(R.string.no_response_from_server_try_again_later));
            } else if (!Integer.valueOf(200).equals(body.getStatus())) {
                activity.showError(body.getMessage());
            } else if (!verified) {
                activity.showOtpMessage(body.getMessage());
            } else {
                // The progress dialog is dismissed before leaving, and the screen then finishes,
                // so back does not return to it.
                activity.progressDialog.dismiss();
                activity.startActivity(new Intent(activity, ChangePasswordActivity.class)
                        .putExtra("userEmail", activity.savedEmail).putExtra("otp", activity.savedOtp));
                activity.finish();
            }
        }

        @Override
        public void onFailure(Call<PaymentResponse> call, Throwable t) {
            // A network failure shows a fixed message rather than any text from the server.
            activity.showError(activity.getString(R.string.server_not_responding));
        }
    }
}

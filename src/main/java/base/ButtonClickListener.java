/*
 * Handles the change-password screen's buttons, chosen by the action index given at construction:
 * 1 closes the screen, and any other value validates the two password fields. If they pass, it
 * shows a blocking progress dialog and sends the email, OTP and new password held by the activity
 * to the API. On status 200 it restarts the task at sign-in.
 */
package base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import a3.RetrofitClient;

import com.tornevo.core.activity.ChangePasswordActivity;
import com.tornevo.core.activity.SignInActivity;
import com.tornevo.core.model.PaymentResponse;
import com.tornevo.future_ias.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The change-password screen's clicks, by index: 0 check both fields and set the new password
 * with the API, then sign in again; 1 back.
 */
public class ButtonClickListener implements View.OnClickListener {

    private final ChangePasswordActivity activity;
    private final int action;

    public ButtonClickListener(ChangePasswordActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 1) {
            activity.finish();
            return;
        }
        String password = activity.binding.resetPassNewPass.getText().toString();
        String confirmed = activity.binding.resetPassConfirmPass.getText().toString();
        // The checks run in order, so an empty new password is reported before an empty or
        // mismatched confirmation; 0 means every check passed.
        int message = password.isEmpty() ? R.string.please_enter_new_password
                : confirmed.isEmpty() ? R.string.please_confirm_password
                : !password.equals(confirmed) ? R.string.passwords_do_not_match : 0;
        if (message != 0) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            return;
        }
        // Not cancelable, so the dialog stays up until the API call answers.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage(activity.getString(R.string.please_wait));
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        RetrofitClient.getInstance().getApi().changePassword(activity.userEmail, activity.otp, password).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                PaymentResponse body = response.body();
                // Retrofit gives no body for a non-2xx reply, so that case goes to the activity's
                // showServerError.
                if (body == null) {
                    activity.showServerError();
                    return;
                }
                activity.progressDialog.dismiss();
                Toast.makeText(activity, body.getMessage(), Toast.LENGTH_SHORT).show();
                // The server's message is shown whatever the status, but only status 200 leaves
                // the screen; equals on a boxed 200 also copes with a null status.
                if (Integer.valueOf(200).equals(body.getStatus())) {
                    Intent intent = new Intent(activity, SignInActivity.class);
                    // Clearing the task drops this screen and every one before it, so Back cannot
                    // return to the reset flow.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                // Network and parsing failures end in the same showServerError.
                activity.showServerError();
            }
        });
    }
}

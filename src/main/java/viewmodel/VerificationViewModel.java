/*
 * Verifies the sign-up OTP by sending the email and code to the API. The screen's verify button is
 * disabled while the call runs and enabled again on every outcome. The server's message is toasted
 * whenever a body arrives, and the screen moves on to the main screen only when the body's status
 * is 200. A missing body or a failed call toasts a generic error instead.
 */
package viewmodel;

import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import a3.ApiService;
import a3.RetrofitClient;

import com.tornevo.core.activity.VerifyPhoneNumberActivity;
import com.tornevo.core.model.PaymentResponse;
import com.tornevo.future_ias.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The phone-verification screen's view model: checks the OTP texted at sign-up with the API, then
 * the screen goes on to the main screen.
 */
public class VerificationViewModel extends AndroidViewModel {

    public final ApiService api;

    public VerificationViewModel(@NonNull Application application) {
        super(application);
        api = RetrofitClient.getInstance().getApi();
    }

    public void verifyPhone(VerifyPhoneNumberActivity activity, String email, String otp) {
        // Disabling the button first stops a second tap from sending another request while one is
        // still pending.
        activity.verifyOtpButton.setEnabled(false);
        api.verifyPhoneOtp(email, otp).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                activity.verifyOtpButton.setEnabled(true);
                PaymentResponse body = response.body();
                if (body == null) {
                    Toast.makeText(activity, R.string.no_response_from_server_try_again_later, Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(activity, body.getMessage(), Toast.LENGTH_SHORT).show();
                // This checks the status inside the body, not the HTTP code. Example: an HTTP 200
                // whose body has status 400 still toasts the message but stays on this screen.
                if (Integer.valueOf(200).equals(body.getStatus())) {
                    activity.navigateToMain();
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                activity.verifyOtpButton.setEnabled(true);
                Toast.makeText(activity, R.string.server_not_responding, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

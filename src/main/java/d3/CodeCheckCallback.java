/*
 * Handles the API's answer to a scanned code's check. A body status of 200 passes the API's
 * message to the listener's showMessageAndFinish. Any other answer, or a failed call, shows a long
 * toast instead.
 */
package d3;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tornevo.core.model.PaymentResponse;
import com.tornevo.future_ias.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;
import y2.QrCodeListener;

/**
 * The API's check of a scanned code: a valid code ends the scan with the API's message; an invalid
 * one is shown and scanning goes on.
 */
public class CodeCheckCallback implements Callback<PaymentResponse> {

    private final String code;
    private final QrCodeListener listener;
    private final Activity activity;

    public CodeCheckCallback(SplashViewModel viewModel, String code, QrCodeListener listener, Activity activity) {
        this.code = code;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<PaymentResponse> call, @NonNull Response<PaymentResponse> response) {
        PaymentResponse body = response.body();
        Timber.d("code %s: %s", code, body != null ? body.getStatus() : response.code());
        // Validity depends on the status inside the body, not the HTTP code; a missing body or
        // null status counts as invalid.
        if (body != null && body.getStatus() != null && body.getStatus() == 200) {
            listener.showMessageAndFinish(body.getMessage());
        } else {
            // Prefers the server's message and falls back to the not-responding string when there
            // is none.
            String message = body != null && body.getMessage() != null ? body.getMessage() : activity.getString(R.string.server_not_responding);
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(@NonNull Call<PaymentResponse> call, @NonNull Throwable t) {
        Toast.makeText(activity, R.string.server_not_responding, Toast.LENGTH_LONG).show();
    }
}

/*
 * Handles the server's reply to an EMI request. A successful reply with a body shows the server's
 * message and closes the screen; any other reply, and a failed call, only shows server_error and
 * leaves the screen open.
 */
package viewmodels;

import android.widget.Toast;

import com.tornevo.core.model.PaymentResponse;
import com.tornevo.future_ias.R;

import callbacks.EmiView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The EMI request's answer: shows the server's message, and closes the screen once the request
 * is stored.
 */
public class EmiResultListener implements Callback<PaymentResponse> {

    public final EmiViewModel viewModel;
    public final EmiView view;

    public EmiResultListener(EmiViewModel viewModel, EmiView view) {
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            // The toast uses the application context, so it stays on screen after finish closes
            // the view.
            Toast.makeText(viewModel.getApplication(), response.body().getMessage(), Toast.LENGTH_LONG).show();
            view.finish();
        } else {
            // Reached for a non-2xx reply or an empty body alike.
            Toast.makeText(viewModel.getApplication(), R.string.server_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        Toast.makeText(viewModel.getApplication(), R.string.server_error, Toast.LENGTH_SHORT).show();
    }
}

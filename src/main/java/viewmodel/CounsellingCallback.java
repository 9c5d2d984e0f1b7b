package viewmodel;

import androidx.annotation.NonNull;

import com.tornevo.core.model.CounsellingResponse;

import listeners.PaymentCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to getCounsellingData: the offers go to the screen (none when the API refused); a
 * request that failed is reported as a server error.
 */
public class CounsellingCallback implements Callback<CounsellingResponse> {

    private final PaymentCallback listener;
    private final CounsellingViewModel viewModel;

    public CounsellingCallback(PaymentCallback listener, CounsellingViewModel viewModel) {
        this.listener = listener;
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(@NonNull Call<CounsellingResponse> call, @NonNull Response<CounsellingResponse> response) {
        CounsellingResponse body = response.body();
        listener.showCounsellingList(response.isSuccessful() && body != null && body.getStatus() == 200 ? body.getData() : null);
    }

    @Override
    public void onFailure(@NonNull Call<CounsellingResponse> call, @NonNull Throwable t) {
        viewModel.handleError(listener, 1002);
    }
}

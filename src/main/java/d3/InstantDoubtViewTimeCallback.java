package d3;

import com.tornevo.core.model.PaymentResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;
import y2.InstantDoubtsView;

/**
 * The answer to a doubt answer's watch-time report: the screen has closed by then, so it is logged.
 */
public class InstantDoubtViewTimeCallback implements Callback<PaymentResponse> {

    public InstantDoubtViewTimeCallback(InstantDoubtsViewModel viewModel, InstantDoubtsView view) {
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        Timber.d("Doubt view time saved: %s", response.isSuccessful() && response.body() != null ? response.body().getMessage() : response.code());
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        Timber.d(t, "Doubt view time not saved");
    }
}

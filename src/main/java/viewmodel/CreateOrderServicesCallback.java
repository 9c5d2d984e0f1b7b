/*
 * Receives the list of payment services that create orders and caches it as Gson JSON in the
 * PaymentViewModel's preferences. An unsuccessful response, a missing body or missing data, and a
 * failed request are only logged, leaving any earlier cached list in place.
 */
package viewmodel;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tornevo.core.model.CreateOrderServicesResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Stores the payment services that create orders under CREATE_ORDER_SERVICES (Gson JSON).
 */
public class CreateOrderServicesCallback implements Callback<CreateOrderServicesResponseModel> {

    private final PaymentViewModel viewModel;

    public CreateOrderServicesCallback(PaymentViewModel viewModel, Activity activity) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(@NonNull Call<CreateOrderServicesResponseModel> call, @NonNull Response<CreateOrderServicesResponseModel> response) {
        CreateOrderServicesResponseModel body = response.body();
        if (!response.isSuccessful() || body == null || body.getData() == null) {
            // Only the HTTP status code is logged.
            Timber.d("getCreateOrderServices: %s", response.code());
            return;
        }
        // The whole list replaces any earlier value, and apply() writes it to disk in the
        // background.
        viewModel.sharedPreferences.edit().putString("CREATE_ORDER_SERVICES", new Gson().toJson(body.getData())).apply();
        Timber.d("getCreateOrderServices: %d services", body.getData().size());
    }

    @Override
    public void onFailure(@NonNull Call<CreateOrderServicesResponseModel> call, @NonNull Throwable t) {
        Timber.d("getCreateOrderServices failed: %s", t.getMessage());
    }
}

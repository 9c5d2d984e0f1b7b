/*
 * Answers the resend of the stored last purchase. A successful status removes the
 * LAST_PURCHASE_MODEL entry from the payment view model's preferences; an unsuccessful status or a
 * failed call is only logged, so the entry stays in the preferences.
 */
package viewmodel;

import androidx.annotation.NonNull;

import com.tornevo.core.model.PaymentResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * The answer to resending the last stored purchase: once the API has it, the stored copy goes.
 */
public class PurchaseCallback implements Callback<PaymentResponse> {

    private final PaymentViewModel viewModel;

    public PurchaseCallback(PaymentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(@NonNull Call<PaymentResponse> call, @NonNull Response<PaymentResponse> response) {
        Timber.d("postPurchase (resend): %s", response.body());
        // Only the HTTP status is checked; the body's contents play no part in deciding whether
        // the entry is removed.
        if (response.isSuccessful()) {
            viewModel.sharedPreferences.edit().remove("LAST_PURCHASE_MODEL").apply();
        }
    }

    @Override
    public void onFailure(@NonNull Call<PaymentResponse> call, @NonNull Throwable t) {
        Timber.d("postPurchase (resend) failed: %s", t.getMessage());
    }
}

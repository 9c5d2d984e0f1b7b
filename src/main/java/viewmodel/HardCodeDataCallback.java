/*
 * Answers the app-wide settings call. On a successful answer that has a data list, each item's
 * value is written to the payment view model's preferences under the item's own key, using one
 * editor that is applied at the end. Any other answer, or a failed call, is only logged and leaves
 * the preferences unchanged.
 */
package viewmodel;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.tornevo.core.model.HardCodeDataModel;
import com.tornevo.core.model.HardCodeDataResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Stores the API's app-wide settings in the preferences, each under its key.
 */
public class HardCodeDataCallback implements Callback<HardCodeDataResponseModel> {

    private final PaymentViewModel viewModel;

    public HardCodeDataCallback(PaymentViewModel viewModel, Activity activity) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(@NonNull Call<HardCodeDataResponseModel> call, @NonNull Response<HardCodeDataResponseModel> response) {
        HardCodeDataResponseModel body = response.body();
        if (!response.isSuccessful() || body == null || body.getData() == null) {
            Timber.d("getHardCodeData: %s", response.code());
            return;
        }
        // All puts share one editor and one apply, so the settings are saved together; if a key
        // appears twice, the later item's value wins because each put overwrites the earlier one.
        android.content.SharedPreferences.Editor editor = viewModel.sharedPreferences.edit();
        for (HardCodeDataModel item : body.getData()) {
            editor.putString(item.getKey(), item.getValue());
        }
        editor.apply();
        Timber.d("getHardCodeData: %d settings", body.getData().size());
    }

    @Override
    public void onFailure(@NonNull Call<HardCodeDataResponseModel> call, @NonNull Throwable t) {
        Timber.d("getHardCodeData failed: %s", t.getMessage());
    }
}

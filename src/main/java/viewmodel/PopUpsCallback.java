/*
 * Handles the pop-ups answer. A successful answer with a list replaces the view model's pop-ups
 * LiveData. Then, if the activity implements PopUpListener, each pop-up whose shown flag is false
 * is passed to it with its id parsed as an int and its title. Any other answer, or a failed call,
 * is only logged and leaves the LiveData unchanged.
 */
package viewmodel;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.tornevo.core.model.PopUpModel;
import com.tornevo.core.model.PopUpResponseModel;

import listeners.PopUpListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Keeps the API's pop-ups in the view model and hands each one not yet shown to the screen.
 */
public class PopUpsCallback implements Callback<PopUpResponseModel> {

    private final PopUpViewModel viewModel;
    private final Activity activity;

    public PopUpsCallback(PopUpViewModel viewModel, Activity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<PopUpResponseModel> call, @NonNull Response<PopUpResponseModel> response) {
        PopUpResponseModel body = response.body();
        if (!response.isSuccessful() || body == null || body.getPopUpModelArrayList() == null) {
            Timber.d("fetchPopUps: %s", response.code());
            return;
        }
        // The whole list is stored before any pop-up is shown, so observers see every pop-up,
        // including those already shown.
        viewModel.popUps.setValue(body.getPopUpModelArrayList());
        Timber.d("fetchPopUps: %d pop-ups", body.getPopUpModelArrayList().size());
        if (activity instanceof PopUpListener) {
            for (PopUpModel popUp : body.getPopUpModelArrayList()) {
                // Example: given ids "3" (shown) and "7" (not shown), showPopUp(7, title) is
                // called once and "3" is skipped.
                if (!popUp.isShown()) {
                    ((PopUpListener) activity).showPopUp(Integer.parseInt(popUp.getId()), popUp.getTitle());
                }
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<PopUpResponseModel> call, @NonNull Throwable t) {
        Timber.d("fetchPopUps failed: %s", t.getMessage());
    }
}

/*
 * Serves two buttons of the category choice screen, picked by the action index. Action 0 joins the
 * activity's selected category ids with commas and posts them with the session's user id. A 200
 * reply stores the same string in the session and replaces the task with the main screen. Any
 * other action passes the search box text to the list adapter's filter, when that adapter is an
 * AppCategoryAdapter.
 */
package q2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import adapters.AppCategoryAdapter;

import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.PreferenceCategoryActivity;
import com.tornevo.core.model.AppCategoryPostResponseModel;
import com.tornevo.future_ias.R;

import d3.SplashViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The category choice's clicks, by index: 0 saves the chosen categories with the API and opens
 * the main screen, 1 shows only the categories whose name holds the search text.
 */
public class PreferenceClickListener implements View.OnClickListener {

    private final PreferenceCategoryActivity activity;
    private final int action;

    public PreferenceClickListener(PreferenceCategoryActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Only 0 saves; every other value, not just 1, filters.
        if (action == 0) {
            save();
        } else {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.binding.recycler).getAdapter();
            // The instanceof check skips filtering when the list has no adapter yet or holds
            // another kind.
            if (adapter instanceof AppCategoryAdapter) {
                ((AppCategoryAdapter) adapter).filter(((EditText) activity.binding.searchBox).getText().toString());
            }
        }
    }

    private void save() {
        // Nothing is sent when no category is chosen; the toast asks for one.
        if (activity.selectedCategoryIds.isEmpty()) {
            Toast.makeText(activity, R.string.please_select_category, Toast.LENGTH_SHORT).show();
            return;
        }
        // Ids 3, 7 and 12 become "3,7,12". This one string is both sent and, on success, saved, so
        // the session holds exactly what was posted.
        String appCategory = TextUtils.join(",", activity.selectedCategoryIds);
        SplashViewModel viewModel = activity.viewModel;
        viewModel.api.saveAppCategory(viewModel.userSession.getUserId(), appCategory).enqueue(new Callback<AppCategoryPostResponseModel>() {
            @Override
            public void onResponse(Call<AppCategoryPostResponseModel> call, Response<AppCategoryPostResponseModel> response) {
                AppCategoryPostResponseModel body = response.body();
                // Success needs an HTTP success, a body and status 200. A body with another status
                // shows its message; a missing body shows the stock text.
                if (response.isSuccessful() && body != null && body.getStatus() == 200) {
                    viewModel.userSession.setAppCategory(appCategory);
                    Intent intent = new Intent(activity, MainActivity.class);
                    // Clearing the task and finishing this screen keep Back from returning to the
                    // category choice.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    Toast.makeText(activity, body != null ? body.getMessage() : activity.getString(R.string.no_response_from_server_try_again_later), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AppCategoryPostResponseModel> call, Throwable t) {
                // The failure is logged with its throwable before the toast.
                Timber.e(t, "categories not saved");
                Toast.makeText(activity, R.string.server_not_responding, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

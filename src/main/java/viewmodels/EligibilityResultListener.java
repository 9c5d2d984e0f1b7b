/*
 * Turns the eligibility calculator's network answer into the result screen's list or its empty
 * state. A reply counts as data only when it is successful and carries a non-empty data list;
 * every other reply, and any failed call, goes to the view's no-data layout with a message. The
 * data path reaches into the view as an EligibilityCalculatorResultActivity, so the view passed in
 * must be that activity.
 */
package viewmodels;

import android.view.View;

import com.tornevo.core.activity.EligibilityCalculatorResultActivity;
import com.tornevo.core.model.EligibilityListResponse;
import com.tornevo.future_ias.R;

import callbacks.EligibilityResultView;
import r2.EligibilityListAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The eligibility answer: fills the result screen's list, or shows its empty state when the
 * answer has no exams or does not come.
 */
public class EligibilityResultListener implements Callback<EligibilityListResponse> {

    public final EligibilityResultViewModel viewModel;
    public final EligibilityResultView view;

    public EligibilityResultListener(EligibilityResultViewModel viewModel, EligibilityResultView view) {
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public void onResponse(Call<EligibilityListResponse> call, Response<EligibilityListResponse> response) {
        EligibilityListResponse body = response.body();
        // Any of these four cases, such as a successful reply whose data list is empty, ends here
        // with no list shown.
        if (!response.isSuccessful() || body == null || body.getData() == null || body.getData().isEmpty()) {
            // The server's own message is used when a body came back; Retrofit gives no body for a
            // non-2xx reply, so that case shows server_error.
            view.showNoDataLayout(body != null ? body.getMessage() : viewModel.application.getString(R.string.server_error));
            return;
        }
        // This cast requires the view to be the result activity itself.
        EligibilityCalculatorResultActivity activity = (EligibilityCalculatorResultActivity) view;
        // Appends to the activity's list rather than replacing it.
        activity.eligibilityList.addAll(body.getData());
        activity.noDataLayout.setVisibility(View.GONE);
        activity.eligibilityListRecycler.setVisibility(View.VISIBLE);
        activity.eligibilityListRecycler.setAdapter(new EligibilityListAdapter(activity.eligibilityList));
    }

    @Override
    public void onFailure(Call<EligibilityListResponse> call, Throwable t) {
        view.showNoDataLayout(viewModel.application.getString(R.string.server_error));
    }
}

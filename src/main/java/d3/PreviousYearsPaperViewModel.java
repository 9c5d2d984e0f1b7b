/*
 * Holds the previous-year papers screen's chosen series and loads that series' subjects. The
 * selection is read and written through a static field of TestSeriesViewModel. fetchSubjects calls
 * the API and always hands the listener a list.
 */
package d3;

import androidx.lifecycle.ViewModel;

import com.tornevo.core.model.ListResponse;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.model.TestSeriesSubjectDataModel;

import java.util.ArrayList;
import java.util.List;

import a3.RetrofitClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import viewmodel.TestSeriesViewModel;

/**
 * The previous-year papers screen's paper set: the one chosen (which the test-series screen then
 * opens) and its subjects.
 */
public class PreviousYearsPaperViewModel extends ViewModel {

    public TestSeriesModel getSelectedSeries() {
        // The selection lives in a static field, not in this instance. It is therefore shared with
        // the test-series screen and outlives this view model.
        return TestSeriesViewModel.selectedSeries;
    }

    public void setSelectedSeries(TestSeriesModel series) {
        TestSeriesViewModel.selectedSeries = series;
    }

    /** Loads the subjects of the series; the listener gets them (empty when there are none). */
    public void fetchSubjects(y2.TestSeriesListener listener, String testSeriesId) {
        RetrofitClient.getInstance().getApi().getTestSeriesSubjects(testSeriesId).enqueue(new Callback<ListResponse<TestSeriesSubjectDataModel>>() {
            @Override
            public void onResponse(Call<ListResponse<TestSeriesSubjectDataModel>> call, Response<ListResponse<TestSeriesSubjectDataModel>> response) {
                // A missing body or data list becomes an empty list, so the listener never
                // receives null.
                List<TestSeriesSubjectDataModel> subjects = response.body() == null ? null : response.body().getData();
                listener.onSubjectsLoaded(subjects == null ? new ArrayList<>() : subjects);
            }

            @Override
            public void onFailure(Call<ListResponse<TestSeriesSubjectDataModel>> call, Throwable t) {
                timber.log.Timber.d(t, "getTestSeriesSubjects failed");
                // A failed call is logged and reported the same way as having no subjects.
                listener.onSubjectsLoaded(new ArrayList<>());
            }
        });
    }
}

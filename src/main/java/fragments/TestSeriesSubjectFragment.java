/*
 * Lists the subjects of the series held in the static TestSeriesViewModel.selectedSeries and opens
 * a subject's tests in NewTestTitleActivity. The title, load and tap each read that static field
 * anew, so it must be set before the fragment shows.
 */
package fragments;

import android.content.Intent;

import com.tornevo.core.activity.NewTestTitleActivity;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.model.TestSeriesSubjectDataModel;
import com.tornevo.future_ias.R;

import a3.RetrofitClient;
import viewmodel.TestSeriesViewModel;

/**
 * The subjects of the selected test series; a subject opens the series' tests for it
 * (NewTestTitleActivity).
 */
public class TestSeriesSubjectFragment extends ApiListFragment<TestSeriesSubjectDataModel> {

    @Override
    protected String title() {
        TestSeriesModel series = TestSeriesViewModel.selectedSeries;
        return series == null ? getString(R.string.free_course_subjects_title) : series.getTitle();
    }

    @Override
    protected void load() {
        TestSeriesModel series = TestSeriesViewModel.selectedSeries;
        // With no selected series, the list is shown as null and no request is made.
        if (series == null) {
            show(null);
            return;
        }
        enqueue(RetrofitClient.getInstance().getApi().getTestSeriesSubjects(series.getId()), body -> body.getData());
    }

    @Override
    public String titleOf(TestSeriesSubjectDataModel item) {
        return item.getSubjectName();
    }

    @Override
    public void onItemClick(TestSeriesSubjectDataModel item) {
        TestSeriesModel series = TestSeriesViewModel.selectedSeries;
        Intent intent = new Intent(requireActivity(), NewTestTitleActivity.class);
        intent.putExtra("title", series.getTitle());
        // The test id comes from the subject row and is parsed to an int, so a non-numeric id
        // throws NumberFormatException. The purchase state comes from the series, not from the
        // subject.
        intent.putExtra("testid", Integer.parseInt(item.getTestSeriesId()));
        intent.putExtra("subjectId", item.getId());
        intent.putExtra("isPurchased", series.isPaid());
        startActivity(intent);
    }
}

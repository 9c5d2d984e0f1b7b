/*
 * Fills the tests tab from the titles list that the screen's view model holds. Each row shows the
 * question count and minutes, and an openable test starts TestActivity with its title and id.
 */
package fragments;

import android.content.Intent;

import com.tornevo.core.activity.TestActivity;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.future_ias.R;

import java.util.List;

import viewmodel.TestSeriesViewModel;

/**
 * The tests of a series; a test opens in TestActivity.
 */
public class TestTitleFragment extends TestTabFragment<TestTitleModel> {

    @Override
    protected String title() {
        return getString(R.string.test_title_title);
    }

    @Override
    protected List<TestTitleModel> items(TestSeriesViewModel viewModel) {
        return viewModel.titles;
    }

    @Override
    protected String freeFlagOf(TestTitleModel item) {
        return item.getFreeFlag();
    }

    @Override
    public String titleOf(TestTitleModel item) {
        return item.getTitle();
    }

    @Override
    public String detailOf(TestTitleModel item) {
        // The detail is built by plain concatenation; for example, 25 questions and 30 minutes
        // give "25 questions · 30 min".
        return item.getQuestions() + " questions · " + item.getTime() + " min";
    }

    @Override
    protected void open(TestTitleModel item) {
        Intent intent = new Intent(requireActivity(), TestActivity.class);
        intent.putExtra("title", item.getTitle());
        // The id is passed as getId() returns it, without parsing.
        intent.putExtra("testid", item.getId());
        startActivity(intent);
    }
}

/*
 * Fills the subjective-test tab from the subjectives list that the screen's view model holds.
 * TestTabFragment chooses Open or Buy per row from the isPurchased argument and the item's free
 * flag. An openable test hands its question-paper URL to an EbookViewModel scoped to this
 * fragment.
 */
package fragments;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.model.TestSubjectiveModel;
import com.tornevo.future_ias.R;

import java.util.List;

import viewmodel.EbookViewModel;
import viewmodel.TestSeriesViewModel;

/**
 * The subjective tests of a series; a test's question paper opens in the PDF viewer.
 */
public class TestSubjectiveFragment extends TestTabFragment<TestSubjectiveModel> {

    @Override
    protected String title() {
        return getString(R.string.test_subjective_title);
    }

    @Override
    protected List<TestSubjectiveModel> items(TestSeriesViewModel viewModel) {
        return viewModel.subjectives;
    }

    @Override
    protected String freeFlagOf(TestSubjectiveModel item) {
        return item.getFreeFlag();
    }

    @Override
    public String titleOf(TestSubjectiveModel item) {
        return item.getTitle();
    }

    @Override
    protected void open(TestSubjectiveModel item) {
        new ViewModelProvider(this).get(EbookViewModel.class).openEbook(requireActivity(), item.getPdfUrl());
    }
}

/*
 * Fills the PDF tab of a test series from the pdfs list that the screen's view model already
 * holds. TestTabFragment decides per row between Open and Buy: a PDF opens when the series is
 * bought or its free flag is "1". An openable PDF's URL is handed to an EbookViewModel scoped to
 * this fragment.
 */
package fragments;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.model.TestPdfModel;
import com.tornevo.future_ias.R;

import java.util.List;

import viewmodel.EbookViewModel;
import viewmodel.TestSeriesViewModel;

/**
 * The PDFs of a series; a PDF opens in the PDF viewer.
 */
public class TestPdfFragment extends TestTabFragment<TestPdfModel> {

    @Override
    protected String title() {
        return getString(R.string.test_pdf_title);
    }

    @Override
    protected List<TestPdfModel> items(TestSeriesViewModel viewModel) {
        return viewModel.pdfs;
    }

    @Override
    protected String freeFlagOf(TestPdfModel item) {
        return item.getFreeFlag();
    }

    @Override
    public String titleOf(TestPdfModel item) {
        return item.getTitle();
    }

    @Override
    protected void open(TestPdfModel item) {
        new ViewModelProvider(this).get(EbookViewModel.class).openEbook(requireActivity(), item.getPdfUrl());
    }
}

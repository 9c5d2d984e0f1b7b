/*
 * Lists the e-books from the API as rows of title and author; a tap passes the book's PDF link to
 * an EbookViewModel to open.
 */
package fragments;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.model.EBookModel;
import com.tornevo.future_ias.R;

import a3.RetrofitClient;
import viewmodel.EbookViewModel;

/**
 * The e-books; a tap opens the book's PDF.
 */
public class EBookFragment extends ApiListFragment<EBookModel> {

    @Override
    protected String title() {
        return getString(R.string.ebooks_title);
    }

    @Override
    protected void load() {
        // enqueue shows body.getData() as the rows; a null body or a failed call shows an empty
        // list.
        enqueue(RetrofitClient.getInstance().getApi().getEBooks(), body -> body.getData());
    }

    @Override
    public String titleOf(EBookModel item) {
        return item.getTitle();
    }

    @Override
    public String detailOf(EBookModel item) {
        return item.getAuthor();
    }

    @Override
    public void onItemClick(EBookModel item) {
        new ViewModelProvider(this).get(EbookViewModel.class).openEbook(requireActivity(), item.getPdfLink());
    }
}

package fragments;

import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amplifyframework.devmenu.i_2;
import com.tornevo.core.model.NewDownloadModel;
import com.tornevo.future_ias.R;

import java.util.ArrayList;
import java.util.List;

import viewmodel.DownloadViewModel;

/**
 * The user's queued video downloads, by name.
 */
public class DownloadsFragment extends ContentListFragment {

    @Override
    protected int titleRes() {
        return R.string.downloads_list_title;
    }

    @Override
    protected void load() {
        refresh();
    }

    /** Lists the stored downloads again. */
    public void refresh() {
        List<String> names = new ArrayList<>();
        for (NewDownloadModel download : new ViewModelProvider(this).get(DownloadViewModel.class).getDownloads()) {
            names.add(download.getName());
        }
        viewModel.items.setValue(names);
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new i_2(this);
    }
}

/*
 * Shows the stored video downloads as text rows with their status, and rebuilds the whole list
 * whenever the download manager reports a change. load() registers the listener and builds the
 * rows. onDestroyView() removes the listener, so changes are followed only while the view exists.
 * The rows go into the base view model's items, which the base class observes and shows.
 */
package fragments;

import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.utils.DispatchingCallback;
import com.tornevo.core.Appx;
import com.tornevo.core.model.NewDownloadModel;
import com.tornevo.future_ias.R;

import java.util.ArrayList;
import java.util.List;

import download.DownloadItem;
import download.DownloadListener;
import download.Status;
import viewmodel.DownloadViewModel;

/**
 * The user's queued video downloads, each with its status in the download engine (which fetches
 * the ones it doesn't have yet). The list follows the engine's changes while it is shown.
 */
public class DownloadsFragment extends ContentListFragment {

    /**
     * Kept in a field so the same instance can be removed later. Each callback ignores its
     * argument and rebuilds every row.
     */
    private final DownloadListener engineListener = download -> refresh();

    @Override
    protected int titleRes() {
        return R.string.downloads_list_title;
    }

    @Override
    protected void load() {
        Appx.downloadManager.addListener(engineListener);
        refresh();
    }

    @Override
    public void onDestroyView() {
        Appx.downloadManager.removeListener(engineListener);
        super.onDestroyView();
    }

    /** Lists the stored downloads again, with their status. */
    public void refresh() {
        // A call that arrives before the base class has created the view model is dropped.
        if (viewModel == null) {
            return;
        }
        DownloadViewModel downloads = new ViewModelProvider(this).get(DownloadViewModel.class);
        List<String> rows = new ArrayList<>();
        for (NewDownloadModel download : downloads.getDownloads()) {
            rows.add(getString(R.string.download_row, download.getName(), status(downloads.fetch(download))));
        }
        viewModel.items.setValue(rows);
    }

    private String status(DownloadItem item) {
        if (item.status == Status.DOWNLOADING && item.totalBytes > 0) {
            // Percent of bytes written while the total size is known; for example, 250 written of
            // 1000 gives 25. Without a known size, the switch below gives plain status text.
            return getString(R.string.download_status_progress, (int) (item.writtenBytes * 100 / item.totalBytes));
        }
        switch (item.status) {
            case QUEUED:
                return getString(R.string.download_status_queued);
            case DOWNLOADING:
                return getString(R.string.download_status_downloading);
            case COMPLETED:
                return getString(R.string.download_status_completed);
            // Any status other than the three above reads as failed.
            default:
                return getString(R.string.download_status_failed);
        }
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new DispatchingCallback(this);
    }
}

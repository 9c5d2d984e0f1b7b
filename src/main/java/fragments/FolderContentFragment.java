/*
 * Lists a folder's files and folders, using a FolderAdapter as the list adapter and fetching by
 * the folderid argument read in onCreate().
 */
package fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.utils.DispatchingCallback;
import com.tornevo.future_ias.R;

/**
 * The files and folders of a folder (argument folderid; none for the top folder).
 */
public class FolderContentFragment extends ContentListFragment {

    public String folderId;
    public adapter.FolderAdapter folderAdapter;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        folderId = argument("folderid");
    }

    @Override
    protected adapter.TextListAdapter createAdapter() {
        // The adapter is kept with its own type in folderAdapter and also returned to the base
        // class, which sets it on the list.
        folderAdapter = new adapter.FolderAdapter();
        return folderAdapter;
    }

    @Override
    protected int titleRes() {
        return R.string.folder_content_title;
    }

    @Override
    protected void load() {
        // A blank or missing id means the top folder, which is fetched as "-1" with the root flag
        // set.
        boolean isRoot = b3.CollectionUtils.isBlank(folderId);
        viewModel.fetchFolderContents(isRoot ? "-1" : folderId, this, isRoot, 0);
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new DispatchingCallback(this);
    }
}

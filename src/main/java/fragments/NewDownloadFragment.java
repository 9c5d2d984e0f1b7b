/*
 * Hosts the download list: the page's layout holds a slot, and a child DownloadsFragment placed in
 * it does the listing.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tornevo.future_ias.R;

/**
 * The Downloads page of the main screen: the queued videos with their status (DownloadsFragment).
 */
public class NewDownloadFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_download, container, false);
        // This runs only on first creation. After a restore, the child fragment manager brings
        // back the existing child, and replacing again would build a second one.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.new_download_list, new DownloadsFragment()).commit();
        }
        return view;
    }
}

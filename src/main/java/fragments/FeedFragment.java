package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tornevo.future_ias.R;

/**
 * The Feed page of the main screen.
 */
public class FeedFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feed, container, false);
    }

    /** The view model that loads the feed. */
    public final viewmodel.ContentViewModel viewModel = new viewmodel.ContentViewModel();

    /** Loads the feed again. */
    public void loadData() {
        viewModel.fetchByCategory(this, "feed");
    }
}

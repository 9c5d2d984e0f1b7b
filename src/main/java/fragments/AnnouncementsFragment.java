/*
 * Lists the "announcements" category: load(), which the base class runs once the view is built,
 * calls refreshData(), and refreshData() asks the page's ContentViewModel to fetch that category
 * for this fragment.
 */
package fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.utils.DispatchingCallback;
import com.tornevo.future_ias.R;

/**
 * The announcements.
 */
public class AnnouncementsFragment extends ContentListFragment {

    @Override
    protected int titleRes() {
        return R.string.announcements_title;
    }

    @Override
    protected void load() {
        refreshData();
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new DispatchingCallback(this);
    }

    public void refreshData() {
        // The category key is a fixed string, so every load of this page fetches the same
        // category.
        viewModel.fetchByCategory(this, "announcements");
    }
}

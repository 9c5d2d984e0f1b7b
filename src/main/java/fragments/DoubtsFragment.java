/*
 * Lists the "doubts" category: load(), which the base class runs once the view is built, calls
 * loadData(), and loadData() asks the page's ContentViewModel to fetch that category for this
 * fragment.
 */
package fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.utils.DispatchingCallback;
import com.tornevo.future_ias.R;

/**
 * The doubts asked.
 */
public class DoubtsFragment extends ContentListFragment {

    @Override
    protected int titleRes() {
        return R.string.doubts_title;
    }

    @Override
    protected void load() {
        loadData();
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new DispatchingCallback(this);
    }

    public void loadData() {
        viewModel.fetchByCategory(this, "doubts");
    }
}

/*
 * Lists live classes. load() just calls reloadData(), which asks the inherited view model for the
 * live_classes category and passes this fragment along. Pull-to-refresh goes through a
 * DispatchingCallback built on this fragment.
 */
package fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.utils.DispatchingCallback;
import com.tornevo.future_ias.R;

/**
 * The live classes.
 */
public class LiveClassesFragment extends ContentListFragment {

    @Override
    protected int titleRes() {
        return R.string.live_classes_title;
    }

    @Override
    protected void load() {
        reloadData();
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new DispatchingCallback(this);
    }

    public void reloadData() {
        viewModel.fetchByCategory(this, "live_classes");
    }
}

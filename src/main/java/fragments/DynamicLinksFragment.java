/*
 * Lists the links of the kind named by the linktype argument. The base class creates a
 * DynamicLinksViewModel because of viewModelClass(), and load() fetches through it.
 */
package fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.utils.DispatchingCallback;
import com.tornevo.future_ias.R;

/**
 * The links of one kind (argument linktype).
 */
public class DynamicLinksFragment extends ContentListFragment {

    public String linkType;
    /**
     * Hides the base class's viewModel field and stays null until load() stores the cast base
     * instance in it.
     */
    public viewmodel.DynamicLinksViewModel viewModel;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        linkType = argument("linktype");
    }

    @Override
    protected Class<? extends viewmodel.ContentViewModel> viewModelClass() {
        return viewmodel.DynamicLinksViewModel.class;
    }

    @Override
    protected int titleRes() {
        return R.string.dynamic_links_title;
    }

    @Override
    protected void load() {
        // The cast holds because viewModelClass() makes the base class create a
        // DynamicLinksViewModel.
        viewModel = (viewmodel.DynamicLinksViewModel) super.viewModel;
        viewModel.fetchDynamicLinks(this, linkType);
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new DispatchingCallback(this);
    }
}

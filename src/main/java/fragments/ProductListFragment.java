/*
 * Lists a category's store products page by page. onCreate reads the category id from the
 * arguments. Each load asks the inherited view model for the page in currentPage, which is 0 until
 * set. Swipe-to-refresh is routed through a DispatchingCallback on this fragment.
 */
package fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.utils.DispatchingCallback;
import com.tornevo.future_ias.R;

/**
 * The store products of a category (argument categoryid), page by page.
 */
public class ProductListFragment extends ContentListFragment {

    public int currentPage;
    public String categoryId;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = argument("categoryid");
    }

    @Override
    protected int titleRes() {
        return R.string.product_list_title;
    }

    @Override
    protected void load() {
        viewModel.fetchProducts(this, currentPage, categoryId);
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new DispatchingCallback(this);
    }
}

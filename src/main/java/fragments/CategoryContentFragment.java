/*
 * Lists the contents of a category or sub-category. onCreate() reads both ids from the arguments,
 * which happens before onCreateView() calls load().
 */
package fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.utils.DispatchingCallback;
import com.tornevo.future_ias.R;

/**
 * The content of a category or sub-category (arguments categoryid, subcategoryid).
 */
public class CategoryContentFragment extends ContentListFragment {

    public String categoryId;
    public String subCategoryId;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = argument("categoryid");
        subCategoryId = argument("subcategoryid");
    }

    @Override
    protected int titleRes() {
        return R.string.category_content_title;
    }

    @Override
    protected void load() {
        // A non-empty sub-category id takes precedence over the category. A category id is fetched
        // even when it is empty. With neither id, nothing is fetched and the list stays as it was.
        if (subCategoryId != null && !subCategoryId.isEmpty()) {
            viewModel.fetchBySubCategory(this, subCategoryId);
        } else if (categoryId != null) {
            viewModel.fetchByCategory(this, categoryId);
        }
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new DispatchingCallback(this);
    }
}

/*
 * Holds the views of the counselling screen: a list, a title, a no-data layout and a toolbar. They
 * are passed in already found, kept in final fields, and getRoot returns the LinearLayout root.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import nodata.NoDataLayoutBinding;
import toolbar.ToolbarBinding;

/**
 * View binding of the counselling screen (activity_counselling).
 */
public class CounsellingBinding {

    public final LinearLayout root;
    public final RecyclerView counsellingRecycler;
    public final TextView counsellingTitle;
    /**
     * A nested binding, shown in place of the list when there is no data.
     */
    public final NoDataLayoutBinding noDataLayout;
    public final ToolbarBinding toolbarLayout;

    public CounsellingBinding(LinearLayout root, RecyclerView counsellingRecycler, TextView counsellingTitle, NoDataLayoutBinding noDataLayout, ToolbarBinding toolbarLayout) {
        this.root = root;
        this.counsellingRecycler = counsellingRecycler;
        this.counsellingTitle = counsellingTitle;
        this.noDataLayout = noDataLayout;
        this.toolbarLayout = toolbarLayout;
    }

    public LinearLayout getRoot() {
        return root;
    }
}

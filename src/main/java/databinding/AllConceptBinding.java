/*
 * Holds the views of a paid course topic's concept list. These are a RecyclerView inside a
 * SwipeRefreshLayout, a no-data layout, a title and a toolbar. The views are passed in already
 * found and kept in final fields. variant records which layout variant they came from.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import emptystate.NoDataBinding;
import toolbar.ToolbarBinding;

/**
 * Binding of layout activity_all_concept, a paid course topic's concepts. variant tells which
 * layout variant it was bound from (0: the only one).
 */
public class AllConceptBinding {

    public final LinearLayout rootView;
    public final RecyclerView allConceptRcv;
    public final SwipeRefreshLayout allConceptRefresh;
    public final NoDataBinding noInternet;
    public final TextView titleTv;
    public final ToolbarBinding toolbar;
    /**
     * Kept only as passed; nothing in this class reads it or limits its range.
     */
    public final int variant;

    /**
     * Unlike the other bindings here, this class has no getRoot, so callers reach the root through
     * rootView.
     */
    public AllConceptBinding(LinearLayout rootView, RecyclerView allConceptRcv, SwipeRefreshLayout allConceptRefresh,
            NoDataBinding noInternet, TextView titleTv, ToolbarBinding toolbar, int variant) {
        this.rootView = rootView;
        this.allConceptRcv = allConceptRcv;
        this.allConceptRefresh = allConceptRefresh;
        this.noInternet = noInternet;
        this.titleTv = titleTv;
        this.toolbar = toolbar;
        this.variant = variant;
    }
}

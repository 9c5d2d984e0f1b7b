package base;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list's linear layout, under the counselling screen's name (q2.RecyclerUtils).
 */
public class RecyclerUtils {

    public static void setupLayoutManager(int orientation, boolean reverseLayout, RecyclerView recyclerView) {
        q2.RecyclerUtils.setLinearLayoutManager(orientation, reverseLayout, recyclerView);
    }
}

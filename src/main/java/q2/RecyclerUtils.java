package q2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives a list a linear layout in the given orientation.
 */
public class RecyclerUtils {

    public static void setLinearLayoutManager(int orientation, boolean reverseLayout, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, reverseLayout));
    }

    /** setLinearLayoutManager under the course screens' names. */
    public static void setLayoutManager(int orientation, boolean reverseLayout, RecyclerView recyclerView) {
        setLinearLayoutManager(orientation, reverseLayout, recyclerView);
    }

    public static void setupRecycler(int orientation, boolean reverseLayout, RecyclerView recyclerView) {
        setLinearLayoutManager(orientation, reverseLayout, recyclerView);
    }
}

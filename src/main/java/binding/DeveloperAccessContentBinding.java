/*
 * Holds the root layout and the tiles view exactly as passed in by whoever inflates the layout;
 * getRoot returns that same root.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * View binding of the developer-access tiles (fragment_developer_access_content_layout).
 */
public class DeveloperAccessContentBinding {

    public final LinearLayout root;
    public final View tiles;

    public DeveloperAccessContentBinding(LinearLayout root, View tiles) {
        this.root = root;
        this.tiles = tiles;
    }

    public LinearLayout getRoot() {
        return root;
    }
}

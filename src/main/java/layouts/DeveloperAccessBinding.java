package layouts;

import android.view.View;
import android.widget.LinearLayout;

/**
 * View binding of the developer-access card (fragment_developer_access_layout): the card and its
 * title.
 */
public class DeveloperAccessBinding {

    public final LinearLayout root;
    public final View section;
    public final View title;

    public DeveloperAccessBinding(LinearLayout root, View section, View title) {
        this.root = root;
        this.section = section;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return root;
    }
}

package toolbar;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * View binding of the toolbar layout, whose root is the Toolbar.
 */
public class ToolbarBinding {

    public final Toolbar root;
    public final Toolbar toolbar;

    public ToolbarBinding(Toolbar root, Toolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

    public static ToolbarBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ToolbarBinding((Toolbar) rootView, (Toolbar) rootView);
    }

    /** The Toolbar under the web-view player's name; bind leaves it to the binding that includes this one. */
    public Toolbar toolbarCompat;

    public Toolbar getRoot() {
        return root;
    }
}

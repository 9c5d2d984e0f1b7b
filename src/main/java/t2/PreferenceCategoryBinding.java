/*
 * Holds the preference-category screen's views as final public fields, filled once by the
 * constructor from views the caller has already found.
 */
package t2;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import toolbar.ToolbarBinding;

/**
 * View binding of activity_preference_category.
 */
public class PreferenceCategoryBinding {

    /**
     * Public, with no getRoot, so callers use this field to get the top-level view.
     */
    public final LinearLayout root;
    public final ImageView closeButton;
    public final TextView heading;
    public final RelativeLayout mainLayout;
    /**
     * Shown in place of the list when there is nothing to show.
     */
    public final LinearLayout noDataLayout;
    public final RecyclerView recycler;
    public final Button saveButton;
    /**
     * Search input, with its icon and layout kept as separate fields.
     */
    public final EditText searchBox;
    public final ImageView searchIcon;
    public final RelativeLayout searchLayout;
    /**
     * A nested binding for the toolbar, not a single view.
     */
    public final ToolbarBinding toolbarBinding;

    /**
     * Arguments are assigned by position, and several share a type, so the order has to match the
     * fields.
     */
    public PreferenceCategoryBinding(LinearLayout root, ImageView closeButton, TextView heading, RelativeLayout mainLayout,
                                     LinearLayout noDataLayout, RecyclerView recycler, Button saveButton, EditText searchBox,
                                     ImageView searchIcon, RelativeLayout searchLayout, ToolbarBinding toolbarBinding) {
        // Each argument is stored as given; nothing is copied or checked for null.
        this.root = root;
        this.closeButton = closeButton;
        this.heading = heading;
        this.mainLayout = mainLayout;
        this.noDataLayout = noDataLayout;
        this.recycler = recycler;
        this.saveButton = saveButton;
        this.searchBox = searchBox;
        this.searchIcon = searchIcon;
        this.searchLayout = searchLayout;
        this.toolbarBinding = toolbarBinding;
    }
}

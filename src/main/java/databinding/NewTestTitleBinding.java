package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import toolbar.ToolbarBinding;

/**
 * View binding of activity_new_test_title: the heading, the tabs with their pager, the
 * single-tab container and the "no data" view.
 */
public class NewTestTitleBinding {

    public final LinearLayout root;
    public final FrameLayout fragmentContainer;
    public final ImageView noDataImage;
    public final RelativeLayout noDataLayout;
    public final TextView noDataText;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final TextView testSeriesHeading;
    public final ToolbarBinding toolbar;

    /** The last argument is the layout variant; this layout has one (0). */
    public NewTestTitleBinding(LinearLayout root, FrameLayout fragmentContainer, ImageView noDataImage, RelativeLayout noDataLayout,
            TextView noDataText, TabLayout tabLayout, ViewPager viewPager, TextView testSeriesHeading, ToolbarBinding toolbar, int variant) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
        this.noDataImage = noDataImage;
        this.noDataLayout = noDataLayout;
        this.noDataText = noDataText;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.testSeriesHeading = testSeriesHeading;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return root;
    }
}

package base;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tornevo.core.activity.PDFNotesDynamicActivity;

/**
 * The PDF notes screen's category tabs: a chosen tab turns its pager to that category.
 */
public class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    private final PDFNotesDynamicActivity activity;

    public TabSelectionListener(PDFNotesDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ((ViewPager) activity.binding.viewPager).setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}

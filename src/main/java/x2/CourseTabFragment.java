/*
 * Builds a two-page pager of course lists. The first page lists all courses with no filter; the
 * second lists only featured ones by passing "1" as the featured filter. Each page is a new
 * CourseListFragment that loads its own courses from the API.
 */
package x2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.future_ias.R;

/**
 * The course tabs (fragment_course_tab): all courses and the featured ones, each a course list,
 * and a request for a demo call (the screen's OpenPopup).
 */
public class CourseTabFragment extends Fragment {

    public ViewPager viewPager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_tab, container, false);
        viewPager = view.findViewById(R.id.course_tab_pager);
        // The child fragment manager makes the pages belong to this fragment; with this behavior
        // only the page in view is resumed.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                CourseListFragment page = new CourseListFragment();
                // Position 0 gives the unfiltered list and every other position the featured one,
                // so the count of 2 below must stay in step.
                page.setArguments(position == 0
                        ? CourseListFragment.arguments(getString(R.string.course_title), null, null, null)
                        : CourseListFragment.arguments(getString(R.string.featured_courses), null, null, "1"));
                return page;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles follow the same split as getItem, so each tab's label matches its page's
                // title.
                return getString(position == 0 ? R.string.course_title : R.string.featured_courses);
            }
        });
        return view;
    }
}

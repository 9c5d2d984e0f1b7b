/*
 * Main screen's Courses page: it inflates fragment_course, then fills its course_list with the
 * courses held by the activity's CourseViewModel.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tornevo.future_ias.R;

/**
 * The Courses page of the main screen.
 */
public class CourseFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course, container, false);
    }

    /** Lists the courses the screen's CourseViewModel has loaded, each to open or buy. */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        android.widget.LinearLayout list = view.findViewById(R.id.course_list);
        // The model is scoped to the activity, while the observer follows the view's lifecycle.
        // Each new course list redraws the rows while this view exists, and observation ends when
        // the view is destroyed.
        new androidx.lifecycle.ViewModelProvider(requireActivity()).get(viewmodel.CourseViewModel.class).courses
                .observe(getViewLifecycleOwner(), courses -> x2.CourseListFragment.showCourses(requireActivity(), list, courses));
    }
}

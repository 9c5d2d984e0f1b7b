package x2;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import viewmodel.CourseViewModel;

/**
 * The courses of one class: those the screen's CourseViewModel fetched for it.
 */
public class ClassCourseFragment extends CourseListFragment {

    public ClassCourseFragment() {
    }

    public ClassCourseFragment(int classId) {
        setArguments(arguments(null, null, String.valueOf(classId), null));
    }

    @Override
    protected void load(Bundle args) {
        new ViewModelProvider(requireActivity()).get(CourseViewModel.class).courses.observe(this, this::show);
    }
}

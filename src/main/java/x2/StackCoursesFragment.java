package x2;

/**
 * The courses on sale, shown as one stack (the app's stacked-courses layout).
 */
public class StackCoursesFragment extends CourseListFragment {
}

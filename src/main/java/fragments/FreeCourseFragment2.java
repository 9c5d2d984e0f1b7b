package fragments;

/**
 * The free-course home of the second course layout (FreeCourseActivity2): the same subjects, topics
 * and recorded classes as FreeCourseFragment.
 */
public class FreeCourseFragment2 extends FreeCourseFragment {
}

package adapter;

/**
 * The instructors of a course page, one name a row.
 */
public class InstructorAdapter extends TextListAdapter {
}

package d3;

import androidx.lifecycle.ViewModel;

/**
 * The user's courses for the course-tabs screen; the screen obtains it and keeps nothing in it yet.
 */
public class MyCoursesViewModel extends ViewModel {
}

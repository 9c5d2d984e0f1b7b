/*
 * Listens to the player's course spinner and only logs which course name sits at the chosen
 * position. It changes no state.
 */
package selection;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tornevo.core.activity.StreamingActivity;

import java.util.List;

import timber.log.Timber;

/**
 * The player's course picker: notes which of the user's courses is chosen.
 */
public class CourseSpinnerListener implements MaterialSpinner.OnItemSelectedListener<Object> {

    private final StreamingActivity activity;
    private final List<String> courseNames;

    /**
     * courseNames must line up with the spinner's items, because the position is used as an index
     * into it.
     */
    public CourseSpinnerListener(StreamingActivity activity, List<String> courseNames) {
        this.activity = activity;
        this.courseNames = courseNames;
    }

    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        // A position beyond courseNames' size throws IndexOutOfBoundsException.
        Timber.d("Course chosen: %s", courseNames.get(position));
    }
}

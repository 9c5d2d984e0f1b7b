/*
 * Maps the chat-mode spinner's choice to the activity's chatStatus string and asks the activity to
 * apply it.
 */
package spinner;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tornevo.core.activity.LivePlayer2Activity;

import java.util.ArrayList;

/**
 * The YouTube live class's Self Chat / All Chat choice: "Self Chat" is status "2", "All Chat" "1".
 */
public class SpinnerItemSelectedListener implements MaterialSpinner.OnItemSelectedListener<Object> {

    private final LivePlayer2Activity activity;
    /**
     * Must hold the same labels as the spinner, because the position indexes into it.
     */
    private final ArrayList<CharSequence> options;

    public SpinnerItemSelectedListener(LivePlayer2Activity activity, ArrayList<CharSequence> options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        // Only the exact label "Self Chat" gives "2"; every other label, whatever its text, gives
        // "1".
        activity.chatStatus = "Self Chat".contentEquals(options.get(position)) ? "2" : "1";
        // Called after chatStatus is set, so it reads the new value.
        activity.updateChatStatus();
    }
}

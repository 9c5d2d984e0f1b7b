/*
 * Turns a pick in the live class's chat spinner into the activity's chatStatus, then asks the
 * activity to load the chat again.
 */
package j1;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tornevo.core.activity.LivePlayer1Activity;

import java.util.List;

/**
 * The WebView live class's Self Chat / All Chat choice: "Self Chat" is status "2", "All Chat" "1".
 */
public class SpinnerSelectionListener implements MaterialSpinner.OnItemSelectedListener<Object> {

    private final LivePlayer1Activity activity;
    private final List<String> options;

    public SpinnerSelectionListener(LivePlayer1Activity activity, List<String> options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        // Any option other than "Self Chat" maps to "1", and position must be a valid index into
        // options or get throws.
        activity.chatStatus = "Self Chat".equals(options.get(position)) ? "2" : "1";
        activity.loadChatMessages();
    }
}

package chat;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tornevo.core.activity.ExoLiveActivity;

import java.util.List;

/**
 * The HLS live class's Self Chat / All Chat choice: "Self Chat" is status "2" (only the user's own
 * messages and the admin's), "All Chat" is status "1" (everyone's).
 */
public class SelfChatSpinnerListener implements MaterialSpinner.OnItemSelectedListener<Object> {

    private final ExoLiveActivity activity;
    private final List<String> options;

    public SelfChatSpinnerListener(ExoLiveActivity activity, List<String> options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        activity.chatStatus = "Self Chat".equals(options.get(position)) ? "2" : "1";
        activity.updateChatStatus();
    }
}

package base;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tornevo.core.activity.ExoLiveActivity;

/**
 * Picking a quality in the HLS live class plays that quality's stream (mode 0: the class's own
 * list, mode 1: the list from the API).
 */
public class SpinnerSelectionListener implements MaterialSpinner.OnItemSelectedListener<Object> {

    private final ExoLiveActivity activity;
    private final int mode;

    public SpinnerSelectionListener(ExoLiveActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        activity.initExoPlayer(activity.getQualityUrl(position));
    }
}

package quality;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tornevo.core.utils.quality_selection.QualitySelectionHelper;
import com.tornevo.core.utils.quality_selection.QualitySelectionSpinner;

/**
 * Applies the quality chosen in a QualitySelectionSpinner: the helper's overrides replace the
 * listed renderer's overrides in the player's track selector.
 */
public class QualityItemSelectedListener implements MaterialSpinner.OnItemSelectedListener<String> {

    private final QualitySelectionHelper helper;
    private final MappingTrackSelector.MappedTrackInfo trackInfo;
    private final DefaultTrackSelector selector;

    /** The parameters are the selector's at setup; the choice builds on its current ones, so later changes stay. */
    public QualityItemSelectedListener(DefaultTrackSelector.Parameters parameters, QualitySelectionHelper helper,
            MappingTrackSelector.MappedTrackInfo trackInfo, DefaultTrackSelector selector) {
        this.helper = helper;
        this.trackInfo = trackInfo;
        this.selector = selector;
    }

    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
        int renderer = ((QualitySelectionSpinner) view).rendererIndex;
        DefaultTrackSelector.ParametersBuilder builder = selector.buildUponParameters().clearSelectionOverrides(renderer);
        for (DefaultTrackSelector.SelectionOverride override : helper.overrideList) {
            builder.setSelectionOverride(renderer, trackInfo.getTrackGroups(renderer), override);
        }
        selector.setParameters(builder);
    }
}

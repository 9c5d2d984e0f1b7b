/*
 * Fills the quality spinner from an ExoPlayer track selector and routes the user's choice back to
 * the player. setupSpinner needs the selector to already have mapped track info. It creates a
 * helper holding a QualityItemSelectedListener built from the selector, its parameters and its
 * track info. It then fills the spinner's fields directly, building labels and a position map from
 * the track groups and copying any existing override. When the spinner later reports a pick,
 * notifyOverrideSelected stores the override list on the helper and forwards the selection to that
 * listener.
 */
package com.tornevo.core.utils.quality_selection;

import android.app.Activity;
import android.util.Pair;
import android.view.View;

import com.tornevo.future_ias.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import quality.QualityItemSelectedListener;

import com.google.android.exoplayer2.source.TrackGroup;

public final class QualitySelectionHelper implements QualitySelectionSpinner.OverrideListener {
    /**
     * Set only by setupSpinner; every spinner selection is forwarded to it.
     */
    public MaterialSpinner.OnItemSelectedListener<String> selectionListener;
    /**
     * The latest overrides reported by the spinner; this stays null until the first selection.
     */
    public List<DefaultTrackSelector.SelectionOverride> overrideList;

    public static void setupSpinner(DefaultTrackSelector selector, Activity activity) {
        MappingTrackSelector.MappedTrackInfo trackInfo = selector.getCurrentMappedTrackInfo();
        // getCurrentMappedTrackInfo returns null until the selector has made a selection, so
        // calling this earlier throws a NullPointerException.
        Objects.requireNonNull(trackInfo);
        QualitySelectionHelper helper = new QualitySelectionHelper();
        DefaultTrackSelector.Parameters parameters = selector.getParameters();
        helper.selectionListener = new QualityItemSelectedListener(parameters, helper, trackInfo, selector);
        QualitySelectionSpinner qualitySpinner = activity.findViewById(R.id.quality_selection);
        // Every pass resets rendererIndex to 0 and recreates labels and positionMap. Labels
        // therefore always come from renderer 0's track groups, and only the last pass's adapter
        // remains.
        for (int i = 0; i < trackInfo.getRendererCount(); i++) {
            // Returns the override for renderer i with its track groups, or null when none is set.
            DefaultTrackSelector.SelectionOverride override = parameters.getSelectionOverride(i, trackInfo.getTrackGroups(i));
            List<DefaultTrackSelector.SelectionOverride> overrides = override == null ? Collections.emptyList() : Collections.singletonList(override);
            qualitySpinner.trackInfo = trackInfo;
            qualitySpinner.rendererIndex = 0;
            qualitySpinner.overrideListener = helper;
            DefaultTrackSelector.SelectionOverride existingOverride;
            // overrides has at most one element, so this copies any existing override, keyed by
            // its groupIndex.
            int min = Math.min(overrides.size(), 1);
            qualitySpinner.labels = new ArrayList<>();
            qualitySpinner.positionMap = new HashMap<>();
            for (int overrideIndex = 0; overrideIndex < min; overrideIndex++) {
                existingOverride = overrides.get(overrideIndex);
                // The spinner's overrides map is never cleared here, so entries persist across
                // passes; put replaces any entry with the same groupIndex.
                qualitySpinner.overrides.put(existingOverride.groupIndex, existingOverride);
            }
            qualitySpinner.trackGroups = qualitySpinner.trackInfo.getTrackGroups(qualitySpinner.rendererIndex);
            for (int j = 0; j < qualitySpinner.trackGroups.length; j++) {
                TrackGroup group = qualitySpinner.trackGroups.get(j);
                for (int k = 0; k < group.length; k++) {
                    // The label is the track name cut at the first occurrence of character code
                    // 44; a name without it makes indexOf return -1, and substring then throws
                    // StringIndexOutOfBoundsException.
                    qualitySpinner.labels.add(qualitySpinner.trackNameProvider.getTrackName(group.getFormat(k)).substring(0, qualitySpinner.trackNameProvider.getTrackName(group.getFormat(k)).indexOf(44)));
                    // Only handled formats get a positionMap entry, keyed by the track index k
                    // alone. With two groups of 2 and 3 tracks, for example, keys 0 and 1 end up
                    // pointing to group 1. setEnabled(false) is never reversed here, so one
                    // unsupported track leaves the spinner disabled even if later tracks set it
                    // focusable again.
                    if (qualitySpinner.trackInfo.getTrackSupport(qualitySpinner.rendererIndex, j, k) == C.FORMAT_HANDLED) {
                        qualitySpinner.setFocusable(true);
                        qualitySpinner.positionMap.put(k, Pair.create(j, k));
                        qualitySpinner.setOnItemSelectedListener(qualitySpinner.itemListener);
                    } else {
                        qualitySpinner.setFocusable(false);
                        qualitySpinner.setEnabled(false);
                    }
                }
            }
            // Spinner positions are indexes into labels, which the spinner's item listener maps
            // back through positionMap.
            qualitySpinner.setAdapter(new com.jaredrummler.materialspinner.MaterialSpinnerAdapter<>(qualitySpinner.getContext(), qualitySpinner.labels));
        }
    }

    /**
     * view must be a MaterialSpinner, or the cast throws a ClassCastException.
     */
    public void notifyOverrideSelected(View view, int position, long id, String item, List<DefaultTrackSelector.SelectionOverride> overrides) {
        overrideList = overrides;
        selectionListener.onItemSelected((MaterialSpinner) view, position, id, item);
    }
}

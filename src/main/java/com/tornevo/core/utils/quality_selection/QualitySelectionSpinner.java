/*
 * A MaterialSpinner that lists track qualities and turns a pick into an ExoPlayer
 * SelectionOverride. Its public fields labels, positionMap, trackInfo, trackGroups and
 * overrideListener are filled from outside before use. The constructor only creates the empty
 * override map, the item listener, a DefaultTrackNameProvider and an empty TrackGroupArray. On a
 * pick, the listener looks up the group and track pair for the position, updates the overrides
 * keyed by group index, and passes a list copy of them to the override listener.
 */
package com.tornevo.core.utils.quality_selection;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;

import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import com.google.android.exoplayer2.ui.TrackNameProvider;

import com.google.android.exoplayer2.source.TrackGroupArray;

public class QualitySelectionSpinner extends MaterialSpinner {
    public final ItemSelectedListener itemListener;
    /**
     * Keyed by track group index; each value is that group's chosen override.
     */
    public final SparseArray<DefaultTrackSelector.SelectionOverride> overrides;
    public List<String> labels;
    public MappingTrackSelector.MappedTrackInfo trackInfo;
    public OverrideListener overrideListener;
    public TrackNameProvider trackNameProvider;
    public int rendererIndex;
    public TrackGroupArray trackGroups;
    public HashMap<Integer, Pair<Integer, Integer>> positionMap;

    /**
     * Has no methods; the item listener reaches the helper by casting this to
     * QualitySelectionHelper.
     */
    public interface OverrideListener {
    }

    public class ItemSelectedListener implements MaterialSpinner.OnItemSelectedListener {
        public ItemSelectedListener() {
        }

        @Override
        public void onItemSelected(MaterialSpinner spinner, int selectedIndex, long itemId, Object item) {
            String itemClicked = (String) item;
            // Positions of unhandled tracks have no entry, so tag is null and reading tag.first
            // throws a NullPointerException.
            Pair<Integer, Integer> tag = QualitySelectionSpinner.this.positionMap.get(selectedIndex);
            int groupIndex = (Integer) tag.first;
            int trackIndex = (Integer) tag.second;
            DefaultTrackSelector.SelectionOverride override = QualitySelectionSpinner.this.overrides.get(groupIndex);
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = QualitySelectionSpinner.this.trackInfo;
            Objects.requireNonNull(mappedTrackInfo);
            // With no override for this group, all others are cleared so that only the new one
            // remains. For example, overrides {0: (0,1)} and a pick mapped to group 1, track 2
            // become {1: (1,2)}.
            if (override == null) {
                if (QualitySelectionSpinner.this.overrides.size() > 0) {
                    QualitySelectionSpinner.this.overrides.clear();
                }
                QualitySelectionSpinner.this.overrides.put(groupIndex, new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex));
            } else if (!spinner.isSelected()) {
                QualitySelectionSpinner.this.overrides.put(groupIndex, new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex));
            }
            // Logs at error level the override stored under key 0 as JSON, which is null when
            // group 0 has none.
            Log.e("QualitySelectionSpinner", "onTrackViewClicked: Selected Override Tag = " + tag.toString() + " Override = " + new Gson().toJson(QualitySelectionSpinner.this.overrides.get(0)));
            // With no listener set, the overrides are still updated, but nobody is notified.
            if (QualitySelectionSpinner.this.overrideListener != null) {
                ((QualitySelectionHelper) QualitySelectionSpinner.this.overrideListener).notifyOverrideSelected(spinner, selectedIndex, itemId, itemClicked, QualitySelectionSpinner.this.getOverrides());
            }
        }
    }

    public QualitySelectionSpinner(Context context, AttributeSet attr) {
        super(context, attr, 0);
        this.overrides = new SparseArray<>();
        // Keeps the parent's saved hierarchy state from being saved to or restored into this
        // spinner.
        setSaveFromParentEnabled(false);
        // The styled attributes are obtained and recycled at once, without any value being read.
        context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground}).recycle();
        this.itemListener = new ItemSelectedListener();
        this.trackNameProvider = new DefaultTrackNameProvider(getResources());
        this.trackGroups = TrackGroupArray.EMPTY;
    }

    public List<DefaultTrackSelector.SelectionOverride> getOverrides() {
        // Values are copied in ascending group-index order into a new list, so changes to the list
        // do not touch the map, although the override objects themselves are shared.
        List<DefaultTrackSelector.SelectionOverride> overrideList = new ArrayList<>(this.overrides.size());
        for (int i = 0; i < this.overrides.size(); i++) {
            overrideList.add(this.overrides.valueAt(i));
        }
        return overrideList;
    }
}

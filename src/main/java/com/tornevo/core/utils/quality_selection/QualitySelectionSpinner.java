package com.tornevo.core.utils.quality_selection;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;

import com.jaredrummler.materialspinner.MaterialSpinner;

import j8.h_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import k8.i_2;

import u7.q_2;

/**
 * Spinner of quality tracks. overrides maps a group index to the track override chosen in that
 * group.
 */
public class QualitySelectionSpinner extends MaterialSpinner {
    public final ItemSelectedListener itemListener;
    public final SparseArray<j8.d_2.f_2> overrides;
    public List<String> labels;
    public h_2.a_2 trackInfo;
    public OverrideListener overrideListener;
    public i_2 labelFormatter;
    public int selectedIndex;
    public q_2 selectedGroup;
    public HashMap<Integer, Pair<Integer, Integer>> positionMap;

    public interface OverrideListener {
    }

    public class ItemSelectedListener implements MaterialSpinner.OnItemSelectedListener {
        public ItemSelectedListener() {
        }

        @Override
        public void onItemSelected(MaterialSpinner spinner, int selectedIndex, long itemId, Object item) {
            String itemClicked = (String) item;
            // selectedIndex must be a key of positionMap. A missing entry leaves tag null, and the
            // next line throws.
            Pair<Integer, Integer> tag = QualitySelectionSpinner.this.positionMap.get(selectedIndex);
            int groupIndex = (Integer) tag.first;
            int trackIndex = (Integer) tag.second;
            j8.d_2.f_2 override = QualitySelectionSpinner.this.overrides.get(groupIndex);
            h_2.a_2 mappedTrackInfo = QualitySelectionSpinner.this.trackInfo;
            // Throws if trackInfo has not yet been assigned by
            // QualitySelectionHelper.setupSpinner.
            Objects.requireNonNull(mappedTrackInfo);
            // Selecting a group that has no override clears all others, so overrides then holds
            // exactly one entry.
            if (override == null) {
                if (QualitySelectionSpinner.this.overrides.size() > 0) {
                    QualitySelectionSpinner.this.overrides.clear();
                }
                QualitySelectionSpinner.this.overrides.put(groupIndex, new j8.d_2.f_2(groupIndex, trackIndex));
            } else if (!spinner.isSelected()) {
                QualitySelectionSpinner.this.overrides.put(groupIndex, new j8.d_2.f_2(groupIndex, trackIndex));
            }
            Log.e("QualitySelectionSpinner", "onTrackViewClicked: Selected Override Tag = " + tag.toString() + " Override = " + new ie.i_2().h(QualitySelectionSpinner.this.overrides.get(0)));
            // The cast throws ClassCastException for any OverrideListener other than
            // QualitySelectionHelper.
            if (QualitySelectionSpinner.this.overrideListener != null) {
                ((QualitySelectionHelper) QualitySelectionSpinner.this.overrideListener).notifyOverrideSelected(spinner, selectedIndex, itemId, itemClicked, QualitySelectionSpinner.this.getOverrides());
            }
        }
    }

    public QualitySelectionSpinner(Context context, AttributeSet attr) {
        super(context, attr, 0);
        this.overrides = new SparseArray<>();
        // setupSpinner rebuilds the contents, so this view skips state saving and restoring driven
        // by its parent.
        setSaveFromParentEnabled(false);
        context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground}).recycle();
        this.itemListener = new ItemSelectedListener();
        this.labelFormatter = new k8.d_2(getResources());
        this.selectedGroup = q_2.t;
    }

    /**
     * Returns a new list in ascending group-index order. Later changes to overrides leave the
     * returned list unchanged.
     */
    public List<j8.d_2.f_2> getOverrides() {
        List<j8.d_2.f_2> overrideList = new ArrayList<>(this.overrides.size());
        for (int i = 0; i < this.overrides.size(); i++) {
            overrideList.add(this.overrides.valueAt(i));
        }
        return overrideList;
    }
}

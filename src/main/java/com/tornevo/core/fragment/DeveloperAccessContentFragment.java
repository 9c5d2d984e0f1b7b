/*
 * Shows the stored home tiles as a vertical list, keeping only tiles whose item id is a key of a
 * fixed id table. onCreateView inflates the layout and builds the binding, or throws a
 * NullPointerException naming the tiles id when that RecyclerView is absent. onViewCreated parses
 * the HOME_TILES JSON from the base fragment's prefs, collects the mapped values and tile names in
 * step, and hands both lists to TileAdapter. It depends on onCreateView having set binding first.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.GridModel;
import com.tornevo.future_ias.R;

import config.AppConfig;

import binding.DeveloperAccessContentBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import adapter.TileAdapter;

import base.BaseFragment;

public final class DeveloperAccessContentFragment extends BaseFragment {
    /**
     * Only cleared in onDestroyView; nothing here adds to it.
     */
    public Map<Integer, View> viewMap;

    public DeveloperAccessContentBinding binding;

    public DeveloperAccessContentFragment() {
        viewMap = new LinkedHashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater,"inflater");

        // Inflated with no parent, so the root's layout params come from the fragment container
        // when it is attached.
        View view = layoutInflater.inflate(R.layout.fragment_developer_access_content_layout, null, false);
        int missingId = R.id.tiles;
        RecyclerView recyclerView = AppConfig.findChildViewById(view, R.id.tiles);
        if (recyclerView != null) {
            DeveloperAccessContentBinding binding = this.binding = new DeveloperAccessContentBinding((LinearLayout) view, recyclerView);
            LinearLayout root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root,"binding.root");
            return root;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewMap.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view,"view");
        super.onViewCreated(view, savedInstanceState);

        // Keys are GridModel item ids and values go into the icon list; tiles whose id is not a
        // key are left out.
        Map<Integer, Integer> map = new ArrayMap<>();
        map.put(1, 1);
        map.put(3, 2);
        map.put(4, 3);
        map.put(30, 4);
        map.put(19, 5);
        map.put(35, 6);
        map.put(39, 7);
        map.put(40, 8);
        map.put(45, 9);
        map.put(43, 10);

        ArrayList icon = new ArrayList();
        ArrayList<String> titles = new ArrayList<>();
        // The "[]" default makes a missing key parse to an empty list, which shows the toast
        // instead of failing.
        List<GridModel> homeContentList = new Gson().fromJson(this.prefs.getString("HOME_TILES", "[]"), new GridModelListType().getType());
        if (homeContentList.isEmpty()) {
            Toast.makeText(this.context, "Empty Tiles", Toast.LENGTH_SHORT).show();
        } else {
            // icon and titles are filled together, so index i in both refers to the same tile, in
            // stored order.
            for (GridModel item : homeContentList) {
                    if (map.containsKey(item.getItemID())) {
                        Integer value = map.get(item.getItemID());
                        Intrinsics.checkNotNull(value);
                        icon.add(value);
                        titles.add(item.getName());
                    }
            }
        }
        // Only null if onCreateView did not run; the uninitialized-property exception is thrown
        // then.
        DeveloperAccessContentBinding developerAccessContentBinding = this.binding;
        if (developerAccessContentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            ((RecyclerView) developerAccessContentBinding.tiles).setLayoutManager(new LinearLayoutManager(this.context));
            DeveloperAccessContentBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                ((RecyclerView) binding.tiles).setAdapter(new TileAdapter(icon, titles));
            }
        }
    }
}

/*
 * Shows a single card with a title and sends taps on the card to DeveloperAccessClickListener.
 * onCreateView inflates the layout, checks that the section card and title text exist and stores
 * them in the binding; onViewCreated then attaches the listener, so it needs that binding first.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.tornevo.future_ias.R;

import config.AppConfig;

import layouts.DeveloperAccessBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import adapter.DeveloperAccessClickListener;

import base.BaseFragment;

public final class DeveloperAccessFragment extends BaseFragment {

    public static final int DEFAULT_INT = 0;
    public Map<Integer, View> viewMap;

    public DeveloperAccessBinding binding;

    public DeveloperAccessFragment() {
        // Only cleared in onDestroyView; nothing in this class puts entries into it.
        this.viewMap = new LinkedHashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

        // Inflates through the fragment's own getLayoutInflater rather than the inflater
        // parameter, with no parent.
        View view = getLayoutInflater().inflate(R.layout.fragment_developer_access_layout, null, false);
        // missingId always holds the id looked up last, so the exception names the first view that is
        // missing.
        int missingId = R.id.section;
        CardView cardView = AppConfig.findChildViewById(view, R.id.section);
        if (cardView != null) {
            missingId = R.id.title;
            TextView textView = AppConfig.findChildViewById(view, R.id.title);
            if (textView != null) {
                // The binding is assigned before the root is returned, which onViewCreated relies
                // on.
                DeveloperAccessBinding binding = this.binding = new DeveloperAccessBinding((LinearLayout) view, cardView, textView);
                LinearLayout root = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                return root;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewMap.clear();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // A null binding means onCreateView did not complete, and the uninitialized-property
        // exception is raised.
        DeveloperAccessBinding developerAccessBinding = this.binding;
        if (developerAccessBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The listener receives the fragment's root view, not the card.
        developerAccessBinding.section.setOnClickListener(new DeveloperAccessClickListener(view));
    }
}

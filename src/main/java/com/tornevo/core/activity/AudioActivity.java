/*
 * ContentListActivity calls load from onCreate. Here load creates the ContentViewModel, sends each
 * list it emits to the base class's show and fetches the "audio" category. Pull to refresh goes
 * through a DispatchingCallback that is given this activity.
 */
package com.tornevo.core.activity;

import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.utils.DispatchingCallback;
import com.tornevo.future_ias.R;

import viewmodel.ContentViewModel;

/**
 * The audio lectures.
 */
public class AudioActivity extends ContentListActivity {

    public ContentViewModel viewModel;

    @Override
    protected int titleRes() {
        return R.string.audio_title;
    }

    @Override
    protected void load() {
        viewModel = new ViewModelProvider(this).get(ContentViewModel.class);
        viewModel.items.observe(this, this::show);
        refresh();
    }

    /** Loads the list again. */
    public void refresh() {
        viewModel.fetchByCategory(this, "audio");
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new DispatchingCallback(this);
    }
}

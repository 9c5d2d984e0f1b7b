/*
 * Lists a test's sections. load creates a ContentViewModel, shows each list it publishes on items,
 * and starts the first fetch of the "test_section" category through refresh.
 */
package com.tornevo.core.activity;

import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.utils.DispatchingCallback;
import com.tornevo.future_ias.R;

import viewmodel.ContentViewModel;

/**
 * The sections of a test.
 */
public class TestSectionActivity extends ContentListActivity {

    public ContentViewModel viewModel;

    @Override
    protected int titleRes() {
        return R.string.test_section_title;
    }

    @Override
    protected void load() {
        viewModel = new ViewModelProvider(this).get(ContentViewModel.class);
        viewModel.items.observe(this, this::show);
        refresh();
    }

    /** Loads the list again. */
    public void refresh() {
        // Only starts the fetch; the list on screen changes when the view model publishes to
        // items.
        viewModel.fetchByCategory(this, "test_section");
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new DispatchingCallback(this);
    }
}

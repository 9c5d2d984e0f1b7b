/*
 * Shows the app's quick links in a QuickLinksAdapter, filled from the lists a ContentViewModel
 * publishes on items after load starts the fetch.
 */
package com.tornevo.core.activity;

import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.utils.DispatchingCallback;
import com.tornevo.future_ias.R;

import adapter.QuickLinksAdapter;
import adapter.TextListAdapter;
import viewmodel.ContentViewModel;

/**
 * The app's quick links.
 */
public class QuickLinksActivity extends ContentListActivity {

    public QuickLinksAdapter quickLinksAdapter;
    public ContentViewModel quickLinksViewModel;

    @Override
    protected int titleRes() {
        return R.string.quick_links_title;
    }

    @Override
    protected TextListAdapter createAdapter() {
        // The adapter is kept in a field under its concrete QuickLinksAdapter type, as well as
        // being returned as a TextListAdapter.
        quickLinksAdapter = new QuickLinksAdapter();
        return quickLinksAdapter;
    }

    @Override
    protected void load() {
        quickLinksViewModel = new ViewModelProvider(this).get(ContentViewModel.class);
        quickLinksViewModel.items.observe(this, this::show);
        // The fetch starts once from load; its 0 argument is passed through unchanged.
        quickLinksViewModel.fetchQuickLinks(this, 0);
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new DispatchingCallback(this);
    }
}

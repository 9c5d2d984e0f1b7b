/*
 * Shows a test series's live tests as a content list. onCreate reads the series id from the
 * testseriesid argument, and load hands that id to the shared view model's live-test-series fetch.
 */
package com.tornevo.core.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.utils.DispatchingCallback;
import com.tornevo.future_ias.R;

import fragments.ContentListFragment;

/**
 * The live tests of a test series (argument testseriesid).
 */
public class LiveTestSeriesFragment extends ContentListFragment {

    public String testSeriesId;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        testSeriesId = argument("testseriesid");
    }

    @Override
    protected int titleRes() {
        return R.string.live_test_series_title;
    }

    @Override
    protected void load() {
        viewModel.fetchLiveTestSeries(testSeriesId);
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        // A new callback wrapping this fragment is built on each call, not cached.
        return new DispatchingCallback(this);
    }
}

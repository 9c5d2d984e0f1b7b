/*
 * Subclasses supply the title, the refresh listener and load. onCreate builds the toolbar, the
 * list and the adapter before it calls load, so load, and anything it starts, can already use
 * refreshLayout, emptyText and listAdapter. Loaded lists come back through show, which replaces
 * the adapter's items, ends the refresh spinner and toggles the "no data" text.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.future_ias.R;

import java.util.List;

import adapter.TextListAdapter;
import base.BaseActivity;

/**
 * A screen with a title and a list that pull to refresh reloads (through the screen's refresh
 * listener), showing "no data" while the list is empty.
 */
public abstract class ContentListActivity extends BaseActivity {

    public SwipeRefreshLayout refreshLayout;
    public TextView emptyText;
    public TextListAdapter listAdapter;

    protected abstract int titleRes();

    protected abstract void load();

    protected abstract SwipeRefreshLayout.OnRefreshListener refreshListener();

    /**
     * The default adapter; a subclass may override this to supply another TextListAdapter.
     */
    protected TextListAdapter createAdapter() {
        return new TextListAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_list);
        setSupportActionBar(findViewById(R.id.maintoolbar));
        // The action bar is checked for null before use; the title is also set in the content view
        // either way.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(titleRes());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((TextView) findViewById(R.id.content_title)).setText(titleRes());
        emptyText = findViewById(R.id.content_empty);
        refreshLayout = findViewById(R.id.content_refresh);
        // refreshListener is called once here, so each subclass's listener is created a single
        // time.
        refreshLayout.setOnRefreshListener(refreshListener());
        RecyclerView list = findViewById(R.id.content_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = createAdapter();
        list.setAdapter(listAdapter);
        // load runs last, after every field it may need has been set.
        load();
    }

    /** Shows a loaded list and ends the loading state. */
    protected void show(List<String> items) {
        // Stops the spinner whether the list came from a pull to refresh or from the first load.
        refreshLayout.setRefreshing(false);
        // Items are replaced rather than appended, so a reload does not duplicate rows.
        listAdapter.items.clear();
        listAdapter.items.addAll(items);
        listAdapter.notifyDataSetChanged();
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home-as-up arrow enabled above closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

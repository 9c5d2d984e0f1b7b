/*
 * Hosts TestSeriesSubjectFragment below its own toolbar, which has an empty title and an Up arrow
 * that closes the screen.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.view.MenuItem;


import com.tornevo.future_ias.R;

import base.BaseActivity;
import fragments.TestSeriesSubjectFragment;

/**
 * The subjects of the chosen test series (extra "type": "previous" for previous-year papers).
 */
public class TestSeriesSubjectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_class2);
        setSupportActionBar(findViewById(R.id.maintoolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The fragment is added only on a fresh start, because after a configuration change the
        // fragment manager restores the existing one and a second copy would stack on it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new TestSeriesSubjectFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish, rather than parent navigation, returns to whichever screen opened this one.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

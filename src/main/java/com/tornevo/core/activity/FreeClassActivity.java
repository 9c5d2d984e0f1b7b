/*
 * Hosts a TimeTableVideoFragment under a toolbar whose title is blanked and whose home button
 * shows a custom back arrow. The "title" intent extra is not shown in the toolbar; it is passed to
 * the fragment's constructor instead.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import com.tornevo.future_ias.R;

import config.AppConfig;
import common.FragmentHelper;

import base.BaseActivity;

import fragments.TimeTableVideoFragment;

public class FreeClassActivity extends BaseActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.secureScreen)getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_free_class);
        Toolbar toolbarMain = findViewById(R.id.maintoolbar);
        setSupportActionBar(toolbarMain);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
        }

        // Null when the launching intent has no "title" extra; the value is handed on unchanged.
        String toolbarTitle = getIntent().getStringExtra("title");

        FragmentHelper.addFragment(this, R.id.content, new TimeTableVideoFragment(toolbarTitle),"TimeTableVideoFragment");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow closes the activity; the item is still passed to the superclass handler
        // afterwards.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

package com.tornevo.core.activity;

import android.os.Bundle;

import com.tornevo.future_ias.R;

import base.BaseActivity;
import fragments.DownloadsFragment;

/**
 * The Downloads screen: its tab (extra "tab"; 0, the only one, is the videos) lists the queued
 * videos with their download status.
 */
public class DownloadsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);
        setTitle(R.string.downloads_screen_title);
        if (savedInstanceState == null && getIntent().getIntExtra("tab", 0) == 0) {
            getSupportFragmentManager().beginTransaction().replace(R.id.downloads_container, new DownloadsFragment()).commit();
        }
    }
}

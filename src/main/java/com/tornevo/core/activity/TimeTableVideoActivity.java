/*
 * Inflates activity_time_table_video and titles the screen from time_table_video_screen_title
 * after the base activity's setup; this class wires nothing else.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import com.tornevo.future_ias.R;

import base.BaseActivity;

/**
 * The Time Table screen.
 */
public class TimeTableVideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table_video);
        setTitle(R.string.time_table_video_screen_title);
    }
}

/*
 * Inflates activity_my_course and titles the screen from my_course_screen_title after the base
 * activity's setup; this class wires nothing else.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import com.tornevo.future_ias.R;

import base.BaseActivity;

/**
 * The My Course screen.
 */
public class MyCourseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course);
        setTitle(R.string.my_course_screen_title);
    }
}

/*
 * BaseActivity's onCreate runs first; then the My Courses layout is set and the title is taken
 * from a string resource.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import com.tornevo.future_ias.R;

import base.BaseActivity;

/**
 * The My Courses screen.
 */
public class BottomMyCourseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_my_course);
        setTitle(R.string.bottom_my_course_screen_title);
    }
}

/*
 * BaseActivity's onCreate runs first; then the layout is set and the screen title is taken from a
 * string resource.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import com.tornevo.future_ias.R;

import base.BaseActivity;

/**
 * The About Us screen.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle(R.string.about_screen_title);
    }
}

/*
 * BaseActivity's onCreate runs first; then the tutorial layout is set and the title is taken from
 * a string resource.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import com.tornevo.future_ias.R;

import base.BaseActivity;

/**
 * The App Tutorial screen.
 */
public class AppTutorialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_tutorial);
        setTitle(R.string.app_tutorial_screen_title);
    }
}

/*
 * Inflates activity_my_help and titles the screen from my_help_screen_title after the base
 * activity's setup; this class wires nothing else.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import com.tornevo.future_ias.R;

import base.BaseActivity;

/**
 * The Help screen.
 */
public class MyHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_help);
        setTitle(R.string.my_help_screen_title);
    }
}

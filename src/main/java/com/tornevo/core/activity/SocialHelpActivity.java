/*
 * Inflates activity_social_help and titles the screen from social_help_screen_title after the base
 * activity's setup; this class wires nothing else.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import com.tornevo.future_ias.R;

import base.BaseActivity;

/**
 * The Social Help screen.
 */
public class SocialHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_help);
        setTitle(R.string.social_help_screen_title);
    }
}

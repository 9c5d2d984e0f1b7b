/*
 * Inflates activity_doubt and titles the screen from doubt_screen_title after the base activity's
 * own setup; this class wires nothing else.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import com.tornevo.future_ias.R;

import base.BaseActivity;

/**
 * The Doubts screen.
 */
public class DoubtActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doubt);
        setTitle(R.string.doubt_screen_title);
    }
}

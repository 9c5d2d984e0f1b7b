/*
 * Inflates activity_my_purchase and titles the screen from my_purchase_screen_title after the base
 * activity's setup; this class wires nothing else.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import com.tornevo.future_ias.R;

import base.BaseActivity;

/**
 * The My Purchases screen.
 */
public class MyPurchaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purchase);
        setTitle(R.string.my_purchase_screen_title);
    }
}

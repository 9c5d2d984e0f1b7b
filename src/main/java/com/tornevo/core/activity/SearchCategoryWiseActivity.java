/*
 * Inflates activity_search_category_wise and titles the screen from
 * search_category_wise_screen_title after the base activity's setup; this class wires nothing
 * else.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import com.tornevo.future_ias.R;

import base.BaseActivity;

/**
 * The Search screen.
 */
public class SearchCategoryWiseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_category_wise);
        setTitle(R.string.search_category_wise_screen_title);
    }
}

package com.tornevo.core.activity;

import android.os.Bundle;

import com.tornevo.future_ias.R;

import base.BaseActivity;

/**
 * The Test Series screen a slider or a notification opens (extras "type" and "id").
 */
public class SliderTestSeriesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider_test_series);
        setTitle(R.string.slider_test_series_screen_title);
    }
}

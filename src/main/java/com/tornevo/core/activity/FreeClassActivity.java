package com.tornevo.core.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import com.tornevo.future_ias.R;

import common.AppConfig;
import common.FragmentHelper;

import base.BaseActivity;

import fragments.TimeTableVideoFragment;

public class FreeClassActivity extends BaseActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.disableScreenshots)getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_free_class);
        Toolbar toolbarMain = findViewById(R.id.maintoolbar);
        G3(toolbarMain);
        if (D3() != null) {
            D3().u("");
            D3().n(true);
            D3().o(true);
            D3().q(R.drawable.ic_icons8_go_back);
        }

        // Null when the extra is absent; it is passed to the fragment unchanged.
        String toolbarTitle = getIntent().getStringExtra("title");

        FragmentHelper.addFragment(this, com.razorpay.R.id.content, new TimeTableVideoFragment(toolbarTitle),"TimeTableVideoFragment");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up/home closes the screen; the item is still handed to super afterwards.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

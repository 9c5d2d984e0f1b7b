/*
 * Hosts a FreeCourseFragment in R.id.fragment_container under a toolbar with a blank title and a
 * back arrow. The "examid" and "examName" intent extras are kept in public fields. They are also
 * copied under the same keys into the fragment's arguments bundle, so the fragment receives them
 * through its arguments.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.tornevo.future_ias.R;

import config.AppConfig;

import base.BaseActivity;

import fragments.FreeCourseFragment;

public class FreeCourseActivity extends BaseActivity {
    public String examId, examName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.secureScreen)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_youtube_class2);
        ButterKnife.bind(this, getWindow().getDecorView());
        Toolbar toolbarMain = findViewById(R.id.maintoolbar);
        setSupportActionBar(toolbarMain);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        } else {
            // Without an action bar the title and back arrow are not set up, and only this log
            // line records it.
            Log.e("TOOLBAR", "NULL");
        }

        examId = getIntent().getStringExtra("examid");
        examName = getIntent().getStringExtra("examName");
        Bundle args = new Bundle();
        args.putString("examid", examId);
        args.putString("examName", examName);
        Fragment fragment = new FreeCourseFragment();
        fragment.setArguments(args);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container before adding the new one; no tag
        // is given, so it cannot be found later by tag.
        transaction.replace(R.id.fragment_container, fragment, null);
        // commit schedules the transaction on the main thread instead of running it at once.
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

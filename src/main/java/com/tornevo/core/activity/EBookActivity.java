/*
 * Shows an e-book screen: a toolbar with a back arrow and no title, and an EBookFragment placed in
 * the layout container.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tornevo.future_ias.R;

import base.BaseActivity;

import fragments.EBookFragment;

import config.AppConfig;

public class EBookActivity extends BaseActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (AppConfig.secureScreen) {
            // FLAG_SECURE, set when AppConfig.secureScreen is on, keeps the window out of
            // screenshots and shows it blank in the recent-apps list.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(R.layout.activity_e_book);
        setSupportActionBar(findViewById(R.id.maintoolbar));

        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Committed only on a first creation; after a configuration change the restored fragment
        // stays.
        fragmentTransaction.replace(R.id.layout, new EBookFragment());
        if (savedInstanceState == null) fragmentTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow behaves like the back key; super still runs afterwards, and its
        // result is what is returned.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}

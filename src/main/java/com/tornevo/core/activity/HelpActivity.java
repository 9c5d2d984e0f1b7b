/*
 * Shows the help screen: a toolbar with a back arrow, and a HelpFragment in R.id.container that
 * always receives the paymentFailed argument as true; the home arrow acts as back.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tornevo.future_ias.R;

import config.AppConfig;

import base.BaseActivity;

import fragments.HelpFragment;

public class HelpActivity extends BaseActivity {

    public HelpFragment helpFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE is applied before the layout is set when the config flag is on.
        if(AppConfig.secureScreen)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_help);
        final Toolbar toolbar = findViewById(R.id.maintoolbar);
        this.setupToolbar(toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setTitle("");
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
        }
        else {
            Log.e("TOOLBAR", "NULL");
        }
        helpFragment = new HelpFragment();
        Bundle args = new Bundle();
        // Set unconditionally, so every launch passes paymentFailed true, whatever opened the
        // screen.
        args.putBoolean("paymentFailed", true);
        helpFragment.setArguments(args);
        final FragmentManager fragmentManager = this.getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Runs on every onCreate, including recreation, so a new fragment replaces any restored
        // one; with a null tag it cannot be found by tag.
        fragmentTransaction.replace(R.id.container, helpFragment, null);
        fragmentTransaction.commit();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) this.onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}

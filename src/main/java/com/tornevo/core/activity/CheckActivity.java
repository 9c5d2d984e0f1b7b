/*
 * Shows a non-cancelable alert over the splash layout, using a title, a message and a type taken
 * from the launching intent. The type picks the label of the single button (exit for 0, update for
 * any other value) and is handed to DialogClickListener together with the activity, which handles
 * the press.
 */
package com.tornevo.core.activity;

import android.app.AlertDialog;
import android.os.Bundle;

import com.tornevo.future_ias.R;

import base.BaseActivity;
import base.DialogClickListener;

public class CheckActivity extends BaseActivity {

    /**
     * Used when the intent has no "type" extra, which selects the exit button label.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void showDialog(String title, String message, int type) {
        String button = getResources().getString(type == 0 ? R.string.exit : R.string.update);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, new DialogClickListener(this, type));
        // With cancelable set to false, neither back nor a tap outside closes the dialog, so the
        // button is the only way out.
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        String title = getIntent().getStringExtra("title");
        String message = getIntent().getStringExtra("message");
        int type = getIntent().getIntExtra("type", DEFAULT_VALUE);
        showDialog(title, message, type);
    }
}

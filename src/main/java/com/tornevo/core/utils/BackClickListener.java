package com.tornevo.core.utils;

import android.app.Activity;
import android.view.View;

/**
 * A click listener that goes back from the screen that set it (a toolbar's navigation button).
 */
public final class BackClickListener implements View.OnClickListener {

    private final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

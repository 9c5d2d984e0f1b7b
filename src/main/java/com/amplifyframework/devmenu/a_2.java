package com.amplifyframework.devmenu;

import android.app.Activity;
import android.view.View;

/**
 * The app's own click lambda placed in this package, like i_2: goes back from the screen that
 * set it (a toolbar's navigation button).
 */
public final class a_2 implements View.OnClickListener {

    private final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

/*
 * Consumes every touch on its view and shows the section 1 alert toast at most once per second.
 * The activity's isActive flag works as the gate: it is cleared on a toast and set back by a
 * Handler after 1000 ms, and touches in between show nothing.
 */
package com.tornevo.core.activity;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.tornevo.future_ias.R;

public class TestSection1TouchListener implements View.OnTouchListener {
    public final TestActivity activity;

    public TestSection1TouchListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (this.activity.isActive) {
            this.activity.isActive = false;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    activity.isActive = true;
                }
            }, 1000);
            Toast.makeText(this.activity.self, this.activity.getResources().getString(R.string.section_alert_1), Toast.LENGTH_SHORT).show();
        }
        // Returning true consumes every touch, so the view never reacts to it.
        return true;
    }
}

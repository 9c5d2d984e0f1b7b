/*
 * Consumes every touch and shows the section 3 alert toast at most once per second. It shares
 * activity.isActive with the section 1 listener, so a toast from either one mutes both for 1000
 * ms.
 */
package com.tornevo.core.activity;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.tornevo.future_ias.R;

public class TestSection3TouchListener implements View.OnTouchListener {
    public final TestActivity activity;

    public TestSection3TouchListener(TestActivity activity) {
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
            Toast.makeText(this.activity.self, this.activity.getResources().getString(R.string.section_alert_3), Toast.LENGTH_SHORT).show();
        }
        // The touch is always consumed, whether or not a toast was shown.
        return true;
    }
}

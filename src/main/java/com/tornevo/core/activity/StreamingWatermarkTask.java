package com.tornevo.core.activity;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import java.util.TimerTask;

public class StreamingWatermarkTask extends TimerTask {

    public final StreamingActivity activity;

    public StreamingWatermarkTask(StreamingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The timer fires off the main thread, so the view changes are posted to the view's own
        // thread.
        activity.binding.overlay.blinkingView.post(new TimerTask() {
            @Override
            public void run() {
                Animation animation = new AlphaAnimation(0.0f, 1.0f);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                // Fades from invisible to fully visible over 5 s, then back again, repeating
                // forever.
                animation.setDuration(5000); //You can manage the time of the blink with this parameter
                animation.setRepeatMode(Animation.REVERSE);
                animation.setRepeatCount(Animation.INFINITE);
                // Clearing first stops each tick from stacking a new animation on top of the old
                // one.
                activity.binding.overlay.blinkingView.clearAnimation();
                activity.binding.overlay.blinkingView.startAnimation(animation);
                // Fresh params each tick mean only one placement rule applies, picked at random.
                // watermarkRules must not be empty, because nextInt(0) throws.
                params.addRule(activity.watermarkRules.get(activity.random.nextInt(activity.watermarkRules.size())));
                activity.binding.overlay.blinkingView.setLayoutParams(params);
            }
        });
    }
}

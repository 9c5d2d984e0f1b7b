package com.tornevo.core.activity;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.TimerTask;

/**
 * The HLS live class's moving watermark: each tick (every 10 s, on the timer's thread) fades the
 * watermark in and out and moves it to a random place over the player (one of the RelativeLayout
 * rules in watermarkRules).
 */
public class LiveWatermarkTask extends TimerTask {

    public final ExoLiveActivity activity;

    public LiveWatermarkTask(ExoLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TextView watermark = activity.binding.watermarkLayout.watermarkText;
        watermark.post(() -> {
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(5000);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            watermark.clearAnimation();
            watermark.startAnimation(animation);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(activity.watermarkRules.get(activity.random.nextInt(activity.watermarkRules.size())));
            watermark.setLayoutParams(params);
        });
    }
}

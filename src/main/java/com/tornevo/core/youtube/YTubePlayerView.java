/*
 * Both constructors call setUp, so a view built in code and one inflated from a layout get the
 * same WebView settings, and setInstanseOfActivity stores the hosting activity for later reads
 * through getActivity.
 */
package com.tornevo.core.youtube;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays a YouTube video by loading its embed page in a WebView.
 */
public class YTubePlayerView extends WebView {

    /**
     * This stays null until setInstanseOfActivity is called.
     */
    private Activity activity;

    public YTubePlayerView(Context context) {
        super(context);
        setUp();
    }

    public YTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setUp() {
        getSettings().setJavaScriptEnabled(true);
        // Lets media playback start without a tap from the user.
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        // A plain WebViewClient keeps page loads inside this view instead of handing them to a
        // browser.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient());
    }

    /** The screen that shows this view. */
    public void setInstanseOfActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}

/*
 * Shows a full-screen WebView for the url extra, with JavaScript and DOM storage enabled and the
 * cache preferred over the network. Boolean extras adjust it: enableScreenshot clears FLAG_SECURE,
 * rotate hides the toolbar and forces landscape, and is_notification and goBack choose where back
 * leads.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.tornevo.future_ias.R;

import base.BaseActivity;

public class WebViewActivity extends BaseActivity {
    public String url;
    public WebView webView;
    public boolean fromNotification;
    public boolean enableScreenshot;
    public boolean goBack;
    public boolean rotateScreen;

    /**
     * Coming from a notification, back restarts at SplashActivity. Otherwise, unless rotate is
     * set, goBack only closes the screen and its absence opens MainActivity. Example: rotate set
     * and no notification only finishes. In every case the activity finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (fromNotification) {
            startActivity(new Intent(this, SplashActivity.class));
        } else if (!rotateScreen) {
            if (goBack) {
                finish();
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_web_view);
        Toolbar toolbar = findViewById(R.id.maintoolbar);
        this.setSupportActionBar(toolbar);
        // Assumes setSupportActionBar installed the toolbar; the title is cleared and only the up
        // arrow shows.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle("");
        this.webView = findViewById(R.id.web_view);

        Intent intent = this.getIntent();

        this.url = intent.getStringExtra("url");
        this.fromNotification = intent.getBooleanExtra("is_notification", false);
        this.enableScreenshot = intent.getBooleanExtra("enableScreenshot", false);
        this.goBack = intent.getBooleanExtra("goBack", false);
        this.rotateScreen = intent.getBooleanExtra("rotate", false);

        Log.e("WebViewActivity", this.url);

        if (this.enableScreenshot) {
            // Allows screenshots of this page when the caller asks; otherwise the window keeps its
            // current flags.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setDomStorageEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and only goes to the
        // network when nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.loadUrl(url);

        toolbar.setNavigationOnClickListener(new com.tornevo.core.utils.BackClickListener(this));

        // Rotate mode removes the toolbar along with its navigation listener, which leaves the
        // system back button as the way out.
        if (rotateScreen) {
            toolbar.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}

/*
 * Sets up the web view in onCreate, turns JavaScript on and then loads the page named by the "url"
 * extra.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tornevo.future_ias.R;

import base.BaseActivity;

/**
 * The BharatX pay-later page of a transaction (extra "url") in a web view.
 */
public class BharatXWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bharatx_web_view);
        setTitle(R.string.bharatx_title);
        WebView webView = findViewById(R.id.bharatx_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links load inside this view instead of being handed to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

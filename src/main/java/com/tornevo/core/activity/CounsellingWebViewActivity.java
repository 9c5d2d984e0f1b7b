/*
 * Shows a full-screen web page whose address comes from the "url" intent extra, loaded into a
 * WebView with JavaScript and DOM storage enabled. The toolbar shows a close icon that finishes
 * the activity. Because onBackPressed is overridden with an empty body, the back key does nothing,
 * and the toolbar icon is the way to leave.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.tornevo.future_ias.R;

import toolbar.ToolbarBinding;

import java.util.Objects;

import base.BaseActivity;

import config.AppConfig;

import databinding.CounsellingWebViewBinding;

public final class CounsellingWebViewActivity extends BaseActivity {
    public CounsellingWebViewBinding binding;
    public String url;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar while this screen is shown.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View view = getLayoutInflater().inflate(R.layout.activity_counselling_web_view, null, false);
        // missingId stays at the toolbar id unless the toolbar is found and the web view is missing.
        int missingId = R.id.toolbar;
        View toolbarView = AppConfig.findChildViewById(view, R.id.toolbar);
        if (toolbarView != null) {
            ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarView);
            WebView webView = AppConfig.findChildViewById(view, R.id.web_view);
            if (webView != null) {
                // The layout root is cast to LinearLayout, so the layout's top element must be
                // one.
                binding = new CounsellingWebViewBinding((LinearLayout) view, toolbarLayout, webView, 1);
                setContentView(binding.getRoot());

                setSupportActionBar(binding.toolbarLayout.toolbar);
                if (this.getSupportActionBar() != null) {
                    Objects.requireNonNull(this.getSupportActionBar()).setTitle("");
                    Objects.requireNonNull(this.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                    Objects.requireNonNull(this.getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_close_small);
                    Objects.requireNonNull(this.getSupportActionBar()).setDisplayShowHomeEnabled(true);
                }
                Bundle bundle = getIntent().getExtras();
                // Java assertions are not enforced at runtime by default, so a missing extras
                // bundle would show up as a NullPointerException on the next line instead.
                assert bundle != null;
                // String.valueOf turns a missing "url" entry into the text "null", which is then
                // passed to loadUrl.
                url = String.valueOf(bundle.getString("url"));
                binding.webView.getSettings().setJavaScriptEnabled(true);
                binding.webView.setWebChromeClient(new WebChromeClient());
                binding.webView.getSettings().setDomStorageEnabled(true);
                // LOAD_CACHE_ELSE_NETWORK serves any cached copy, even an expired one, and goes to
                // the network only when nothing is cached.
                binding.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                binding.webView.loadUrl(url);
                // The close icon set above is the toolbar's navigation button, and pressing it
                // finishes the activity.
                binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> finish());
                return;
            }
            missingId = R.id.web_view;
        }
        // A required view is missing from the layout
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * The empty body does not call super, so the back key neither navigates the WebView back nor
     * closes the activity.
     */
    @Override
    public void onBackPressed() {

    }
}

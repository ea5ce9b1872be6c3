/*
 * Opens a web view on the URL that was last stored in preferences, and its back button closes the
 * screen.
 */
package com.pellalor.h07y.hhiu;

import android.os.Bundle;
import android.webkit.WebView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.pellalor.h07y.hhiu.base.BaseActivity;

/**
 * The app's one browser screen. It shows the URL saved under "myUrl".
 */
public class UrlActivity extends BaseActivity {

    public WebView webView;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_url;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        applyStatusBarHeight(findViewById(R.id.iv_screen));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.web_view);
        // The URL is read each time the screen is created, so a later change to "myUrl" only shows
        // up the next time the screen opens.
        webView.loadUrl(PreferenceUtil.getString("myUrl", ""));
    }
}

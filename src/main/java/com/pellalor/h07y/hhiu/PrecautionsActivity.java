/*
 * Shows the tuning precautions text on the shared text-page layout, and its back button closes the
 * screen.
 */
package com.pellalor.h07y.hhiu;

import android.os.Bundle;
import android.widget.TextView;

import com.pellalor.h07y.hhiu.base.BaseActivity;

/**
 * Tuning precautions page opened from the settings and only-watch about screens.
 */
public class PrecautionsActivity extends BaseActivity {

    @Override
    public int getLayoutRes() {
        // CallUsActivity uses the same layout, so only the title and text strings set in initViews
        // tell these two pages apart.
        return R.layout.activity_text_page;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        applyStatusBarHeight(findViewById(R.id.iv_screen));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.screens_precautions);
        ((TextView) findViewById(R.id.tv_text)).setText(R.string.screens_precautions_text);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}

package com.pellalor.h07y.hhiu;

import android.content.Intent;
import android.os.Bundle;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.pellalor.h07y.hhiu.app.App;
import com.pellalor.h07y.hhiu.base.BaseActivity;
import com.pellalor.h07y.hhiu.only_watch.OnlyWatchActivity;

import com.blankj.utilcode.util.AppUtils;
import pro.ChoiceCallback;
import pro.PrivacyDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Launcher. A user who agreed to this version's terms goes straight on to MainActivity; anyone
 * else gets the consent dialogs first. Refusing in both opens the only-watch mode.
 */
public class SplashActivity extends BaseActivity {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The ad trial holds through its last day, ProOverDate (yyyy-MM-dd, which sorts as dates).
        if (new SimpleDateFormat("yyyy-MM-dd").format(new Date()).compareTo(PreferenceUtil.getString("ProOverDate", "")) > 0) {
            PreferenceUtil.put("isSevenPro", false);
        }
        // Started from a notification: MainActivity opens the saved URL instead of the launch ad.
        if (getIntent().hasExtra("url")) {
            PreferenceUtil.put("notifyUrl", getIntent().getStringExtra("url"));
            App.adShowCount = 1;
        }
        // The same check App makes before it starts the SDKs.
        if (PreferenceUtil.getString("app_version", "").equals(AppUtils.getAppVersionName())) {
            startMain();
            return;
        }
        PrivacyDialog.showPrivacyDialog(this, new ChoiceCallback() {
            @Override
            public void onAgree() {
                PreferenceUtil.put("app_version", AppUtils.getAppVersionName());
                App.onlyWatchMode = false;
                App.getInstance().initSdks();
                startMain();
            }

            @Override
            public void onRefuse() {
                App.onlyWatchMode = true;
                startActivity(new Intent(SplashActivity.this, OnlyWatchActivity.class));
                finish();
            }
        });
    }

    public final void startMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}

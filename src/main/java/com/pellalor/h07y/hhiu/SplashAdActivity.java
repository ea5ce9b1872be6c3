package com.pellalor.h07y.hhiu;

import android.os.Bundle;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.pellalor.h07y.hhiu.base.BaseActivity;

/**
 * Shown by App when the app returns from the background: one full-screen ad over the splash
 * background, then back to the screen the user left.
 */
public class SplashAdActivity extends BaseActivity {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
            @Override
            public void error(boolean isReward, String code, int errorCode) {
                finish();
            }

            @Override
            public void OnClose() {
                finish();
            }

            @Override
            public void onRewardSuccessShow() {

            }
        });
    }
}

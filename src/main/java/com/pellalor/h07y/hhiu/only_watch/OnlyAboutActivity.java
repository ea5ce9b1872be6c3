/*
 * About screen that pads its top view for the status bar and works as a menu. Of its five click
 * targets, one closes the screen, two start other activities and two ask BFYMethod.openUrl to open
 * a URL of a given type. All clicks share onViewClicked, which checks for a double click and then
 * dispatches on the view id.
 */
package com.pellalor.h07y.hhiu.only_watch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.pellalor.h07y.hhiu.CallUsActivity;
import com.pellalor.h07y.hhiu.PrecautionsActivity;
import com.pellalor.h07y.hhiu.R;
import com.pellalor.h07y.hhiu.base.BaseActivity;

@SuppressLint("NonConstantResourceId")
public class OnlyAboutActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_only_about;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        applyStatusBarHeight(iv_screen);
    }

    @OnClick({R.id.iv_back, R.id.rl_setting_invited, R.id.rl_setting_score, R.id.rl_test_google, R.id.rl_about_notice})
    public void onViewClicked(View view) {
        // A tap rejected by isDoubleClick never reaches the switch.
        if (isDoubleClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_about_notice:
                startActivity(new Intent(OnlyAboutActivity.this, PrecautionsActivity.class));
                break;
            case R.id.rl_setting_invited:
                // The row with id rl_setting_invited opens the user-agreement URL type.
                BFYMethod.openUrl(OnlyAboutActivity.this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement);
                break;
            case R.id.rl_setting_score:
                // The row with id rl_setting_score starts CallUsActivity.
                startActivity(new Intent(OnlyAboutActivity.this, CallUsActivity.class));
                break;
            case R.id.rl_test_google:
                // The row with id rl_test_google opens the privacy URL type.
                BFYMethod.openUrl(OnlyAboutActivity.this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy);
                break;
        }
    }
}

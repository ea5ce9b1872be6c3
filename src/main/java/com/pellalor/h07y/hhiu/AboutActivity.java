package com.pellalor.h07y.hhiu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.pellalor.h07y.hhiu.app.App;
import com.pellalor.h07y.hhiu.base.BaseActivity;

import pro.VipManager;

/**
 * Settings screen behind img_setting, started for request 844. Unlocking pro here sets result 844
 * so MainActivity refreshes its home state on return.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    public View cl_pro;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_about;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        applyStatusBarHeight(findViewById(R.id.iv_screen));
        cl_pro = findViewById(R.id.cl_pro);
        // The pro entry is offered only while pro access is missing.
        cl_pro.setVisibility(App.getSharedInstance().hasProAccess() ? View.GONE : View.VISIBLE);
        addScaleTouch(cl_pro);
        int[] ids = {R.id.iv_back, R.id.cl_pro, R.id.rl_user_agreement, R.id.rl_privacy, R.id.rl_call_us, R.id.rl_precautions};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (isDoubleClick()) return;
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.cl_pro) {
            // Source 2 is the settings entry; VipManager calls onProUnlocked for it.
            VipManager.getInstance().showPayDialog(this, 2);
        } else if (id == R.id.rl_user_agreement) {
            BFYMethod.openUrl(this, UrlType.UrlTypeUserAgreement);
        } else if (id == R.id.rl_privacy) {
            BFYMethod.openUrl(this, UrlType.UrlTypePrivacy);
        } else if (id == R.id.rl_call_us) {
            startActivity(new Intent(this, CallUsActivity.class));
        } else if (id == R.id.rl_precautions) {
            startActivity(new Intent(this, PrecautionsActivity.class));
        }
    }

    public void onProUnlocked() {
        cl_pro.setVisibility(View.GONE);
        setResult(844);
    }

    // Sources 10 to 17 (sound unlocks) come with pro unlocked as well.
    public void onProSoundUnlocked(int index) {
        onProUnlocked();
    }
}

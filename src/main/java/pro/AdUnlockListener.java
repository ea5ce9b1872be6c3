package pro;

import android.view.View;

import com.pellalor.h07y.hhiu.base.BaseActivity;

import q.a.a.g_2;
import q.a.a.i_2;

/**
 * Click handler for the ad-unlock button. It asks for confirmation before the reward ad chain
 * starts.
 */
public class AdUnlockListener implements i_2.o_2 {
public final VipManager vipManager;
public final BaseActivity activity;

public AdUnlockListener(VipManager vipManager, BaseActivity activity) {
    this.vipManager = vipManager;
    this.activity = activity;
}

    @Override
    public void a(g_2 popup, View view) {
        EventLogger.onEvent(activity, "011_2.1.0_vip2");
        ConfirmDialog.show(activity, "广告后立即升级", false, new AdRewardCallback(this));
    }
}

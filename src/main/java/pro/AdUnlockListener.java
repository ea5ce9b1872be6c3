/*
 * Handles clicks on the pay dialog's watch-ad button. It logs an event, then opens a confirm
 * dialog whose AdRewardCallback starts the ad chain. The VipManager and activity it carries are
 * what the later listeners reach back through.
 */
package pro;

import android.view.View;

import com.pellalor.h07y.hhiu.base.BaseActivity;

import layer.dialog.core.DialogLayer;
import layer.dialog.core.DialogListeners;

public class AdUnlockListener implements DialogListeners.OnClick {
public final VipManager vipManager;
public final BaseActivity activity;

public AdUnlockListener(VipManager vipManager, BaseActivity activity) {
    this.vipManager = vipManager;
    this.activity = activity;
}

    @Override
    public void onClick(DialogLayer popup, View view) {
        EventLogger.onEvent(activity, "011_2.1.0_vip2");
        ConfirmDialog.show(activity, "广告后立即升级", false, new AdRewardCallback(this));
    }
}

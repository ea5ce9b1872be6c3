/*
 * Last step of the ad chain. After the second reward ad, if the activity is still alive, it stores
 * the trial flag and an end date, broadcasts the VIP update action, and opens the success dialog
 * in trial mode.
 */
package pro;

import android.content.Intent;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TrialGrantListener implements RewardListener {
    public final AdRewardGrantListener grantListener;

    public TrialGrantListener(AdRewardGrantListener grantListener) {
        this.grantListener = grantListener;
    }

    @Override
    public void onRewardSuccessShow() {
        if (grantListener.rewardCallback.unlockListener.activity != null && !grantListener.rewardCallback.unlockListener.activity.isFinishing()) {
            PreferenceUtil.put("isSevenPro", true);//7天专业版
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String nowDate = format.format(new Date());
            // The stored end date is what EventLogger.addDays returns for today's yyyy-MM-dd
            // string and 6.
            PreferenceUtil.put("ProOverDate", EventLogger.addDays(nowDate, 6));
            Intent intent = new Intent();
            intent.setAction("electronic_tuner_vip_update");
            grantListener.rewardCallback.unlockListener.activity.sendBroadcast(intent);
            AdUnlockListener unlockListener = grantListener.rewardCallback.unlockListener;
            // Passing true leaves isPro unset, so only isSevenPro marks this access, and the
            // dialog shows the trial wording.
            unlockListener.vipManager.showProDialog(unlockListener.activity, true);
        }
    }
}

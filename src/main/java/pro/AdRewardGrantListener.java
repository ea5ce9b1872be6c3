/*
 * Runs after the first reward ad shows successfully. If the activity is still alive, it shows a
 * second reward ad whose success goes to TrialGrantListener, so two ads come before the trial is
 * granted.
 */
package pro;

public class AdRewardGrantListener implements RewardListener {
    public final AdRewardCallback rewardCallback;

    public AdRewardGrantListener(AdRewardCallback rewardCallback) {
        this.rewardCallback = rewardCallback;
    }

    @Override
    public void onRewardSuccessShow() {
        if (rewardCallback.unlockListener.activity != null && !rewardCallback.unlockListener.activity.isFinishing()) {
            RewardAdLoader.showRewardAd(rewardCallback.unlockListener.activity, new TrialGrantListener(this));
        }
    }
}

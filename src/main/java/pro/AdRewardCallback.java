/*
 * Confirm handler for the ad-unlock dialog. On confirm, it starts the first reward ad through
 * AdRewardGrantListener, but only while the unlock listener's activity exists and is not
 * finishing. Cancel does nothing.
 */
package pro;

public class AdRewardCallback implements AdCallback {
    public final AdUnlockListener unlockListener;

    public AdRewardCallback(AdUnlockListener unlockListener) {
        this.unlockListener = unlockListener;
    }

    @Override
    public void onConfirm() {
        if (unlockListener.activity != null && !unlockListener.activity.isFinishing()) {
            RewardAdLoader.showRewardAd(unlockListener.activity, new AdRewardGrantListener(this));
        }
    }

    @Override
    public void onCancel() {
    }
}

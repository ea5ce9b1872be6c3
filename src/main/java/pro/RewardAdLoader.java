package pro;

import android.app.Activity;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;

/**
 * Plays reward ads through the ad SDK. An ad counts only when it was watched to the end before it
 * closed.
 */
public class RewardAdLoader {

    public static String getAdConfig() {
        return BFYConfig.getOtherParamsForKey("adJson", "");
    }

    /**
     * The listener runs only for an ad watched to the end; a failed ad ends the chain.
     */
    public static void showRewardAd(Activity activity, RewardListener listener) {
        playRewardAd(activity, new AdCallback() {
            @Override
            public void onAdSuccess() {
                listener.onRewardSuccessShow();
            }
        });
    }

    public static void playRewardAd(Activity activity, AdCallback callback) {
        BFYAdMethod.showRewardVideoAd(activity, BFYConfig.getAdServer(), getAdConfig(), new FullScreenVideoAdCallback() {
            public boolean rewarded = false;

            @Override
            public void error(boolean isReward, String code, int errorCode) {
                callback.onDismiss();
                callback.onAdFailure();
            }

            @Override
            public void onRewardSuccessShow() {
                rewarded = true;
            }

            @Override
            public void OnClose() {
                if (rewarded) {
                    callback.onReward();
                    callback.onAdSuccess();
                } else {
                    callback.onDismiss();
                    callback.onAdFailure();
                }
            }
        });
    }
}

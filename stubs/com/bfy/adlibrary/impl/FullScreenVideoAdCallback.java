// Stand-in for the ad SDK (not served by any registry): the callback of a full-screen or reward
// video ad.
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void error(boolean isReward, String code, int errorCode);

    void OnClose();

    void onRewardSuccessShow();
}

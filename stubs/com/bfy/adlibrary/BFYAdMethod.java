// Stand-in for the ad SDK (not served by any registry): no ad is fetched or drawn. A reward ad
// reports that it was watched to the end, then closed; a full-screen ad reports closed. Without a
// network a reward ad reports an error instead, as a real one would. Callbacks are posted on the
// main looper.
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.blankj.utilcode.util.NetworkUtils;

public class BFYAdMethod {

    public static final String TAG = "BFYAdMethod";

    public static void initAd(Context context, String appName, boolean debug, String adConfig, boolean personalised) {
    }

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson, FullScreenVideoAdCallback callback) {
        Log.i(TAG, "full-screen ad");
        new Handler(Looper.getMainLooper()).post(callback::OnClose);
    }

    public static void showRewardVideoAd(Activity activity, String adServer, String adJson, FullScreenVideoAdCallback callback) {
        Log.i(TAG, "reward ad");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!NetworkUtils.isConnected()) {
                callback.error(true, "no_network", -1);
                return;
            }
            callback.onRewardSuccessShow();
            callback.OnClose();
        });
    }
}

package pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

/**
 * With a message, asks it as a prompt and answers onConfirm or onCancel; the caller then plays its
 * own ads. With an empty message, plays one reward ad at once and answers onReward and onAdSuccess
 * when it was watched to the end, or onDismiss and onAdFailure when it failed or was closed early.
 * cancelable lets the back key close the prompt without an answer.
 */
public class ConfirmDialog {

    public static void show(Activity activity, String message, boolean cancelable, AdCallback callback) {
        if (TextUtils.isEmpty(message)) {
            RewardAdLoader.playRewardAd(activity, callback);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onConfirm())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onCancel())
                .show();
    }
}

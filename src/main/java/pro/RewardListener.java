/*
 * Callback fired once a reward ad has been shown successfully.
 */
package pro;

public interface RewardListener {
    void onRewardSuccessShow();
}

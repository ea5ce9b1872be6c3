package pro;

/**
 * Answer of ConfirmDialog.show. Each caller implements the pair it needs: onConfirm/onCancel for
 * the confirmation prompt, onReward/onDismiss or onAdSuccess/onAdFailure for the reward ad.
 */
public interface AdCallback {
    default void onConfirm() {
    }

    default void onCancel() {
    }

    default void onReward() {
    }

    default void onDismiss() {
    }

    default void onAdSuccess() {
    }

    default void onAdFailure() {
    }
}

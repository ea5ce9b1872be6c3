package pro;

/**
 * The user's answer to a consent or permission dialog.
 */
public interface ChoiceCallback {
    void onAgree();

    void onRefuse();
}

package lib.app.ui.view.support;

/**
 * Told by RotationImageView while the dial turns and when the finger lifts; angles in degrees.
 */
public interface RotationListener {

    void onRotationChanged(float degree);

    void onRotationEnd(float degree);
}

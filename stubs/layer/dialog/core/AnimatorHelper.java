// Stand-in for the dialog-layer library (not served by any registry): animator factories for
// bottom layers, sliding the view by its own height.
package layer.dialog.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

public class AnimatorHelper {

    // Slides the view down out of sight.
    public static Animator createBottomOutAnim(View target) {
        return slide(target, 0f, 1f);
    }

    // Slides the view up from below into place.
    public static Animator createBottomInAnim(View target) {
        return slide(target, 1f, 0f);
    }

    // The height is read on every frame, so a view not laid out yet still slides by its height.
    public static Animator slide(View target, float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(a -> target.setTranslationY((float) a.getAnimatedValue() * target.getHeight()));
        return animator;
    }
}

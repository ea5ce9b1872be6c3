// Stand-in for the dialog-layer library (not served by any registry): the listener types of
// DialogLayer. LayerManager's listener types extend these.
package layer.dialog.core;

import android.animation.Animator;
import android.view.View;

public class DialogListeners {

    // Fills the layer's views; runs each time the layer is shown, in the order added.
    public interface OnBind {
        void onBind(DialogLayer layer);
    }

    public interface OnClick {
        void onClick(DialogLayer layer, View v);
    }

    public interface OnVisibleChange {
        void onShow(DialogLayer layer);

        void onDismiss(DialogLayer layer);
    }

    // Animators for the content view when it comes in and goes out; null means none.
    public interface AnimatorCreator {
        Animator createInAnimator(View content);

        Animator createOutAnimator(View content);
    }
}

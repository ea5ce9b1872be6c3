// Stand-in for the dialog-layer library (not served by any registry): its listener types under the
// obfuscated names, each the same type as one in layer.dialog.core.DialogListeners.
package q.a.a;

import android.animation.Animator;
import android.view.View;

import layer.dialog.core.DialogLayer;
import layer.dialog.core.DialogListeners;

public interface i_2 {

    // Animators: a when the content comes in, b when it goes out.
    interface m_2 extends DialogListeners.AnimatorCreator {
        Animator a(View target);

        Animator b(View target);

        @Override
        default Animator createInAnimator(View content) {
            return a(content);
        }

        @Override
        default Animator createOutAnimator(View content) {
            return b(content);
        }
    }

    // Data binder, run when the layer is shown.
    interface n_2 extends DialogListeners.OnBind {
        void a(g_2 layer);

        @Override
        default void onBind(DialogLayer layer) {
            a((g_2) layer);
        }
    }

    // Click listener.
    interface o_2 extends DialogListeners.OnClick {
        void a(g_2 layer, View v);

        @Override
        default void onClick(DialogLayer layer, View v) {
            a((g_2) layer, v);
        }
    }

    // a when the layer is shown, b when it is dismissed.
    interface p_2 extends DialogListeners.OnVisibleChange {
        void a(g_2 layer);

        void b(g_2 layer);

        @Override
        default void onShow(DialogLayer layer) {
            a((g_2) layer);
        }

        @Override
        default void onDismiss(DialogLayer layer) {
            b((g_2) layer);
        }
    }
}

// Stand-in for the dialog-layer library (not served by any registry). A layer is shown as a
// full-screen android.app.Dialog: the background colour over the whole window, the content view
// placed on it by gravity. Taps on the background close it when cancelableOnTouchOutside, the back
// key when cancelableOnClickKeyBack (both on by default).
package layer.dialog.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DialogLayer {

    public final Context context;
    public int layoutId;
    public int backgroundColor = Color.TRANSPARENT;
    public int gravity = Gravity.CENTER;
    public boolean cancelableOnTouchOutside = true;
    public boolean cancelableOnKeyBack = true;
    public final List<DialogListeners.OnBind> binders = new ArrayList<>();
    public final List<Click> clicks = new ArrayList<>();
    public DialogListeners.OnVisibleChange visibleListener;
    public DialogListeners.AnimatorCreator animatorCreator;
    public Dialog dialog;
    public View content;
    public boolean shown;

    public DialogLayer(Context context) {
        this.context = context;
    }

    public static DialogLayer with(Context context) {
        return new DialogLayer(context);
    }

    public DialogLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public DialogLayer backgroundColorInt(int color) {
        this.backgroundColor = color;
        return this;
    }

    public DialogLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelable) {
        this.cancelableOnKeyBack = cancelable;
        return this;
    }

    public DialogLayer bindData(DialogListeners.OnBind binder) {
        binders.add(binder);
        return this;
    }

    public DialogLayer onVisibleChange(DialogListeners.OnVisibleChange listener) {
        this.visibleListener = listener;
        return this;
    }

    public DialogLayer animator(DialogListeners.AnimatorCreator creator) {
        this.animatorCreator = creator;
        return this;
    }

    public DialogLayer onClick(int id, DialogListeners.OnClick listener) {
        return onClick(listener, id);
    }

    public DialogLayer onClick(DialogListeners.OnClick listener, int... ids) {
        clicks.add(new Click(ids, listener, false));
        return this;
    }

    // The listener runs first, then the layer closes.
    public DialogLayer onClickToDismiss(int id, DialogListeners.OnClick listener) {
        return onClickToDismiss(listener, id);
    }

    public DialogLayer onClickToDismiss(DialogListeners.OnClick listener, int... ids) {
        clicks.add(new Click(ids, listener, true));
        return this;
    }

    public DialogLayer dismissOnClick(int... ids) {
        return onClickToDismiss(null, ids);
    }

    public void show() {
        if (shown) return;
        shown = true;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(backgroundColor);
        root.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) dismiss();
        });
        content = LayoutInflater.from(context).inflate(layoutId, root, false);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = gravity;
        // Taps on the content are not taps outside.
        content.setClickable(true);
        root.addView(content);
        for (Click click : clicks) {
            for (int id : click.ids) {
                View view = content.findViewById(id);
                if (view == null) continue;
                view.setOnClickListener(v -> {
                    if (click.listener != null) click.listener.onClick(this, v);
                    if (click.dismiss) dismiss();
                });
            }
        }
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root);
        dialog.setCancelable(cancelableOnKeyBack);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setOnDismissListener(d -> {
            shown = false;
            if (visibleListener != null) visibleListener.onDismiss(this);
        });
        for (DialogListeners.OnBind binder : binders) {
            binder.onBind(this);
        }
        dialog.show();
        if (visibleListener != null) visibleListener.onShow(this);
        Animator in = animatorCreator == null ? null : animatorCreator.createInAnimator(content);
        if (in != null) in.start();
    }

    public boolean isShow() {
        return shown;
    }

    // isShow turns false at once; with an out animator the window goes when it ends.
    public void dismiss() {
        if (!shown) return;
        shown = false;
        Dialog window = dialog;
        Animator out = animatorCreator == null ? null : animatorCreator.createOutAnimator(content);
        if (out == null) {
            window.dismiss();
            return;
        }
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                window.dismiss();
            }
        });
        out.start();
    }

    // Null until the layer is shown.
    public <V extends View> V getView(int id) {
        return content == null ? null : content.findViewById(id);
    }

    public static class Click {
        public final int[] ids;
        public final DialogListeners.OnClick listener;
        public final boolean dismiss;

        public Click(int[] ids, DialogListeners.OnClick listener, boolean dismiss) {
            this.ids = ids;
            this.listener = listener;
            this.dismiss = dismiss;
        }
    }
}

// Stand-in for the dialog-layer library (not served by any registry): the obfuscated name of
// layer.dialog.core.DialogLayer, which does all the work; these are its short member names.
package q.a.a;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import layer.dialog.core.DialogLayer;

public class g_2 extends DialogLayer {

    public g_2(Context context) {
        super(context);
    }

    public static g_2 a(Context context) {
        return new g_2(context);
    }

    public g_2 b(int layoutId) {
        contentView(layoutId);
        return this;
    }

    // Called both with a background colour and with a view id that closes the layer. An aapt id
    // is 0x7fTTEEEE with the resource type "id"; anything else is a colour.
    public g_2 a(int colorOrId) {
        if (isViewId(colorOrId)) {
            dismissOnClick(colorOrId);
        } else {
            backgroundColorInt(colorOrId);
        }
        return this;
    }

    public boolean isViewId(int value) {
        if ((value >>> 24) != 0x7f) return false;
        try {
            return "id".equals(context.getResources().getResourceTypeName(value));
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    public g_2 b(boolean cancelable) {
        cancelableOnTouchOutside(cancelable);
        return this;
    }

    public g_2 a(boolean cancelable) {
        cancelableOnClickKeyBack(cancelable);
        return this;
    }

    public g_2 d(int gravity) {
        gravity(gravity);
        return this;
    }

    public g_2 a(i_2.n_2 binder) {
        bindData(binder);
        return this;
    }

    public g_2 a(i_2.p_2 listener) {
        onVisibleChange(listener);
        return this;
    }

    public g_2 a(i_2.m_2 creator) {
        animator(creator);
        return this;
    }

    public g_2 a(int id, i_2.o_2 listener) {
        onClick(id, listener);
        return this;
    }

    public g_2 a(i_2.o_2 listener, int... ids) {
        onClick(listener, ids);
        return this;
    }

    public g_2 b(int id, i_2.o_2 listener) {
        onClickToDismiss(id, listener);
        return this;
    }

    public g_2 b(i_2.o_2 listener, int... ids) {
        onClickToDismiss(listener, ids);
        return this;
    }

    public void c() {
        show();
    }

    public boolean b() {
        return isShow();
    }

    public void a() {
        dismiss();
    }

    public <V extends View> V c(int id) {
        return getView(id);
    }
}

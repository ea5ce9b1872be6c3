/*
 * Fills a DashBoardRelativeLayout's bound view fields and clears them again. The constructor looks
 * up each id under source, checks the view's type and assigns it to the matching public field on
 * the target. A missing id or a wrong type fails with an exception that names the field. unbind
 * nulls the same fields and drops the target, so the binding can be cleared only once.
 */
package com.pellalor.h07y.hhiu.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellalor.h07y.hhiu.R;

public class DashBoardRelativeLayout_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    public DashBoardRelativeLayout target;

    @UiThread
    public DashBoardRelativeLayout_ViewBinding(DashBoardRelativeLayout target, View source) {
        this.target = target;

        // The description strings are used only in the failure message when a view cannot be found
        // or cast.
        target.ll_arrow = Utils.findRequiredViewAsType(source, R.id.ll_arrow, "field 'll_arrow'", LinearLayout.class);
        target.tv_arrow_value = Utils.findRequiredViewAsType(source, R.id.tv_arrow_value, "field 'tv_arrow_value'", TextView.class);
        target.tv_a_440 = Utils.findRequiredViewAsType(source, R.id.tv_a_440, "field 'tv_a_440'", TextView.class);
        target.tv_arrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tv_arrow'", TextView.class);
        target.dashboardView = Utils.findRequiredViewAsType(source, R.id.dashboard_view, "field 'dashboardView'", DashboardView.class);
        target.tvLeftOffset = Utils.findRequiredViewAsType(source, R.id.tv_left_offset, "field 'tvLeftOffset'", TextView.class);
        target.tvRightOffset = Utils.findRequiredViewAsType(source, R.id.tv_right_offset, "field 'tvRightOffset'", TextView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.cl_bg = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'cl_bg'", ConstraintLayout.class);
        target.cl_top_tips = Utils.findRequiredViewAsType(source, R.id.cl_top_tips, "field 'cl_top_tips'", RelativeLayout.class);
        target.cl_top_mode_tips = Utils.findRequiredViewAsType(source, R.id.cl_top_mode_tips, "field 'cl_top_mode_tips'", RelativeLayout.class);
        target.tv_mode_tips = Utils.findRequiredViewAsType(source, R.id.tv_mode_tips, "field 'tv_mode_tips'", TextView.class);
        target.iv_bg_main = Utils.findRequiredViewAsType(source, R.id.iv_bg_main, "field 'iv_bg_main'", ImageView.class);
        target.waterWave = Utils.findRequiredViewAsType(source, R.id.waterWave, "field 'waterWave'", WaterWave.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DashBoardRelativeLayout target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so even a partial unbind cannot be repeated.
        this.target = null;

        // Nulls every field the constructor set, so the layout no longer holds the views.
        target.ll_arrow = null;
        target.tv_arrow_value = null;
        target.tv_a_440 = null;
        target.tv_arrow = null;
        target.dashboardView = null;
        target.tvLeftOffset = null;
        target.tvRightOffset = null;
        target.tv_tips = null;
        target.tv_tip = null;
        target.cl_bg = null;
        target.cl_top_tips = null;
        target.cl_top_mode_tips = null;
        target.tv_mode_tips = null;
        target.iv_bg_main = null;
        target.waterWave = null;
    }
}

/*
 * Binds TunerFragment's dashboard, switch, labels and containers to its fields once the fragment's
 * view exists. Clicks on tv_title, tv_change_mode and tv_vip all go to target.onClick through
 * debounced listeners. Those three views are also kept in this binding, so unbind can detach their
 * listeners after it has nulled every field. unbind may be called only once per binding.
 */
package com.pellalor.h07y.hhiu.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellalor.h07y.hhiu.R;
import com.pellalor.h07y.hhiu.widget.DashBoardBottomLayout;
import com.pellalor.h07y.hhiu.widget.DashBoardRelativeLayout;

/**
 * tv_title, tv_change_mode and tv_vip are both fields and click targets of onClick.
 */
public class TunerFragment_ViewBinding implements Unbinder {
  public TunerFragment target;

  public View viewTvTitle;

  public View viewTvChangeMode;

  public View viewTvVip;

  @UiThread
  public TunerFragment_ViewBinding(final TunerFragment target, View source) {
    this.target = target;

    View view;
    // The view is cast to the app's own widget class, so a layout that declares a different view
    // type under this id makes the lookup throw.
    target.rlDashBoard = Utils.findRequiredViewAsType(source, R.id.rl_dash_board, "field 'rlDashBoard'", DashBoardRelativeLayout.class);
    target.blDashBoard = Utils.findRequiredViewAsType(source, R.id.bl_dash_board, "field 'blDashBoard'", DashBoardBottomLayout.class);
    target.dashSwitch = Utils.findRequiredViewAsType(source, R.id.switch_dash, "field 'dashSwitch'", Switch.class);
    // The id tv_title is stored in the camel-case field tvTitle, while the other ids keep their
    // underscores in the field names.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    // The debouncing listener drops a click that arrives before the main thread has run the
    // previous one, so onClick is not called twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_mode, "field 'tv_change_mode' and method 'onClick'");
    target.tv_change_mode = Utils.castView(view, R.id.tv_change_mode, "field 'tv_change_mode'", TextView.class);
    viewTvChangeMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_pro_date gets a field but no listener, so unbind does not need to keep a separate
    // reference to it.
    target.tv_pro_date = Utils.findRequiredViewAsType(source, R.id.tv_pro_date, "field 'tv_pro_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tv_vip' and method 'onClick'");
    target.tv_vip = Utils.castView(view, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    viewTvVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cl_bottom and tb are bound as FrameLayout and cl_top as ConstraintLayout. Each field's type
    // has to match the view declared in the layout, or the cast throws.
    target.cl_bottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'cl_bottom'", FrameLayout.class);
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ConstraintLayout.class);
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TunerFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call throws at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDashBoard = null;
    target.blDashBoard = null;
    target.dashSwitch = null;
    target.tvTitle = null;
    target.tv_change_mode = null;
    target.tv_pro_date = null;
    target.tv_vip = null;
    target.cl_bottom = null;
    target.cl_top = null;
    target.tb = null;

    // Each listener is detached through the view saved in this binding, because the matching field
    // on the fragment was already set to null above.
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewTvChangeMode.setOnClickListener(null);
    viewTvChangeMode = null;
    viewTvVip.setOnClickListener(null);
    viewTvVip = null;
  }
}

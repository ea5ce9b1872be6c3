/*
 * Binds TunerSelectActivity's pager, background, confirm button and close button. Both clickable
 * views send clicks to target.onViewClicked through debounced listeners. unbind clears the fields,
 * then detaches the listeners, and it may run only once.
 */
package com.pellalor.h07y.hhiu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * tv_sure is a field and a click target; iv_select_close is a click target only. Both go to
 * onViewClicked.
 */
public class TunerSelectActivity_ViewBinding implements Unbinder {
  public TunerSelectActivity target;

  public View viewIvSelectClose;

  public View viewTvSure;

  @UiThread
  public TunerSelectActivity_ViewBinding(final TunerSelectActivity target, View source) {
    this.target = target;

    View view;
    // The view with id vp_1 is stored in the field mViewPager, so the id and the field name
    // differ.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_1, "field 'mViewPager'", ViewPager.class);
    target.cl_bg = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'cl_bg'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onViewClicked'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_select_close has no field on the activity. This binding's viewIvSelectClose is the only
    // reference kept to it, and unbind needs that reference to remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_select_close, "method 'onViewClicked'");
    viewIvSelectClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TunerSelectActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.cl_bg = null;
    target.tv_sure = null;

    // The listeners are removed through the views saved in this binding, since the activity's
    // fields are already null at this point.
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
    viewIvSelectClose.setOnClickListener(null);
    viewIvSelectClose = null;
  }
}

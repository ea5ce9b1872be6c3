/*
 * Butter Knife binding for EveryDayLongActivity. It finds the two image views and stores them on
 * the activity, and it sends back-view clicks through a debouncing listener to onViewClicked.
 * unbind reverses this and throws IllegalStateException if it has already run.
 */
package com.pellalor.h07y.hhiu;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EveryDayLongActivity_ViewBinding implements Unbinder {
  public EveryDayLongActivity target;

  public View viewIvBack;

  @UiThread
  public EveryDayLongActivity_ViewBinding(final EveryDayLongActivity target, View source) {
    this.target = target;

    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.iv_src = Utils.findRequiredViewAsType(source, R.id.iv_src, "field 'iv_src'", ImageView.class);
    // The back view is looked up without a field on the activity, so only viewIvBack keeps it for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    EveryDayLongActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.iv_screen = null;
    target.iv_src = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

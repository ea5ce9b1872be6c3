/*
 * Fills the four public view fields of a SplashDirtyView from a source view and clears them again
 * on unbind. The constructor looks up each id inside source and casts it to the field's type.
 * unbind drops the stored target and then nulls every field, so a second unbind throws
 * IllegalStateException.
 */
package com.pellalor.h07y.hhiu.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellalor.h07y.hhiu.R;

public class SplashDirtyView_ViewBinding implements Unbinder {
  public SplashDirtyView target;

  @UiThread
  public SplashDirtyView_ViewBinding(SplashDirtyView target, View source) {
    this.target = target;

    // Each lookup is ButterKnife's required form, so a layout lacking one of these ids fails here
    // instead of leaving a null field.
    target.iv_splash_dirty = Utils.findRequiredViewAsType(source, R.id.iv_splash_dirty, "field 'iv_splash_dirty'", ImageView.class);
    target.iv_splash_dirty_bg = Utils.findRequiredViewAsType(source, R.id.iv_splash_dirty_bg, "field 'iv_splash_dirty_bg'", ImageView.class);
    target.iv_splash_dirty_bt = Utils.findRequiredViewAsType(source, R.id.iv_splash_dirty_bt, "field 'iv_splash_dirty_bt'", ImageView.class);
    target.cl_splash_button = Utils.findRequiredViewAsType(source, R.id.cl_splash_button, "field 'cl_splash_button'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashDirtyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_splash_dirty = null;
    target.iv_splash_dirty_bg = null;
    target.iv_splash_dirty_bt = null;
    target.cl_splash_button = null;
  }
}

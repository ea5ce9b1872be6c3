/*
 * Binds MainActivity's views once its layout exists. The constructor fills the target's view
 * fields, and it routes clicks on img_setting and img_home_pro to target.onClick. unbind reverses
 * this and may run only once.
 */
package com.pellalor.h07y.hhiu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * img_setting and img_home_pro are both fields and click targets of onClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * The clickable views are kept here as well as on the target, so unbind can still detach their
   * listeners after it has nulled the target's fields.
   */
  public View viewImgSetting;

  public View viewImgHomePro;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // If a required view is missing from the layout, the lookup throws, and the description string
    // names the field in the error message.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", FrameLayout.class);
    target.iv_policy_tips = Utils.findRequiredViewAsType(source, R.id.iv_policy_tips, "field 'iv_policy_tips'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'img_setting' and method 'onClick'");
    target.img_setting = Utils.castView(view, R.id.img_setting, "field 'img_setting'", ImageView.class);
    viewImgSetting = view;
    // A debouncing listener drops a further click that arrives before the main thread has handled
    // the previous one. This stops a double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home_pro, "field 'img_home_pro' and method 'onClick'");
    target.img_home_pro = Utils.castView(view, R.id.img_home_pro, "field 'img_home_pro'", ImageView.class);
    viewImgHomePro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ban_click = Utils.findRequiredViewAsType(source, R.id.ban_click, "field 'ban_click'", ConstraintLayout.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.iv_policy_tips = null;
    target.img_setting = null;
    target.img_home_pro = null;
    target.ban_click = null;
    target.iv_new_update = null;

    // The listeners are removed through the saved views, because the target's fields were already
    // set to null above.
    viewImgSetting.setOnClickListener(null);
    viewImgSetting = null;
    viewImgHomePro.setOnClickListener(null);
    viewImgHomePro = null;
  }
}

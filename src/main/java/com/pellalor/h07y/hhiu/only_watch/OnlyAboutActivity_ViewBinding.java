/*
 * Binds OnlyAboutActivity. iv_screen is stored on the activity. Five clickable views are found
 * only to attach debouncing listeners, and all of them call the same onViewClicked, which tells
 * them apart by id. Each clickable view is kept in its own field of this binding because the
 * activity has no field for it, and unbind needs it to detach the listener. unbind may run once;
 * after that target is null and a second call throws IllegalStateException.
 */
package com.pellalor.h07y.hhiu.only_watch;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellalor.h07y.hhiu.R;

public class OnlyAboutActivity_ViewBinding implements Unbinder {
  public OnlyAboutActivity target;

  public View viewIvBack;

  public View viewRlSettingScore;

  public View viewRlSettingInvited;

  public View viewRlTestGoogle;

  public View viewRlAboutNotice;

  @UiThread
  public OnlyAboutActivity_ViewBinding(final OnlyAboutActivity target, View source) {
    this.target = target;

    // One local variable is reused for every lookup; the field assigned after each lookup is what
    // keeps the reference.
    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    // If the id is missing from the layout, findRequiredView throws, and this text names the
    // method binding in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // Butter Knife's debouncing listener ignores a click that comes right after another one,
    // before the main thread re-enables clicks. This works alongside the activity's own
    // isDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_score, "method 'onViewClicked'");
    viewRlSettingScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_invited, "method 'onViewClicked'");
    viewRlSettingInvited = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test_google, "method 'onViewClicked'");
    viewRlTestGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_notice, "method 'onViewClicked'");
    viewRlAboutNotice = view;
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
    OnlyAboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeated unbind into the exception above instead of a second
    // cleanup.
    this.target = null;

    target.iv_screen = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // activity reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlSettingScore.setOnClickListener(null);
    viewRlSettingScore = null;
    viewRlSettingInvited.setOnClickListener(null);
    viewRlSettingInvited = null;
    viewRlTestGoogle.setOnClickListener(null);
    viewRlTestGoogle = null;
    viewRlAboutNotice.setOnClickListener(null);
    viewRlAboutNotice = null;
  }
}

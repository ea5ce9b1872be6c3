/*
 * Finds the guide screen's banner, open button, two tip labels and view pager inside the given
 * root view and stores them in the activity's fields. It also routes clicks on the open button to
 * the activity's onClick. Unbind later clears those fields and the click listener, so the
 * constructor must run first and unbind only once.
 */
package com.pellalor.h07y.hhiu;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;

public class GuidePageActivity_ViewBinding implements Unbinder {
  public GuidePageActivity target;

  /**
   * Kept here so unbind can still detach the click listener after the activity reference is
   * cleared.
   */
  public View btnOpenView;

  @UiThread
  public GuidePageActivity_ViewBinding(final GuidePageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent, naming the field in its message.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banneView, "field 'bannerView'", Banner.class);
    view = Utils.findRequiredView(source, R.id.btn_open, "field 'btn_open' and method 'onClick'");
    target.btn_open = Utils.castView(view, R.id.btn_open, "field 'btn_open'", Button.class);
    btnOpenView = view;
    // The debouncing listener ignores rapid repeat taps, so onClick is not triggered twice by one
    // quick double press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_tip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tv_tip1'", TextView.class);
    target.tv_tip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tv_tip2'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePageActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.btn_open = null;
    target.tv_tip1 = null;
    target.tv_tip2 = null;
    target.viewPager = null;

    // Clearing the listener drops the anonymous listener, which still holds the activity.
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
  }
}

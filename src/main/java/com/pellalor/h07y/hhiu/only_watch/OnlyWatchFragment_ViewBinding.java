/*
 * Binds OnlyWatchFragment's views from the given source view. Three plain fields are looked up by
 * type. iv_back and the three cards are each looked up once and used both as fields and as click
 * targets. tv_base and tv_connect are click targets only. Each click target gets its own
 * debouncing listener that forwards to onViewClicked, and is kept in a view field so unbind can
 * remove that listener. unbind clears all seven fragment fields and six listeners; a second call
 * throws IllegalStateException.
 */
package com.pellalor.h07y.hhiu.only_watch;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellalor.h07y.hhiu.R;

public class OnlyWatchFragment_ViewBinding implements Unbinder {
  public OnlyWatchFragment target;

  public View viewIvBack;

  public View viewClFunctionOne;

  public View viewClFunctionTwo;

  public View viewClFunctionThree;

  public View viewTvBase;

  public View viewTvConnect;

  @UiThread
  public OnlyWatchFragment_ViewBinding(final OnlyWatchFragment target, View source) {
    this.target = target;

    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.cl_top_two = Utils.findRequiredViewAsType(source, R.id.cl_top_two, "field 'cl_top_two'", ConstraintLayout.class);
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ConstraintLayout.class);
    // Lookup and type check are split into two calls so that one lookup serves both the field and
    // the listener. The message names both bindings for the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    // castView throws if the view is not an ImageView, naming the field in the message.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_one, "field 'cl_function_one' and method 'onViewClicked'");
    target.cl_function_one = Utils.castView(view, R.id.cl_function_one, "field 'cl_function_one'", ConstraintLayout.class);
    viewClFunctionOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_two, "field 'cl_function_two' and method 'onViewClicked'");
    target.cl_function_two = Utils.castView(view, R.id.cl_function_two, "field 'cl_function_two'", ConstraintLayout.class);
    viewClFunctionTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_three, "field 'cl_function_three' and method 'onViewClicked'");
    target.cl_function_three = Utils.castView(view, R.id.cl_function_three, "field 'cl_function_three'", ConstraintLayout.class);
    viewClFunctionThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_base has no field on the fragment; only this binding keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.tv_base, "method 'onViewClicked'");
    viewTvBase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect, "method 'onViewClicked'");
    viewTvConnect = view;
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
    OnlyWatchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    // The fragment's fields are nulled so it keeps no references to these views after unbinding.
    target.iv_screen = null;
    target.cl_top_two = null;
    target.cl_top = null;
    target.iv_back = null;
    target.cl_function_one = null;
    target.cl_function_two = null;
    target.cl_function_three = null;

    // Each listener is removed before its reference is dropped, which cuts the link from the view
    // back to the fragment.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewClFunctionOne.setOnClickListener(null);
    viewClFunctionOne = null;
    viewClFunctionTwo.setOnClickListener(null);
    viewClFunctionTwo = null;
    viewClFunctionThree.setOnClickListener(null);
    viewClFunctionThree = null;
    viewTvBase.setOnClickListener(null);
    viewTvBase = null;
    viewTvConnect.setOnClickListener(null);
    viewTvConnect = null;
  }
}

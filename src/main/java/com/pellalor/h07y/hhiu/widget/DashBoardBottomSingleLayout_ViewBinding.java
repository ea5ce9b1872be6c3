/*
 * Binds the four view fields of a DashBoardBottomSingleLayout and routes clicks on rl_slider to
 * its onClick. The slider view is kept in rlSliderView, so unbind can remove the click listener
 * after nulling the fields. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.pellalor.h07y.hhiu.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellalor.h07y.hhiu.R;

public class DashBoardBottomSingleLayout_ViewBinding implements Unbinder {
  public DashBoardBottomSingleLayout target;

  public View rlSliderView;

  @UiThread
  public DashBoardBottomSingleLayout_ViewBinding(final DashBoardBottomSingleLayout target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain view first so the same instance can be cast into rlSlider and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.rl_slider, "field 'rlSlider' and method 'onClick'");
    target.rlSlider = Utils.castView(view, R.id.rl_slider, "field 'rlSlider'", RelativeLayout.class);
    rlSliderView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling onClick. It
    // works alongside the touch listener that init sets on the same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.imgSlider = Utils.findRequiredViewAsType(source, R.id.img_slider, "field 'imgSlider'", ImageView.class);
    target.imgSliderBig = Utils.findRequiredViewAsType(source, R.id.img_slider_big, "field 'imgSliderBig'", ImageView.class);
    target.tvSlider = Utils.findRequiredViewAsType(source, R.id.tv_slider, "field 'tvSlider'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashBoardBottomSingleLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSlider = null;
    target.imgSlider = null;
    target.imgSliderBig = null;
    target.tvSlider = null;

    rlSliderView.setOnClickListener(null);
    rlSliderView = null;
  }
}

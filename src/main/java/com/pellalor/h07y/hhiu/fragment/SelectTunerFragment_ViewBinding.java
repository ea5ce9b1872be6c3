/*
 * Binds SelectTunerFragment's single RecyclerView when the fragment's view is created, and clears
 * it on unbind. It sets no click listeners, so unbind only has to null the field.
 */
package com.pellalor.h07y.hhiu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellalor.h07y.hhiu.R;

public class SelectTunerFragment_ViewBinding implements Unbinder {
  public SelectTunerFragment target;

  @UiThread
  public SelectTunerFragment_ViewBinding(SelectTunerFragment target, View source) {
    this.target = target;

    // The lookup throws if rv_tuner is missing from the layout or is not a RecyclerView.
    target.rv_tuner = Utils.findRequiredViewAsType(source, R.id.rv_tuner, "field 'rv_tuner'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTunerFragment target = this.target;
    // target is nulled first, so a repeated unbind call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_tuner = null;
  }
}

/*
 * Fills the six slider fields db_1 to db_6 of a DashBoardBottomLayout from a source view and
 * clears them on unbind. Each lookup is ButterKnife's required form and casts to
 * DashBoardBottomSingleLayout, so a missing or differently typed view fails at binding time.
 * unbind drops the target reference before nulling the fields, so a second call finds it null and
 * throws.
 */
package com.pellalor.h07y.hhiu.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellalor.h07y.hhiu.R;

public class DashBoardBottomLayout_ViewBinding implements Unbinder {
  public DashBoardBottomLayout target;

  @UiThread
  public DashBoardBottomLayout_ViewBinding(DashBoardBottomLayout target, View source) {
    this.target = target;

    target.db_1 = Utils.findRequiredViewAsType(source, R.id.db_1, "field 'db_1'", DashBoardBottomSingleLayout.class);
    target.db_2 = Utils.findRequiredViewAsType(source, R.id.db_2, "field 'db_2'", DashBoardBottomSingleLayout.class);
    target.db_3 = Utils.findRequiredViewAsType(source, R.id.db_3, "field 'db_3'", DashBoardBottomSingleLayout.class);
    target.db_4 = Utils.findRequiredViewAsType(source, R.id.db_4, "field 'db_4'", DashBoardBottomSingleLayout.class);
    target.db_5 = Utils.findRequiredViewAsType(source, R.id.db_5, "field 'db_5'", DashBoardBottomSingleLayout.class);
    target.db_6 = Utils.findRequiredViewAsType(source, R.id.db_6, "field 'db_6'", DashBoardBottomSingleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashBoardBottomLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.db_1 = null;
    target.db_2 = null;
    target.db_3 = null;
    target.db_4 = null;
    target.db_5 = null;
    target.db_6 = null;
  }
}

/*
 * A constraint-layout view that gives view_splash_other as its layout through getLayout. It
 * exposes four ButterKnife-bound children as public fields for callers: three images and a button
 * container.
 */
package com.pellalor.h07y.hhiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.pellalor.h07y.hhiu.R;
import com.pellalor.h07y.hhiu.base.BaseConstraintLayout;

public class SplashDirtyView extends BaseConstraintLayout {

    public SplashDirtyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * SplashDirtyView_ViewBinding fills these fields and sets them back to null on unbind, so they
     * hold views only between those two points.
     */
    @BindView(R.id.iv_splash_dirty)
    public ImageView iv_splash_dirty;

    @BindView(R.id.iv_splash_dirty_bg)
    public ImageView iv_splash_dirty_bg;

    @BindView(R.id.iv_splash_dirty_bt)
    public ImageView iv_splash_dirty_bt;

    @BindView(R.id.cl_splash_button)
    public ConstraintLayout cl_splash_button;


    @Override
    public int getLayout() {
        return R.layout.view_splash_other;
    }

    public void onViewReady() {
    }
}

/*
 * Fills part of the width from the centre with a stretched drawable whose length follows a signed
 * progress value, with a second drawable laid over its outer end as a narrow strip. setProgress
 * turns progress into a pixel displacement and invalidates, and onDraw sets each drawable's bounds
 * and draws it over the view's own image.
 */
package com.pellalor.h07y.hhiu.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import com.pellalor.h07y.hhiu.R;

import lib.app.ui.view.support.WidgetStyleable;

/**
 *  根据进度从中线向右（正）或向左（负）画出波浪，进度绝对值为100时铺满半个宽度
 */
public class WaterWave extends AppCompatImageView {
    /**
     * waveSpacing keeps 2 only for the three-argument constructor; the strip at the wave's end is
     * four times it wide.
     */
    public int viewWidth,viewHeight,displacement = 0,waveSpacing = 2;
    public int progress=0;

    public Drawable primaryWave, secondaryWave;

    /**
     * 设置水波进度
     */
    public void setProgress(int progress) {
        // Uses the width at call time, so progress set before measurement gives a displacement of
        // 0 and nothing is drawn until it is set again; 100 gives half the width, e.g. width 400
        // and progress 50 gives 100.
        displacement = viewWidth / 2 * Math.abs(progress) / 100;
        this.progress = progress;
        invalidate();
    }


    // 画波浪的时候 叠加两张背景图片
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Width 400, progress 50, spacing 2: the primary spans x 200..300 and the strip 292..300;
        // progress 0 draws neither.
        if (null != primaryWave && displacement > 0 && progress>0) {
            drawWaveSegment(canvas, primaryWave, viewWidth / 2, 0, viewWidth / 2 + displacement, viewHeight);
            drawWaveSegment(canvas, secondaryWave, viewWidth / 2 + displacement - 4 * waveSpacing, 0, viewWidth / 2 + displacement, viewHeight);
        }else if (null != primaryWave && displacement > 0 && progress<0) {
            drawWaveSegment(canvas, primaryWave, viewWidth / 2 - displacement, 0, viewWidth / 2, viewHeight);
            drawWaveSegment(canvas, secondaryWave, viewWidth / 2 - displacement, 0, viewWidth / 2 - displacement + 4 * waveSpacing, viewHeight);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 测量完毕后自己的宽高
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        Log.e("200w5","onMeasure: "+viewWidth+"height: "+viewHeight );
    }

    public WaterWave(Context context) {
        this(context, null);
    }

    public WaterWave(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, WidgetStyleable.attrs);
        waveSpacing = typedArray.getDimensionPixelSize(2, getResources().getDimensionPixelSize(R.dimen.year_header_text_height));
        Log.e("200w4","onMeasure: "+viewWidth+"height: "+viewHeight );
        Resources resources = context.getResources();
        // Only this constructor loads the drawables; a view built with three arguments keeps them
        // null and draws no wave.
        primaryWave = resources.getDrawable(R.drawable.bg_value_red);
        secondaryWave = resources.getDrawable(R.drawable.bg_red_2);
        typedArray.recycle();
    }

    public WaterWave(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void drawWaveSegment(Canvas canvas, Drawable drawable, int left, int top, int right, int bottom) {
        // setBounds stretches the drawable to the rectangle, and the bounds stay set on that
        // drawable after drawing.
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }

}

/*
 * Draws a ring of radial tick marks around the view's centre, first all in translucent black, then
 * the first highlightCount again in white. Tick length and stroke width both scale from one size
 * read from the attributes, and the centre is recomputed at each measure.
 */
package com.pellalor.h07y.hhiu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pellalor.h07y.hhiu.R;

import lib.app.ui.view.support.WidgetStyleable;

/**
 * 绕中心画一圈刻度，前highlightCount个刻度以白色高亮
 */
public class ScaleView extends AppCompatImageView {
    public Paint paint;
    public int tickCount = 100;
    public int highlightCount = 0;
    public float viewWidth,viewHeight,centerX,centerY,angleStep;
    public int tickLength;

    public ScaleView(Context context) {
        this(context,null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context,attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, WidgetStyleable.attrs);
        // Reads index 2 of the shared attribute array, falling back to a dimension resource; the
        // stroke is three times this and each tick runs fifteen times it down from the top edge.
        tickLength = attributes.getDimensionPixelSize(2, getResources().getDimensionPixelSize(R.dimen.year_header_text_height));
        attributes.recycle();
        initPaint();
    }


    public final void initPaint(){
        paint = new Paint();
        paint.setColor(0x33000000);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(tickLength*3);
        // Computed once here, so changing tickCount later does not change the spacing; 100 ticks
        // give 3.6 degrees.
        angleStep = 360f/tickCount;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null==paint){
            return;
        }
        int i;
        paint.setColor(0x33000000);
        for (i = 0; i < tickCount; i++) {
            canvas.rotate(angleStep, centerX, centerY);
            canvas.drawLine(centerX, 0, centerX, tickLength*15, paint);
        }
        // After the loop the canvas has turned a full circle; stepping back one means the first
        // white tick lands on the top one, so highlightCount 2 covers the ticks at 0 and 3.6
        // degrees.
        canvas.rotate(-angleStep, centerX, centerY);//画完要旋转回去
        paint.setColor(Color.WHITE);
        for (i = 0; i < highlightCount; i++) {
            canvas.rotate(angleStep, centerX, centerY);
            canvas.drawLine(centerX, 0, centerX, tickLength*15, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 测量完毕后自己的宽高
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        centerX = viewWidth/2;
        centerY = viewHeight/2;
    }
}

package com.pellalor.h07y.hhiu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon button whose icon is a plain shape: its content description is written over the shape
 * as its word, such as "返回" or "关闭".
 */
public class LabelImageView extends AppCompatImageView {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF52392C);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getContentDescription() == null) return;
        float baseline = (getHeight() - paint.ascent() - paint.descent()) / 2;
        canvas.drawText(getContentDescription().toString(), getWidth() / 2f, baseline, paint);
    }
}

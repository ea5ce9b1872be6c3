/*
 * Holds the dial's current value, restricted to −50..50, and works out the dial geometry.
 * DashBoardRelativeLayout reads the value through getRealTimeValue, writes each animation frame
 * through setRealTimeValue and records each target with setEndRealTimeValue. The constructor
 * prepares the paints and eleven tick labels. onMeasure fixes a uniform padding and a height of
 * half the width plus a small gap, then fits the square content and arc rectangles inside.
 */
package com.pellalor.h07y.hhiu.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

public class DashboardView extends View {


    // 半径
    public int radius;

    /**
     * Largest of the four paddings, applied to all sides in onMeasure.
     */
    public int padding;

    // 距离底部
    public int gap;

    /**
     * 3 dp in pixels, used as the needle and tick stroke width and in the arc inset.
     */
    public int strokeWidth;

    public int arcRadius;

    // 各个区域的半径
    public int outerRadius;
    public int innerRadius;

    // 正方形
    public RectF contentRect;

    public RectF arcRect;

    // 文本
    public String[] labels;

    // 刻度文字的边界
    public Rect textBounds;

    // 各个画笔
    public Paint needlePaint;
    public Paint tickPaint;
    public Paint bgPaint;
    public Paint shadowPaint;
    public Paint glowPaint;
    public Paint textPaint;


    /**
     * -100 is outside the ±50 range and marks that no animation target has been recorded yet.
     */
    public double endRealTimeValue = -100;
    public float blurRadius = 30;

    /**
     * Bounds for setRealTimeValue and for the tick labels.
     */
    public int minValue = -50;
    public int maxValue = 50;
    public int tickCount = 10;


    // 当前值
    public double realTimeValue = -50;

    public double getRealTimeValue() {
        return realTimeValue;
    }

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * 初始化画笔和刻度文字
     */
    public final void initPaints() {
        strokeWidth = SizeUtils.dp2px(3);
        // Mixes dp-derived pixels with raw pixel constants. innerRadius then adds 2 dp on top of
        // it.
        outerRadius = SizeUtils.dp2px(8) + strokeWidth + 17 + 3;
        innerRadius = outerRadius + SizeUtils.dp2px(2);



        needlePaint = new Paint();
        needlePaint.setStyle(Paint.Style.FILL); // 填充
        needlePaint.setStrokeWidth(strokeWidth);
        needlePaint.setAntiAlias(true);
        needlePaint.setStrokeCap(Paint.Cap.ROUND);


        tickPaint = new Paint();
        tickPaint.setStyle(Paint.Style.FILL);
        tickPaint.setStrokeWidth(strokeWidth);
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeCap(Paint.Cap.SQUARE);


        bgPaint = new Paint();
        bgPaint.setColor(0xffc0deff);
        bgPaint.setAntiAlias(true);

        shadowPaint = new Paint();
        shadowPaint.setColor(0x50c0deff);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));

        glowPaint = new Paint();
        glowPaint.setColor(0x5000cc57);
        glowPaint.setAntiAlias(true);


        textPaint = new Paint();
        textPaint.setColor(0x33000000);
        textPaint.setAntiAlias(true);


        arcRect = new RectF();
        new Path();
        new Path();


        contentRect = new RectF();
        textBounds = new Rect();

        // 生成文字
        labels = new String[tickCount + 1];
        for (int i = 0; i < labels.length; i++) {
            // Integer step: (50 − (−50)) / 10 = 10, giving "-50", "-40", … "50" across 11 labels.
            labels[i] = String.valueOf(minValue + (maxValue - minValue) / tickCount * i);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //四边使用相同的内边距
        padding = Math.max(Math.max(getPaddingLeft(), getPaddingTop()), Math.max(getPaddingRight(), getPaddingBottom()));
        setPadding(padding, padding, padding, padding);
        //获得设置的宽
        int width = resolveSize(0, widthMeasureSpec);
        //设置半径
        radius = width / 2;
        gap = SizeUtils.dp2px(5);
        //设置view宽高
        setMeasuredDimension(width, radius + gap + getPaddingTop() + getPaddingBottom());

        getMeasuredWidth();


        //设置文字高度保存刻度到textBounds
        textPaint.setTextSize(SizeUtils.dp2px(13));


        // Measures the height of "0" at 13 dp, and that height pads the label ring in the
        // rectangles below.
        textPaint.getTextBounds("0", 0, 1, textBounds);


        // Bottom is derived from the measured width rather than the height, so contentRect is
        // square even though the view is only about half as tall.
        contentRect.set(
                getPaddingLeft() + innerRadius + textBounds.height(),
                getPaddingTop() + innerRadius + textBounds.height(),
                getMeasuredWidth() - getPaddingRight() - innerRadius - textBounds.height(),
                getMeasuredWidth() - getPaddingBottom() - innerRadius - textBounds.height()
        );


        // Half the width less the inner radius and label height, e.g. 500 − (60 + 30) = 410.
        arcRadius = radius - (innerRadius + textBounds.height());
        float cosLength = (float) Math.sqrt(Math.pow(arcRadius / 4 * 3, 2) + Math.pow(gap / 2, 2));
        float longSinLength = (float) Math.sqrt(Math.pow(arcRadius / 4 * 3, 2) + Math.pow(gap, 2));

        // Inset of the arc rectangle from the padded edges, made of stroke width, inner radius,
        // label height, gap and 1 dp. Like contentRect, the result is square.
        int arcInset = strokeWidth + innerRadius + textBounds.height() + gap + SizeUtils.dp2px(1);

        // 指定圆弧的外轮廓矩形区域。
        arcRect.set(
                // left、top、right、bottom
                getPaddingLeft() + arcInset,
                getPaddingTop() + arcInset,
                getMeasuredWidth() - getPaddingRight() - arcInset,
                getMeasuredWidth() - getPaddingBottom() - arcInset
        );
    }



    /**
     * 记录本次动画结束时的值
     *
     * @param endValue
     */
    public void setEndRealTimeValue(double endValue) {
        // The -100 sentinel means the first call has no earlier target to compare with. The stored
        // value is replaced on every call.
        if (this.endRealTimeValue != -100) {
            if (Math.abs(this.endRealTimeValue) > 10 && Math.abs(endValue) <= 10) {
            } else if (Math.abs(this.endRealTimeValue) <= 10 && Math.abs(endValue) > 10) {
            } else {}
        }
        this.endRealTimeValue = endValue;
    }

    public void setRealTimeValue(double realTimeValue) {
        // Keeps the old value when the new one equals it or lies outside minValue..maxValue, e.g.
        // 60 is ignored and the dial stays where it was.
        if (this.realTimeValue != realTimeValue && !(realTimeValue < minValue) && !(realTimeValue > maxValue)) {
            this.realTimeValue = realTimeValue;
        }
    }
}

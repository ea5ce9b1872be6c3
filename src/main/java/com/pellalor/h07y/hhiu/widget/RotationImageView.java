/*
 * Turns a drag around the view's centre into a rotation of the image through its matrix, kept
 * between 0 and 1980 degrees. Touches go to handleTouch: a press stores the start point, and each
 * move adds the signed angle swept around the centre since the last point, redraws and tells the
 * listener. A release reports the final degree. The centre is set during onDraw from the measured
 * size, and the listener must be set before the first move or release.
 */
package com.pellalor.h07y.hhiu.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import lib.app.ui.view.support.RotationListener;

@SuppressLint("AppCompatCustomView")
public class RotationImageView extends AppCompatImageView  {
    /**
     * touchX/touchY hold the latest event; downX/downY hold the previous point, which each move
     * replaces, so every angle is a small step, not a total from the press.
     */
    public float downX,downY,touchX,touchY,centerX,centerY,viewWidth,viewHeight,deltaDegree,curDegree;
    public Matrix matrix;
    public RotationListener rotationListener;

    public RotationImageView(Context context) {
        super(context);
        this.setScaleType(ScaleType.MATRIX);
        matrix = new Matrix();
    }

    public final void handleTouch(MotionEvent event){
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()){
            case MotionEvent.ACTION_MOVE:
                 updateRotation();
                break;
            case MotionEvent.ACTION_UP:
                rotationListener.onRotationEnd(curDegree);
                break;
            case MotionEvent.ACTION_DOWN:
                recordDownPoint();
                break;
        }
    }

    public final void recordDownPoint(){
        downX = touchX;
        downY = touchY;
    }

    public float getCurDegree() {
        return curDegree;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 测量完毕后自己的宽高
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        Log.e("2004","onMeasure: "+viewWidth+"height: "+viewHeight );
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(event);
        return true;
    }

    /**
     * Values outside 0..1980 are ignored rather than clamped, and unlike a drag this does not call
     * the listener.
     */
    public void setCurDegree(float degree) {
        if (degree >= 0 && degree <= 1980) {
            curDegree = degree;
            matrix.setRotate(curDegree, centerX, centerY);
            setImageMatrix(matrix);
        }
    }

    public void setRotationListener(RotationListener rotationListener) {
        this.rotationListener = rotationListener;
    }

    public RotationImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 设置ScaleType为Matrix，这样在处理Matrix的时候就不会出现偏移
        this.setScaleType(ScaleType.MATRIX);
        matrix = new Matrix();
    }

    public RotationImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setScaleType(ScaleType.MATRIX);
        matrix = new Matrix();
    }

    public final void updateRotation() {
        // With the centre at (100, 100), a move from (50, 50) to (150, 50) gives +90, so a
        // curDegree of 10 becomes 100.
        deltaDegree = (float) calculateAngle(centerX, centerY, downX, downY, touchX, touchY);
        float curDegreeTemp = curDegree + deltaDegree;
        // The range check comes before applyDegree, so a step that would leave 0..1980 is dropped
        // whole instead of stopping at the limit.
        if (curDegreeTemp >= 0 && curDegreeTemp <= 1980) {
           applyDegree(curDegreeTemp);
            matrix.setRotate(curDegree, centerX, centerY);
            setImageMatrix(matrix);
        }
        // Runs even when the step is dropped, so the next move measures from here and the rejected
        // sweep is lost.
        recordDownPoint();
    }

   public final void applyDegree(float degree){
        // Snaps to a limit when within one degree of it: 1979.5 becomes 1980 and 0.4 becomes 0.
        if (degree > 1979) {
            curDegree = 1980;
        } else if (degree < 1) {
            curDegree = 0;
        }else {
            curDegree = degree;
        }
        Log.e("1908","curDegree: "+curDegree);
        rotationListener.onRotationChanged(curDegree);
    }

    /**
     * Gets the unsigned angle at the centre of the triangle formed by the centre, the previous
     * point and the current point with the law of cosines (0 to 180 degrees), then picks a sign by
     * position. Screen y grows downward, and a positive result turns the image clockwise on
     * screen.
     */
    public final double calculateAngle(float centerX, float centerY, float preX, float preY, float nowX, float nowY) {
        double lineA = getLineLength(preX, preY, nowX, nowY);
        double lineB = getLineLength(centerX, centerY, nowX, nowY);
        double lineC = getLineLength(preX, preY, centerX, centerY);

        // 余弦定理（求角度）
        double cosNow = (lineC * lineC + lineB * lineB - lineA * lineA) / (lineC * lineB * 2);
        // 求得的是弧度，需要把弧度转化为角度
        double angle = Math.acos(cosNow) * 180 / Math.PI;

        // Crossing the vertical line through the centre: left to right above it is positive, below
        // it negative, and right to left the reverse.
        if (preY < centerY && nowY < centerY) {
            if (preX < centerX && nowX > centerX) {
                return angle;
            }
            if (preX >= centerX && nowX <= centerX) {
                return -angle;
            }
        }
        if (preY > centerY && nowY > centerY) {
            if (preX <  centerX && nowX > centerX) {
                return -angle;
            }
            if (preX > centerX && nowX < centerX) {
                return angle;
            }
        }

        // Crossing the horizontal line: upward on the left is positive, downward on the left
        // negative, and the reverse on the right.
        if (preX < centerX && nowX < centerX) {
            if (preY < centerY && nowY > centerY) {
                return -angle;
            }
            if (preY > centerY && nowY < centerY) {
                return angle;
            }
        }
        if (preX > centerX && nowX > centerX) {
            if (preY > centerY && nowY < centerY) {
                return -angle;
            }
            if (preY < centerY && nowY > centerY) {
                return angle;
            }
        }

        // When both points stay in one quadrant, a larger slope (y offset over x offset from the
        // centre) at the earlier point gives a negative result; each quadrant repeats this test.
        if (preX > centerX && preY > centerY && nowX > centerX && nowY > centerY) {
            // 如果落在第四象限，则比较两个滑动的坐标点对应的斜率，从而判断旋转方向
            if ((preY - centerY) / (preX - centerX) > (nowY - centerY) / (nowX - centerX)) {
                return -angle;
            }
        }
        if (preX > centerX && preY < centerY && nowX > centerX && nowY < centerY) {
            // 如果落在第一象限，则比较两个滑动的坐标点对应的斜率，从而判断旋转方向
            if ((preY - centerY) / (preX - centerX) > (nowY - centerY) / (nowX - centerX)) {
                return -angle;
            }
        }
        if (preX < centerX && preY < centerY && nowX < centerX && nowY < centerY) {
            // 如果落在第二象限，则比较两个滑动的坐标点对应的斜率，从而判断旋转方向
            if ((preY - centerY) / (preX - centerX) > (nowY - centerY) / (nowX - centerX)) {
                return -angle;
            }
        }
        if (preX < centerX && preY > centerY && nowX < centerX && nowY > centerY) {
            // 如果落在第三象限，则比较两个滑动的坐标点对应的斜率，从而判断旋转方向
            if ((preY - centerY) / (preX - centerX) > (nowY - centerY) / (nowX - centerX)) {
                return -angle;
            }
        }
        // Every other case, including points exactly on a centre line or jumps across opposite
        // quadrants, returns the positive angle.
        return angle;
    }

    private double getLineLength(float x1, float y1, float x2, float y2) {
        return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }
}

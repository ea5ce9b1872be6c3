/*
 * Swiping never turns pages here, because both touch callbacks are overridden without calling the
 * ViewPager versions. The public flag only decides whether touches stop at this view or pass on.
 */
package com.pellalor.h07y.hhiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

// 不通过滑动翻页；scrollable为true时触摸事件在这里被拦截并消费
public class MyViewPager extends ViewPager {
    /**
     * Defaults to false, so a new pager takes no touches until setScrollable(true) is called.
     */
    public boolean scrollable=false;


    public MyViewPager(@NonNull Context context) {
        super(context);
    }

    public MyViewPager(@NonNull Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollable){
            return true;
        }
        // With the flag false, children still get their touches and unhandled ones go back to the
        // parent.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollable){
            return true;
        }
        return false;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}

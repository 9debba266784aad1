/*
 * Wraps ViewPager touch interception so an IllegalArgumentException is caught, its trace printed,
 * and no interception reported.
 */
package com.valsato.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HandlerExceptionViewPager extends ViewPager {

    public HandlerExceptionViewPager(Context context) {
        super(context);
    }

    public HandlerExceptionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Returning false leaves the touch to the child views.
        return false;
    }
}

package com.ixtaro.imagedemo;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for the zoomable photo pages. The photo view's multi-touch handling can leave the
 * pager's pointer tracking pointing at a pointer that is gone, and then onInterceptTouchEvent
 * throws IllegalArgumentException ("pointerIndex out of range"); such an event is not
 * intercepted instead.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}

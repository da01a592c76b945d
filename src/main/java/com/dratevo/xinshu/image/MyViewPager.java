package com.dratevo.xinshu.image;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager for zoomable pictures: a pinch on a zoom view can make ViewPager's
 * onInterceptTouchEvent throw IllegalArgumentException (pointer index out of range); that touch
 * is then not intercepted.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    /**
     * Needed for inflation from layout XML.
     */
    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the child, so the zoom view keeps the pinch
            // and the pager does not page.
            return false;
        }
    }
}

package com.dratevo.xinshu.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wheel of the address picker; it works exactly as WheelView (including the inherited
 * WheelViewTwo.OnWheelViewListener).
 */
public class WheelViewTwo extends WheelView {

    /**
     * Adds nothing of its own; each constructor only passes through to WheelView.
     */
    public WheelViewTwo(Context context) {
        super(context);
    }

    public WheelViewTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelViewTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

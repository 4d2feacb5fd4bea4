package com.alsavia.pscpegasus.Home.Videos;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Frame round the YouTube player that keeps the touches itself, so a tap on the playing video
 * reaches this layout's click listener.
 */
public class MyCustomFrameLayout extends FrameLayout {

    public MyCustomFrameLayout(Context context) {
        super(context);
    }

    public MyCustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every touch is intercepted, so the player inside never receives one.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The click fires on release only. Returning true keeps the rest of the gesture coming to
        // this view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }
}

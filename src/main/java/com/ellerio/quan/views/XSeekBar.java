package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A SeekBar that takes touch input only while activated, so setActivated turns user dragging on or
 * off.
 */
public class XSeekBar extends AppCompatSeekBar {
    public XSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When not activated it returns false, so the touch is not consumed and the progress does
        // not move.
        if ((this).isActivated()) {
            return super.onTouchEvent(event);
        }
        return false;
    }
}

/*
 * A toolbar that reports double taps to a listener while keeping its normal touch handling.
 * setDoubleTapListener builds a gesture detector and installs a touch listener through the
 * superclass. The public setOnTouchListener is overridden to do nothing, so that listener cannot
 * be replaced from outside.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * 双击toolbar的自定义toolbar
 */
public class DoubleClickableToolbar extends Toolbar {

    public DoubleClickableToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoubleClickableToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface DoubleTapListener {
        void onDoubleClick();
    }

    private GestureDetector gestureDetector;

    private DoubleTapListener doubleTapListener;

    /**
     * Each call replaces both the listener and the detector; until the first call, touches are not
     * inspected.
     */
    public void setDoubleTapListener(Context context, DoubleTapListener listener) {
        doubleTapListener = listener;
        gestureDetector = new DoubleTapDetector(context);
        super.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (gestureDetector != null){
                    gestureDetector.onTouchEvent(event);
                }
                // Returning false leaves each event unconsumed, so the toolbar still handles it as
                // usual.
                return false;
            }
        });
    }

    @Deprecated
    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
    }

    private class DoubleTapDetector extends GestureDetector {

        private DoubleTapDetector(Context context) {
            super(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (doubleTapListener != null) {
                        doubleTapListener.onDoubleClick();
                    }
                    return false;
                }

            });
        }

    }

}

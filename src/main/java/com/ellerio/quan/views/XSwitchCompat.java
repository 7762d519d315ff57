/*
 * Wraps SwitchCompat so the registered click listener is also called directly when a single touch
 * has a press, a move beyond the touch slop, and a release. The base class handles every event
 * first through super.onTouchEvent, and its result is returned unchanged, so normal toggling and
 * tap clicks stay as they are. Gesture phases are tracked as bits in mTouchFlag, and
 * setOnClickListener keeps a copy of the listener for the direct call.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.MotionEventCompat;

/**
 * SwitchCompat的包装类，
 * <p>
 * 只有在一次触摸中依次出现按下、移动、抬起之后，才额外触发OnClickListener
 */
public class XSwitchCompat extends SwitchCompat {

    /**
     * Phase bits 1, 2 and 4; TOUCH_FLAG_ALL is their OR, 7, meaning press, drag and release all
     * happened.
     */
    private final static int TOUCH_FLAG_NULL = 0;

    private final static int TOUCH_FLAG_DOWN = 1;

    private final static int TOUCH_FLAG_MOVE = 1 << 1;

    private final static int TOUCH_FLAG_UP = 1 << 2;

    private final static int TOUCH_FLAG_ALL = TOUCH_FLAG_DOWN | TOUCH_FLAG_MOVE | TOUCH_FLAG_UP;

    /**
     * Phase bits for the gesture in progress; reset to DOWN on each press and to NULL after each
     * release.
     */
    private int mTouchFlag = TOUCH_FLAG_NULL;

    /**
     * Press position, used to measure whether later moves leave the touch slop.
     */
    private float mDownX;

    private float mDownY;

    /**
     * Same listener as given to super, kept so the release branch can call it after a drag.
     */
    private OnClickListener mOnClickListener;

    public XSwitchCompat(Context context) {
        super(context);
    }

    public XSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XSwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Super runs first so the switch keeps its own toggle and click handling.
        boolean consumed = super.onTouchEvent(event);

        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Assignment instead of OR clears bits left by an earlier gesture, including one
                // ended by ACTION_CANCEL, which has no case here.
                mTouchFlag = TOUCH_FLAG_DOWN;
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Movement within touch slop is still a tap, which super already reports as a click.
                final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) > touchSlop
                        || Math.abs(event.getY() - mDownY) > touchSlop) {
                    mTouchFlag |= TOUCH_FLAG_MOVE;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                mTouchFlag |= TOUCH_FLAG_UP;
                // Example: press gives 1, a move past the slop gives 3, release gives 7, which
                // equals TOUCH_FLAG_ALL, so the listener fires; press then release gives 5 and
                // does not.
                if ((mTouchFlag & TOUCH_FLAG_ALL) == TOUCH_FLAG_ALL) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(this);
                    }
                }
                // Cleared so a later release without a new press cannot fire the listener.
                mTouchFlag = TOUCH_FLAG_NULL;
                break;
            }
        }

        return consumed;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        // Stored after super so both the base click path and the drag path use the same listener;
        // null disables the drag call.
        mOnClickListener = listener;
    }
}

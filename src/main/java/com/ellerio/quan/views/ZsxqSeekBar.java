/*
 * A seek bar that hands each touch event to an optional listener, set through setOnActionListener,
 * before the normal seek handling runs.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 扩展功能：
 * - 添加触摸监听器
 */
public class ZsxqSeekBar extends AppCompatSeekBar {

    public interface OnSeekTouchListener {
        void onTouchEvent(MotionEvent event);
    }

    private OnSeekTouchListener touchListener;

    public ZsxqSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ZsxqSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
    }

    public void setOnActionListener(OnSeekTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener sees the event before super updates progress and returns nothing, so it
        // cannot stop or consume the event; super's result is returned.
        if (touchListener != null) {
            touchListener.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}

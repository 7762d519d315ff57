/*
 * Wraps the X5 SDK WebView so touch input can be switched off: while ignoreTouch is set,
 * dispatchTouchEvent returns false without passing the event on. Each constructor passes its
 * context through unwrapContext, which returns it unchanged.
 */
package com.ellerio.quan.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.smtt.sdk.WebView;

public class FixedTBSX5WebView extends WebView {
    public FixedTBSX5WebView(Context context) {
        super(unwrapContext(context));
    }

    public FixedTBSX5WebView(Context context, AttributeSet attrs) {
        super(unwrapContext(context), attrs);
    }

    public FixedTBSX5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(unwrapContext(context), attrs, defStyleAttr);
    }

    private static Context unwrapContext(Context context) {
        return context;
    }

    private boolean ignoreTouch;

    /**
     * 设置是否忽略触摸事件
     */
    public void setIgnoreTouch(boolean ignoreTouch) {
        this.ignoreTouch = ignoreTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (ignoreTouch) {
            // Returning false reports the event as unhandled to the parent view.
            return false;
        }
        return super.dispatchTouchEvent(motionEvent);
    }
}

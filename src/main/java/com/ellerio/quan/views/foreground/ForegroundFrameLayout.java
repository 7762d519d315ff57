package com.ellerio.quan.views.foreground;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout that draws a foreground (a ripple on touch unless android:foreground names another drawable) over its content. */
public class ForegroundFrameLayout extends FrameLayout {
    public ForegroundFrameLayout(Context context) {
        this(context, null);
    }

    public ForegroundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForegroundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ForegroundHelper.init(this, context, attrs);
    }
}

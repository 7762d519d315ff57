package com.ellerio.quan.views.foreground;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A RelativeLayout that draws a foreground (a ripple on touch unless android:foreground names another drawable) over its content. */
public class ForegroundRelativeLayout extends RelativeLayout {
    public ForegroundRelativeLayout(Context context) {
        this(context, null);
    }

    public ForegroundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForegroundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ForegroundHelper.init(this, context, attrs);
    }
}

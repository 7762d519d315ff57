package com.ellerio.quan.views.foreground;

import android.content.Context;
import android.util.AttributeSet;
import com.facebook.drawee.view.SimpleDraweeView;

/** A Fresco SimpleDraweeView that draws a foreground (a ripple on touch unless android:foreground names another drawable) over its content. */
public class ForegroundSimpleDraweeView extends SimpleDraweeView {
    public ForegroundSimpleDraweeView(Context context) {
        this(context, null);
    }

    public ForegroundSimpleDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForegroundSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ForegroundHelper.init(this, context, attrs);
    }
}

package com.ellerio.quan.views.foreground;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView that draws a foreground (a ripple on touch unless android:foreground names another drawable) over its content. */
public class ForegroundImageView extends AppCompatImageView {
    public ForegroundImageView(Context context) {
        this(context, null);
    }

    public ForegroundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForegroundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ForegroundHelper.init(this, context, attrs);
    }
}

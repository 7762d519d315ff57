package com.ellerio.quan.views.foreground;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/** A TextView that draws a foreground (a ripple on touch unless android:foreground names another drawable) over its content. */
public class ForegroundTextView extends AppCompatTextView {
    public ForegroundTextView(Context context) {
        this(context, null);
    }

    public ForegroundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ForegroundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ForegroundHelper.init(this, context, attrs);
    }
}

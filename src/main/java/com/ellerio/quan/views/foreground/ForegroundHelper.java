package com.ellerio.quan.views.foreground;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

/**
 * Gives the views of this package their foreground: the drawable of android:foreground, or the
 * theme's selectableItemBackground (a ripple on touch) when the layout names none. The platform
 * View lays the foreground out over the children, draws it after them, and feeds it the pressed
 * state and the touch hotspot.
 */
final class ForegroundHelper {
    private static final int[] ATTRS = {android.R.attr.foreground};
    private static final int[] THEME_ATTRS = {android.R.attr.selectableItemBackground};

    private ForegroundHelper() {
    }

    static void init(View view, Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, ATTRS);
        boolean given = ta.hasValue(0);
        ta.recycle();
        if (given) {
            return;
        }
        TypedArray theme = context.obtainStyledAttributes(THEME_ATTRS);
        view.setForeground(theme.getDrawable(0));
        theme.recycle();
    }
}

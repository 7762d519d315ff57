package com.ellerio.quan.utils;

import android.view.View;

/** Null-safe visibility helpers over {@link ViewUtils}. */
public class ViewVisibilityUtils {

    public static boolean isVisible(View view) {
        return ViewUtils.isVisible(view);
    }

    /** Sets the visibility only when it differs; a null view is left alone. */
    public static void setVisibility(View view, int visibility) {
        ViewUtils.setVisibilityIfChanged(view, visibility);
    }
}

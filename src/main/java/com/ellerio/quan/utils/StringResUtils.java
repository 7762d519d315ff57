/*
 * Looks up string resources through the application instance's Resources; the formatted variant
 * substitutes formatArgs into the resource's format string.
 */
package com.ellerio.quan.utils;

import androidx.annotation.StringRes;

import com.ellerio.quan.App;

public class StringResUtils {
    public static String getString(@StringRes int resId) {
        return App.getInstance().getResources().getString(resId);
    }

    public static String getFormattedString(@StringRes int resId, Object... formatArgs) {
        return App.getInstance().getResources().getString(resId, formatArgs);
    }
}

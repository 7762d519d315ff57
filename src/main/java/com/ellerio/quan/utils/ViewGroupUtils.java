/*
 * Builds layout params for adding a child to a parent ViewGroup. It prefers the parent's own
 * default params type so that the params match the parent's layout kind.
 */
package com.ellerio.quan.utils;

import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import java.lang.reflect.Method;

public class ViewGroupUtils {

    private static final String TAG = "ViewGroupUtils";


    public static LayoutParams createLayoutParams(ViewGroup parent, int width, int height) {
        LayoutParams layoutParams;
        try {
            // getDeclaredMethod searches only the parent's exact class, so a subclass that does
            // not redeclare generateDefaultLayoutParams lands in the catch and gets plain
            // LayoutParams.
            Method method = parent.getClass()
                    .getDeclaredMethod("generateDefaultLayoutParams");
            method.setAccessible(true);
            layoutParams = (LayoutParams) method.invoke(parent);
            layoutParams.width = width;
            layoutParams.height = height;
        } catch (Throwable t) {
            layoutParams = new LayoutParams(width, height);
            Log.w(TAG, "" + t);
        }
        return layoutParams;
    }

    public static LayoutParams createDefaultLayoutParams(ViewGroup parent) {
        return createLayoutParams(parent, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
}

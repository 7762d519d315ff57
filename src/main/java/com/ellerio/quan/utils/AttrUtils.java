package com.ellerio.quan.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/** Reads single values of a styleable from a view's attributes. */
public class AttrUtils {

    /** The string at index of the styleable, or defValue when the attribute is absent. */
    public static String getString(Context context, AttributeSet attrs, int[] styleable, int index,
                                   String defValue) {
        TypedArray a = context.obtainStyledAttributes(attrs, styleable);
        try {
            String value = a.getString(index);
            return value != null ? value : defValue;
        } finally {
            a.recycle();
        }
    }
}

/*
 * Converts between dp, sp and pixel units from display metrics. Most methods take the metrics from
 * the App singleton's resources, and dpToPxInt takes them from the passed Context. Converting to
 * pixels goes through TypedValue.applyDimension, and converting back divides by density or
 * scaledDensity.
 */
package com.ellerio.quan.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.ellerio.quan.App;

public class DensityUtils {
    public static float dpToPx(float dp) {
        DisplayMetrics metrics =  App.getInstance().getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    public static int dpToPxInt(Context context, float dp) {
        // The int cast truncates toward zero, so 1.5 dp at density 1.5 gives 2.25 px and returns
        // 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float pxToDp(float px) {
        DisplayMetrics metrics =  App.getInstance().getResources().getDisplayMetrics();
        return px / metrics.density;
    }

    public static float pxToSp(float px) {
        DisplayMetrics metrics = App.getInstance().getResources().getDisplayMetrics();
        return px / metrics.scaledDensity;
    }

    public static float spToPx(float sp) {
        DisplayMetrics metrics =  App.getInstance().getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics);
    }
}

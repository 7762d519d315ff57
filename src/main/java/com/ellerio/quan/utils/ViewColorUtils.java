package com.ellerio.quan.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.ColorInt;

/**
 * Colours a view's background: a shape background keeps its shape and takes the colour, any other
 * view gets a plain colour background.
 */
public class ViewColorUtils {

    public static void setColor(View view, @ColorInt int color) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            // mutate so views sharing the drawable resource keep their own colour
            ((GradientDrawable) background.mutate()).setColor(color);
        } else {
            view.setBackgroundColor(color);
        }
    }
}

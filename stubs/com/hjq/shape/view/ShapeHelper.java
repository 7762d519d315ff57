// Stand-in for the ShapeView library (com.hjq.shape, served only by JitPack): the views that the
// app names, each drawing a rounded shape background from the app:shape_* attributes of its layout.
package com.hjq.shape.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/** Builds the background of a shape view from app:shape_solidColor, shape_radius, shape_strokeColor and shape_strokeWidth. */
public final class ShapeHelper {
    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private ShapeHelper() {
    }

    public static void apply(View view, Context context, AttributeSet attrs) {
        if (attrs == null || attrs.getAttributeValue(NS, "shape_solidColor") == null
                && attrs.getAttributeValue(NS, "shape_strokeColor") == null) {
            return;
        }
        GradientDrawable d = new GradientDrawable();
        d.setColor(color(context, attrs, "shape_solidColor", Color.TRANSPARENT));
        d.setCornerRadius(dimension(context, attrs, "shape_radius"));
        int stroke = (int) dimension(context, attrs, "shape_strokeWidth");
        if (stroke > 0) {
            d.setStroke(stroke, color(context, attrs, "shape_strokeColor", Color.TRANSPARENT));
        }
        view.setBackground(d);
    }

    private static int color(Context context, AttributeSet attrs, String name, int def) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res != 0) {
            return context.getResources().getColor(res, context.getTheme());
        }
        String v = attrs.getAttributeValue(NS, name);
        return v == null ? def : Color.parseColor(v);
    }

    private static float dimension(Context context, AttributeSet attrs, String name) {
        Resources r = context.getResources();
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res != 0) {
            return r.getDimension(res);
        }
        String v = attrs.getAttributeValue(NS, name);
        if (v == null) {
            return 0;
        }
        // Only dp, dip and sp are told apart; any other suffix, such as mm, in or pt, is stripped
        // and read as pixels, whereas a styled attribute would convert those units.
        int unit = v.endsWith("dp") || v.endsWith("dip") ? TypedValue.COMPLEX_UNIT_DIP
                : v.endsWith("sp") ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX;
        return TypedValue.applyDimension(unit, Float.parseFloat(v.replaceAll("[a-z]+$", "")), r.getDisplayMetrics());
    }
}

/*
 * Recolors a NumberPicker's text and selection divider as children are added. The one- and
 * two-argument addView overloads both end in the index overload, which adds the child and styles
 * it if it is an EditText. The two-argument overload then replaces the divider drawable through
 * reflection. A child added directly through the index overload gets the text styling but not the
 * divider recolor.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

/**
 * 改变NumberPicker的字体颜色和分割线颜色
 */
public class CustomNumberPicker extends NumberPicker {
    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Routes through the params overload, with the child's own params or the defaults, so this
     * child also gets the text styling and the divider recolor.
     */
    @Override
    public void addView(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        addView(child, params != null ? params : generateDefaultLayoutParams());
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        setViewTextColor(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // Index -1 appends the child at the end of the child list.
        addView(child, -1, params);
        applyDividerColor();
    }

    public void setViewTextColor(View child) {
        // Only EditText children are styled; other children pass through unchanged. The size is
        // given in sp, so it scales with the user's font setting.
        if (child instanceof EditText) {
            EditText et = (EditText) child;
            et.setTextColor(0xFF16B998);
            et.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
    }

    public void applyDividerColor() {
        // Looks up the divider field by name among NumberPicker's own declared fields. If no field
        // has that name, the loop ends and nothing changes; a failed set is only logged.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(this, new ColorDrawable(0xFF16B998));
                } catch (Exception ex) {
                    Log.w("CustomNumberPicker", ex.toString());
                }
                break;
            }
        }
    }
}

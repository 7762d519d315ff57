/*
 * A NumberPicker subclass that reaches the platform picker's private fields through reflection. It
 * uses them to stop the text box from taking focus, to recolor that text, and to replace the
 * selection divider. Each reflective step catches any exception, prints it and leaves the picker
 * unchanged.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

public class XMQNumberPicker extends NumberPicker {

    public XMQNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableInputFocus();
    }

    public XMQNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        disableInputFocus();
    }

    /**
     * 获取到 NumberPicker 的输入框，并且去除该输入框的焦点。
     */
    private void disableInputFocus() {
        EditText editText = getInputText();
        if (editText != null) {
            // With focus blocked, the wheel's text box cannot be focused for typing, so values
            // change only by scrolling.
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }
    }

    private EditText getInputText() {
        try {
            // The field is looked up on getClass().getSuperclass(), so the lookup reaches
            // NumberPicker only while the runtime class directly extends it.
            Field fInputText = getClass().getSuperclass().getDeclaredField("mInputText");
            fInputText.setAccessible(true);
            return (EditText) fInputText.get((this));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * colorId is a color resource id. complexColor true loads it as a ColorStateList and false as
     * a single color. Nothing changes if the text box cannot be reached.
     */
    public void setInputTextColor(int colorId, boolean complexColor) {
        EditText editText = getInputText();
        if (editText != null) {
            if (complexColor) {
                editText.setTextColor(getResources().getColorStateList(colorId));
            } else {
                editText.setTextColor(getResources().getColor(colorId));
            }
        }
    }

    public void setDividerColor(int colorId) {
        try {
            Field mSelectionDivider = this.getClass().getSuperclass().getDeclaredField("mSelectionDivider");
            mSelectionDivider.setAccessible(true);
            // The divider becomes a solid ColorDrawable of the given resource color. XMQDatePicker
            // passes transparent to hide it.
            Drawable colorDrawable = new ColorDrawable(getResources().getColor(colorId));
            mSelectionDivider.set(this, colorDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

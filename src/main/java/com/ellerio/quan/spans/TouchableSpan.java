package com.ellerio.quan.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

/**
 * A clickable span that shows when it is held down: while pressed its text gets a light
 * background. The view that hosts the text sets the pressed state from its touch events.
 */
public abstract class TouchableSpan extends ClickableSpan {
    private static final int PRESSED_BACKGROUND = 0x33000000;

    private boolean pressed;

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public boolean isPressed() {
        return pressed;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.bgColor = pressed ? PRESSED_BACKGROUND : 0;
    }
}

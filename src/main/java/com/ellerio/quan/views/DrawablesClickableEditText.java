/*
 * Adds click detection to the four compound drawables of an edit text. A press that lands on a
 * drawable is remembered in pressedPosition on ACTION_DOWN, and on ACTION_UP the listener fires
 * only if the finger is released over that same drawable. Hits are found by rebuilding a rectangle
 * for each drawable from the padding, the view size and the drawable's intrinsic size. Touches not
 * claimed this way fall through to the normal edit-text handling.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可设置四周图片点击的EditText
 */
public class DrawablesClickableEditText extends AppCompatEditText {
    /**
     * Reused for every hit test, so touches allocate no rectangles.
     */
    private final Rect bounds = new Rect();

    /**
     * Drawable under the last ACTION_DOWN, or null when no press on a drawable is in progress.
     */
    private DrawablePosition pressedPosition;
    private OnDrawablesClickListener drawablesListener;

    public DrawablesClickableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawablesClickableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handled = onActionDown(event);
                break;
            case MotionEvent.ACTION_UP:
                handled = onActionUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                pressedPosition = null;
                break;
            default:
                break;
        }

        // Events claimed by the drawable logic skip the superclass, so they never reach the text
        // handling.
        return handled || super.onTouchEvent(event);
    }

    private boolean onActionDown(MotionEvent event) {
        // With no listener nothing is tracked, so every touch goes to the text field.
        if (drawablesListener == null) {
            return false;
        }

        final int eventX = (int) event.getX();
        final int eventY = (int) event.getY();

        pressedPosition = getDrawablePositionAt(eventX, eventY);
        if (pressedPosition != null) {
            return true;
        }

        return false;
    }

    private boolean onActionUp(MotionEvent event) {
        if (pressedPosition == null || drawablesListener == null) {
            return false;
        }

        final int eventX = (int) event.getX();
        final int eventY = (int) event.getY();

        final DrawablePosition actionUpPosition = getDrawablePositionAt(eventX, eventY);
        // Releasing over a different drawable, or over none, fires nothing, but the event is still
        // consumed because the press began on a drawable.
        if (pressedPosition == actionUpPosition) {
            drawablesListener.onDrawableClick(actionUpPosition);
            pressedPosition = null;
        }

        return true;
    }

    /**
     * getCompoundDrawables gives left, top, right, bottom; they are tested in the order left,
     * right, top, bottom, and the first hit wins.
     */
    private DrawablePosition getDrawablePositionAt(int eventX, int eventY) {
        final Drawable[] drawables = getCompoundDrawables();

        // Check left drawable.
        final Drawable drawableLeft = drawables[0];
        final Drawable drawableTop = drawables[1];
        final Drawable drawableRight = drawables[2];
        final Drawable drawableBottom = drawables[3];
        if (drawableLeft != null) {
            bounds.left = getPaddingLeft();
            bounds.right = getPaddingLeft() + drawableLeft.getIntrinsicWidth();
            // Vertically centred on the view: for a height of 100 and a 24-pixel drawable, the box
            // runs from 38 to 62.
            bounds.top = getHeight() / 2 - drawableLeft.getIntrinsicHeight() / 2;
            bounds.bottom = getHeight() / 2 + drawableLeft.getIntrinsicHeight() / 2;

            if (bounds.contains(eventX, eventY)) {
                return DrawablePosition.LIFT;
            }
        }

        // Check right drawable.
        if (drawableRight != null) {
            // Measured inward from the right padding edge and centred vertically, mirroring the
            // left box.
            bounds.left = getWidth() - getPaddingRight() - drawableRight.getIntrinsicWidth();
            bounds.right = getWidth() - getPaddingRight();
            bounds.top = getHeight() / 2 - drawableRight.getIntrinsicHeight() / 2;
            bounds.bottom = getHeight() / 2 + drawableRight.getIntrinsicHeight() / 2;

            if (bounds.contains(eventX, eventY)) {
                return DrawablePosition.RIGHT;
            }
        }

        // Check top drawable.
        if (drawableTop != null) {
            // Horizontally centred and starting at the top padding.
            bounds.left = getWidth() / 2 - drawableTop.getIntrinsicWidth() / 2;
            bounds.right = getWidth() / 2 + drawableTop.getIntrinsicWidth() / 2;
            bounds.top = getPaddingTop();
            bounds.bottom = getPaddingTop() + drawableTop.getIntrinsicHeight();

            if (bounds.contains(eventX, eventY)) {
                return DrawablePosition.TOP;
            }
        }

        // Check bottom drawable.
        if (drawableBottom != null) {
            bounds.left = getWidth() / 2 - drawableBottom.getIntrinsicWidth() / 2;
            bounds.right = getWidth() / 2 + drawableBottom.getIntrinsicWidth() / 2;
            bounds.top = getHeight() - getPaddingBottom() - drawableBottom.getIntrinsicHeight();
            bounds.bottom = getHeight() - getPaddingBottom();

            if (bounds.contains(eventX, eventY)) {
                return DrawablePosition.BOTTOM;
            }
        }

        // Null means the touch missed every drawable.
        return null;
    }

    public void setOnDrawablesClickListener(OnDrawablesClickListener listener) {
        this.drawablesListener = listener;
    }

    /**
     * LIFT is the value reported for the left drawable.
     */
    public enum DrawablePosition {
        TOP, BOTTOM, LIFT, RIGHT
    }

    public interface OnDrawablesClickListener {
        void onDrawableClick(DrawablePosition position);
    }
}

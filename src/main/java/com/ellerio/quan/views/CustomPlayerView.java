/*
 * A PlayerView that scales its own drawing while a SwipeDragLayout drag is in progress.
 * setDragScale stores the factor and invalidates, and onDraw applies it before the player draws.
 * Drag readiness is just the dragEnabled flag, which stays false until setDragAble(true).
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.PlayerView;

public class CustomPlayerView extends PlayerView implements SwipeDragLayout.DragTarget {
    private float dragScale;
    private boolean dragEnabled;

    public CustomPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragScale = 1.0f;
        dragEnabled = false;
        resetDragState(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        float cx = (float) getWidth();
        float cy = (float) getHeight();
        // Skipped before layout, while the size is still zero.
        if (cx > 0 && cy > 0) {
            Matrix matrix = new Matrix();
            // Pivot is the horizontal centre, three fifths of the way down: a 1000×2000 view
            // scales around (500, 1200).
            matrix.setScale(dragScale, dragScale, cx / 2,  3 * cy / 5);
            canvas.concat(matrix);
        }
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public void setDragScale(float scale) {
        dragScale = scale;
        invalidate();
    }

    @Override
    public boolean isDragReady() {
        return isAtStart();
    }

    @Override
    public boolean isAtStart() {
        return dragEnabled;
    }

    @Override
    public float getDragScale() {
        return dragScale;
    }

    public void setDragAble(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    private void resetDragState(Context context) {
        dragEnabled = false;
    }
}

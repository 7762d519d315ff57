/*
 * Image view that keeps the resizeable behaviour but answers each transform animation step only by
 * invalidating itself, leaving the passed matrix unused and skipping the parent's handling
 * entirely.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

/**
 * 扩展自 {@link ResizeableSimpleDraweeView}，调用 {@link #animateTransform(Matrix)} 时自动重绘.
 */
public class PowerSimpleDraweeView extends ResizeableSimpleDraweeView {

    public PowerSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PowerSimpleDraweeView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    @Override
    public void animateTransform(Matrix matrix) {
        // 只触发重绘，不调用父类实现
        invalidate();
    }

}

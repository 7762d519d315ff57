/*
 * A Fresco SimpleDraweeView that is always drawn square: it measures as usual and then sets the
 * height to the measured width, so its size follows the width its parent allows.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class SquareDraweeView extends SimpleDraweeView {
    public SquareDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Forces the height to match the measured width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    public SquareDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}

// Stand-in for the ShapeView library (com.hjq.shape, JitPack only): a View with a shape background.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;


public class ShapeView extends View {
    public ShapeView(Context context) {
        this(context, null);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeHelper.apply(this, context, attrs);
    }

    public ShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ShapeHelper.apply(this, context, attrs);
    }
}

// Stand-in for the ShapeView library (com.hjq.shape, JitPack only): a ConstraintLayout with a shape background.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.hjq.shape.view.ShapeHelper;

public class ShapeConstraintLayout extends ConstraintLayout {
    public ShapeConstraintLayout(Context context) {
        this(context, null);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only solid, stroke and radius are applied here; the library also draws gradients and
        // shadows.
        ShapeHelper.apply(this, context, attrs);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ShapeHelper.apply(this, context, attrs);
    }
}

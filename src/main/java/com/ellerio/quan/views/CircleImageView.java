/*
 * A circular image view whose background is a ShapeDrawable oval filled with the color given to
 * the constructor. supportsElevation picks between a platform elevation shadow and a shadow drawn
 * by ShadowOvalShape on a software layer. Both the constructor and onMeasure consult it, so
 * padding and measured size stay consistent with the kind of shadow chosen. The start and end
 * animation hooks are forwarded to an optional AnimationListener.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

class CircleImageView extends AppCompatImageView {

    private Animation.AnimationListener animationListener;
    /**
     * The shadow radius converted from 3.5 dp to pixels, for example 7 px at density 2.
     * ShadowOvalShape reads it, and ShadowOvalShape's constructor writes it.
     */
    int shadowRadius;

    CircleImageView(Context context, int color) {
        super(context);
        float density = getContext().getResources().getDisplayMetrics().density;
        final float yOffsetDp = 1.75F;
        final float xOffsetDp = 0.0F;
        final float radiusDp = 3.5F;
        // The int casts truncate. At density 3, 1.75 dp becomes 5.25 and is stored as 5 px.
        final int yOffsetPx = (int) (yOffsetDp * density);
        final int xOffsetPs = (int) (xOffsetDp * density);
        shadowRadius = (int) (radiusDp * density);
        ShapeDrawable circle;
        if (supportsElevation()) {
            circle = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, density * 4.0F);
        } else {
            OvalShape oval = new ShadowOvalShape(shadowRadius);
            circle = new ShapeDrawable(oval);
            // setShadowLayer on shapes is rendered only with a software layer on many platform
            // versions, so the view's layer is switched to software here.
            setLayerType(View.LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint().setShadowLayer((float) shadowRadius, (float) xOffsetPs, (float) yOffsetPx,
                                             0x1E000000);
            // Padding equal to the shadow radius keeps the image inside the inner circle, clear of
            // the shadow ring.
            int padding = shadowRadius;
            setPadding(padding, padding, padding, padding);
        }
        circle.getPaint().setColor(color);
        ViewCompat.setBackground(this, circle);
    }

    /**
     * Hands the view's current animation to the listener, if one is set.
     */
    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (this.animationListener != null) {
            this.animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!supportsElevation()) {
            // Grows the measured size by the shadow on both sides. Example: a 40 px image with a 7
            // px radius measures 40 + 14 = 54 px.
            setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2, getMeasuredHeight() + shadowRadius * 2);
        }
    }

    /**
     * Recolors the existing oval's paint instead of replacing the background. If the background is
     * not a ShapeDrawable, the call does nothing.
     */
    @Override
    public void setBackgroundColor(int color) {
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }

    private boolean supportsElevation() {
        return true;
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        this.animationListener = listener;
    }

    private class ShadowOvalShape extends OvalShape {

        private RadialGradient shadowGradient;
        private Paint shadowPaint = new Paint();

        ShadowOvalShape(int shadowRadius) {
            CircleImageView.this.shadowRadius = shadowRadius;
            // rect() may still be empty at this point, which gives a size of 0. onResize rebuilds
            // the gradient once the shape has real bounds.
            buildGradient((int) rect().width());
        }

        private void buildGradient(int size) {
            int centerX = size / 2;
            int centerY = size / 2;
            shadowGradient = new RadialGradient(centerX, centerY, shadowRadius, new int[]{0x3D000000, 0x00000000}, null, Shader.TileMode.CLAMP);
            shadowPaint.setShader(shadowGradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            int viewWidth = CircleImageView.this.getWidth();
            int viewHeight = CircleImageView.this.getHeight();
            canvas.drawCircle((viewWidth / 2), (viewHeight / 2), (float) (viewWidth / 2), shadowPaint);
            canvas.drawCircle((viewWidth / 2), (viewHeight / 2), (float) (viewWidth / 2 - shadowRadius), paint);
        }

        @Override
        protected void onResize(float width, float height) {
            super.onResize(width, height);
            buildGradient((int) width);
        }
    }
}

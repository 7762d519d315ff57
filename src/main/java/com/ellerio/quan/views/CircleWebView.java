/*
 * Draws a WebView whose four corners are cut to quarter circles of one shared radius. Each draw
 * pass renders the normal content into an offscreen bitmap the size of the visible area. It then
 * erases the region outside each quarter circle with a DST_OUT paint and draws the bitmap onto the
 * real canvas at the scroll offset. onMeasure supplies the size, and draw records the scroll
 * offset first, so the four corner helpers that read those fields see values for the current
 * frame.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ellerio.quan.utils.FixedWebView;

/**
 * 使用统一的圆角值画四个1/4圆角的WebView
 */
public class CircleWebView extends FixedWebView {
    /**
     * Corner radius in canvas pixels, default 20. Draw reads it on each pass, so a value from
     * setRadius shows up the next time the view is drawn.
     */
    private float mRadius = 20;
    private Paint mCirclePaint;
    private Paint mClearPaint;

    private int mScrollX;
    private int mScrollY;

    /**
     * Measured size from onMeasure. It stays 0 until the first measure, and while either side is
     * 0, draw skips the bitmap and the corner cutting.
     */
    private int mViewWidth;
    private int mViewHeight;

    public CircleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public CircleWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * 画左下角圆角
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();

        path.moveTo(mScrollX, mScrollY + mViewHeight - mRadius);
        path.lineTo(mScrollX, mScrollY + mViewHeight);
        path.lineTo(mScrollX + mRadius, mScrollY + mViewHeight);
        path.arcTo(new RectF(mScrollX, mScrollY + mViewHeight - mRadius * 2,
                        mScrollX + mRadius * 2, mScrollY + mViewHeight),
                90, 90);
        path.close();

        canvas.drawPath(path, mCirclePaint);
    }

    /**
     * 画左上角圆角
     */
    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();

        path.moveTo(mScrollX, mRadius);
        path.lineTo(mScrollX, mScrollY);
        path.lineTo(mRadius, mScrollY);
        path.arcTo(new RectF(mScrollX, mScrollY, mScrollX + mRadius * 2, mScrollY + mRadius * 2),
                -90, -90);
        path.close();

        canvas.drawPath(path, mCirclePaint);
    }

    /**
     * 画右下角圆角
     */
    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();

        // For example, scroll (0, 0), a 400x200 view and radius 20 give a path from (380, 200) to
        // the corner (400, 200) and up to (400, 180). It then follows the arc of the oval (360,
        // 160)-(400, 200) from 0 to 90 degrees back to (380, 200), so it encloses only the sliver
        // outside the rounded corner.
        path.moveTo(mScrollX + mViewWidth - mRadius, mScrollY + mViewHeight);
        path.lineTo(mScrollX + mViewWidth, mScrollY + mViewHeight);
        path.lineTo(mScrollX + mViewWidth, mScrollY + mViewHeight - mRadius);
        path.arcTo(new RectF(mScrollX + mViewWidth - mRadius * 2, mScrollY + mViewHeight - mRadius * 2,
                        mScrollX + mViewWidth, mScrollY + mViewHeight),
                0, 90);
        path.close();

        canvas.drawPath(path, mCirclePaint);
    }

    /**
     * 画右上角圆角
     */
    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();

        path.moveTo(mScrollX + mViewWidth, mScrollY + mRadius);
        path.lineTo(mScrollX + mViewWidth, mScrollY);
        path.lineTo(mScrollX + mViewWidth - mRadius, mScrollY);
        path.arcTo(new RectF(mScrollX + mViewWidth - mRadius * 2, mScrollY, mScrollX + mViewWidth, mScrollY + mRadius * 2),
                -90, 90);
        path.close();

        canvas.drawPath(path, mCirclePaint);
    }


    private void initPaints(Context context) {
        mCirclePaint = new Paint();
        mCirclePaint.setColor(Color.WHITE);
        mCirclePaint.setAntiAlias(true);
        // With DST_OUT the paint's color is ignored and its alpha removes the destination, so
        // filling a corner path makes those bitmap pixels transparent.
        mCirclePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        mClearPaint = new Paint();
        mClearPaint.setXfermode(null);
    }


    @Override
    public void draw(Canvas canvas) {
        mScrollX = getScrollX();
        mScrollY = getScrollY();

        if (mViewWidth <= 0 || mViewHeight <= 0) {
            super.draw(canvas);
            return;
        }

        // The bitmap covers only the visible size, and its canvas is translated by the scroll
        // offset, so the content and the corner paths share the same scrolled coordinates. For
        // example, scroll (0, 300) and a 400x200 view give a 400x200 bitmap, with the bottom
        // corners ending at y=500 in scrolled coordinates.
        final Bitmap bitmap = Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.ARGB_8888);
        final Canvas bitmapCanvas = new Canvas(bitmap);
        bitmapCanvas.translate(-mScrollX, -mScrollY);

        // Rendering into the bitmap first means the corner cut erases only this view's own pixels,
        // not whatever is already on the target canvas.
        super.draw(bitmapCanvas);

        drawTopLeftCorner(bitmapCanvas);
        drawTopRightCorner(bitmapCanvas);
        drawBottomLeftCorner(bitmapCanvas);
        drawBottomRightCorner(bitmapCanvas);

        canvas.drawBitmap(bitmap, mScrollX, mScrollY, mClearPaint);
        // A new bitmap is made and released on every draw, so none is kept between frames.
        bitmap.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mViewWidth = getMeasuredWidth();
        mViewHeight = getMeasuredHeight();
    }



    public void setRadius(float radius) {
        mRadius = radius;
    }
}

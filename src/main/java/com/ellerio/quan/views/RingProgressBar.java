/*
 * Draws a round progress indicator: a filled disc, a full ring over it, and a clockwise arc from
 * the top whose length follows doneRatio. Colours, stroke width and ratio come from XML attributes
 * at construction and can be changed through setters, each of which invalidates to redraw. One
 * Paint and three reusable rectangles are shared by every draw pass, so onDraw sets style, width
 * and colour again before each shape.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ellerio.quan.R;

public class RingProgressBar extends View {

    private int bgColor;
    private float doneRatio; // 已经完成的比例 大小为：[0 - 1]
    private int doneColor;
    private int ringColor; // 环的颜色
    private float ringStrokeWidth;

    private RectF bgRect = new RectF();
    private RectF ringRect = new RectF();
    private RectF progressRect = new RectF();

    private final Paint paint = new Paint();

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public RingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    /**
     * Attributes missing from XML keep the built-in colours, and the ratio stays 0 when no
     * attributes are given.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // 默认打开抗锯齿
        paint.setAntiAlias(true);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RingProgressBar);
            ringColor = ta.getColor(R.styleable.RingProgressBar_ringColor, 0x4fd3d3d3);
            bgColor = ta.getColor(R.styleable.RingProgressBar_bgColor, 0x3fffffff);
            doneColor = ta.getColor(R.styleable.RingProgressBar_doneColor, 0x4fd3d3d3);
            // getDimension returns pixels, so the stored width is already converted from XML
            // units.
            ringStrokeWidth = ta.getDimension(R.styleable.RingProgressBar_ringStrokeWidth, 0);
            doneRatio = ta.getFloat(R.styleable.RingProgressBar_doneRatio, 0);
            ta.recycle();

            // Going through the setter clamps an out-of-range XML ratio.
            setDoneRatio(doneRatio);
        } else {
            ringColor = 0x4fd3d3d3;
            bgColor = 0x3fffffff;
            doneColor = 0x4fd3d3d3;
        }

        // 如果环的粗细没有设置，则使用默认的2dp
        if (ringStrokeWidth == 0) {
            // A zero width, whether absent or set explicitly, becomes 2dp here. This applies only
            // at construction, so a later setRingStrokeWidthPX(0) keeps a zero width.
            ringStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int width = getWidth(), height = getHeight();

        // 1. 画出背景颜色
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        bgRect.set(0, 0, width, height);
        // useCenter true with a 360 sweep fills the oval inscribed in the view bounds, so a
        // non-square view draws an ellipse.
        canvas.drawArc(bgRect, 0, 360, true, paint);

        // 2. 画出环的颜色
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringStrokeWidth);
        paint.setColor(ringColor);

        // A stroke is centred on its path, so insetting by half the width keeps it inside the
        // view. For a 100px view and a 6px stroke the rectangle spans 3..97 and the stroke covers
        // 0..100.
        final float currOffset = ringStrokeWidth / 2;
        ringRect.set(currOffset, currOffset, width - currOffset, height - currOffset);
        canvas.drawArc(ringRect, 0, 360, false, paint);

        // 画已经完成的部分
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(doneColor);
        final float sweepAngle = doneRatio * 360;

        progressRect.set(currOffset, currOffset, width - currOffset, height - currOffset);
        // -90 degrees is twelve o'clock and sweeps run clockwise. A ratio of 0.25 gives 90
        // degrees, ending at three o'clock.
        canvas.drawArc(progressRect, -90, sweepAngle, false, paint);
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setDoneColor(int doneColor) {
        this.doneColor = doneColor;
        invalidate();
    }

    /**
     * Clamps to [0, 1], e.g. 1.5 becomes 1 and -0.2 becomes 0, so the sweep never exceeds a full
     * circle.
     */
    public void setDoneRatio(float doneRatio) {
        if (doneRatio < 0) {
            doneRatio = 0;
        } else if (doneRatio > 1) {
            doneRatio = 1;
        }
        this.doneRatio = doneRatio;
        invalidate();
    }

    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
        invalidate();
    }

    /**
     * Takes pixels directly, unlike the XML attribute, and applies no minimum.
     */
    public void setRingStrokeWidthPX(float ringStrokeWidth) {
        this.ringStrokeWidth = ringStrokeWidth;
        invalidate();
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getDoneColor() {
        return doneColor;
    }

    public float getDoneRatio() {
        return doneRatio;
    }

    public int getRingColor() {
        return ringColor;
    }

    public float getRingStrokeWidthPX() {
        return ringStrokeWidth;
    }
}

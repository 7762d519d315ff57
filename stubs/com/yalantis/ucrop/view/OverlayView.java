// Stand-in for uCrop (com.yalantis.ucrop; Maven Central only serves the support-library build,
// whose resources clash with AndroidX): the layer over the picture that dims everything outside
// the crop rectangle (or circle) and draws its frame and grid.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims the view outside a centred crop rectangle of the target aspect ratio, or outside the circle
 * inscribed in it, and draws a frame and two grid lines each way that split the rectangle into
 * thirds; the rectangle is recomputed when the size or the ratio changes.
 */
public class OverlayView extends View {
    private final RectF cropViewRect = new RectF();
    private final Path circlePath = new Path();
    private final Path dimPath = new Path();
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float targetAspectRatio = 1f;
    private int dimmedColor = 0x8C000000;
    private boolean circleDimmedLayer;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    /**
     * Stored only: this stub has no touch handling, so the rectangle can never be dragged or
     * resized, while uCrop lets the user resize it when this is true.
     */
    private boolean freestyleCropEnabled;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(2);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0x80FFFFFF);
        gridPaint.setStrokeWidth(1);
    }

    /** The crop rectangle in this view's coordinates. */
    public RectF getCropViewRect() {
        return cropViewRect;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        if (getWidth() > 0) {
            setupCropBounds();
        }
    }

    /** Places the largest rectangle of the target aspect ratio in the middle of the padded area. */
    public void setupCropBounds() {
        float left = getPaddingLeft(), top = getPaddingTop();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cropW = w, cropH = w / targetAspectRatio;
        if (cropH > h) {
            cropH = h;
            cropW = h * targetAspectRatio;
        }
        cropViewRect.set(left + (w - cropW) / 2, top + (h - cropH) / 2, left + (w + cropW) / 2, top + (h + cropH) / 2);
        circlePath.reset();
        circlePath.addCircle(cropViewRect.centerX(), cropViewRect.centerY(), Math.min(cropW, cropH) / 2, Path.Direction.CW);
        invalidate();
    }

    public boolean isFreestyleCropEnabled() {
        return freestyleCropEnabled;
    }

    public void setFreestyleCropEnabled(boolean freestyleCropEnabled) {
        this.freestyleCropEnabled = freestyleCropEnabled;
    }

    public void setDimmedColor(int dimmedColor) {
        this.dimmedColor = dimmedColor;
        invalidate();
    }

    public void setCircleDimmedLayer(boolean circleDimmedLayer) {
        this.circleDimmedLayer = circleDimmedLayer;
        invalidate();
    }

    public void setShowCropFrame(boolean showCropFrame) {
        this.showCropFrame = showCropFrame;
        invalidate();
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
        invalidate();
    }

    public void setCropFrameStrokeWidth(int width) {
        framePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setShowCropGrid(boolean showCropGrid) {
        this.showCropGrid = showCropGrid;
        invalidate();
    }

    public void setCropGridStrokeWidth(int width) {
        gridPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setupCropBounds();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Everything but the crop shape: the view's rectangle minus the shape, by the even-odd rule.
        dimPath.reset();
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circleDimmedLayer) {
            dimPath.addPath(circlePath);
        } else {
            dimPath.addRect(cropViewRect, Path.Direction.CW);
        }
        dimPaint.setColor(dimmedColor);
        canvas.drawPath(dimPath, dimPaint);
        if (showCropGrid) {
            for (int i = 1; i < 3; i++) {
                float x = cropViewRect.left + cropViewRect.width() * i / 3;
                float y = cropViewRect.top + cropViewRect.height() * i / 3;
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, gridPaint);
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, gridPaint);
            }
        }
        if (showCropFrame) {
            canvas.drawRect(cropViewRect, framePaint);
        }
    }
}

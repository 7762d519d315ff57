// Stand-in for uCrop (com.yalantis.ucrop; Maven Central only serves the support-library build,
// whose resources clash with AndroidX): the picture under the crop rectangle. Two fingers zoom it
// (between covering the rectangle and the maximum scale), one finger moves it, it always covers the
// rectangle, and cropAndSaveImage writes the part inside the rectangle to the output Uri.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.OutputStream;

/**
 * Pans the picture with one finger and zooms it with two, from the scale that just covers the crop
 * rectangle up to that scale times the multiplier, moving it back after each step so it keeps
 * covering the rectangle; cropAndSaveImage maps the rectangle back into bitmap pixels and writes
 * that part on a worker thread. Unlike uCrop, this stub has no double-tap zoom and never rotates
 * the picture, even when rotateEnabled is true.
 */
public class GestureCropImageView extends TransformImageView {
    private final RectF cropRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean scaleEnabled = true;
    private boolean rotateEnabled = true;
    private float maxScaleMultiplier = 10f;
    /**
     * Stored only: wrapCropBounds moves the picture back at once, while uCrop animates that move
     * over this many milliseconds.
     */
    private long wrapAnimDuration = 500;
    private int maxResultImageSizeX, maxResultImageSizeY;
    private float minScale = 1f;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                if (scaleEnabled) {
                    float target = Math.max(minScale, Math.min(minScale * maxScaleMultiplier, getCurrentScale() * d.getScaleFactor()));
                    postScale(target / getCurrentScale(), d.getFocusX(), d.getFocusY());
                    wrapCropBounds();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                postTranslate(-dx, -dy);
                wrapCropBounds();
                return true;
            }
        });
    }

    /** The crop rectangle in this view's coordinates (UCropView keeps it equal to the overlay's). */
    public void setCropRect(RectF rect) {
        cropRect.set(rect);
        if (bitmap != null) {
            onImageLaidOut();
        }
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public boolean isRotateEnabled() {
        return rotateEnabled;
    }

    /** Rotating by gesture is not offered; the flag is kept for callers. */
    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        this.maxScaleMultiplier = maxScaleMultiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        this.wrapAnimDuration = duration;
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        this.maxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        this.maxResultImageSizeY = maxResultImageSizeY;
    }

    /** Scales the picture to just cover the crop rectangle and centres it there. */
    @Override
    protected void onImageLaidOut() {
        if (bitmap == null || cropRect.isEmpty()) {
            super.onImageLaidOut();
            return;
        }
        minScale = Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
        currentMatrix.reset();
        currentMatrix.postScale(minScale, minScale);
        currentMatrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * minScale / 2,
                cropRect.centerY() - bitmap.getHeight() * minScale / 2);
        setImageMatrix(currentMatrix);
    }

    /** Moves the picture back so it covers the crop rectangle. */
    private void wrapCropBounds() {
        if (bitmap == null) {
            return;
        }
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        currentMatrix.mapRect(shown);
        float dx = 0, dy = 0;
        if (shown.left > cropRect.left) dx = cropRect.left - shown.left;
        if (shown.right < cropRect.right) dx = cropRect.right - shown.right;
        if (shown.top > cropRect.top) dy = cropRect.top - shown.top;
        if (shown.bottom < cropRect.bottom) dy = cropRect.bottom - shown.bottom;
        if (dx != 0 || dy != 0) {
            postTranslate(dx, dy);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || bitmap == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Writes the part of the picture inside the crop rectangle (scaled down to the maximum result
     * size) to the output Uri, off the main thread, and reports on the main thread.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (bitmap == null || outputUri == null) {
            callback.onCropFailure(new IllegalStateException("No picture or no output Uri"));
            return;
        }
        Matrix inverse = new Matrix();
        currentMatrix.invert(inverse);
        RectF src = new RectF(cropRect);
        inverse.mapRect(src);
        int left = Math.max(0, Math.round(src.left)), top = Math.max(0, Math.round(src.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(src.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(src.height()));
        Bitmap source = bitmap;
        Uri out = outputUri;
        new Thread(() -> {
            try {
                Bitmap cropped = Bitmap.createBitmap(source, left, top, width, height);
                float scale = 1f;
                if (maxResultImageSizeX > 0 && width > maxResultImageSizeX) scale = (float) maxResultImageSizeX / width;
                if (maxResultImageSizeY > 0 && height * scale > maxResultImageSizeY) scale = (float) maxResultImageSizeY / height;
                if (scale < 1f) {
                    cropped = Bitmap.createScaledBitmap(cropped, Math.round(width * scale), Math.round(height * scale), true);
                }
                try (OutputStream os = getContext().getContentResolver().openOutputStream(out)) {
                    cropped.compress(format, quality, os);
                }
                int w = cropped.getWidth(), h = cropped.getHeight();
                main.post(() -> callback.onBitmapCropped(out, left, top, w, h));
            } catch (Exception e) {
                main.post(() -> callback.onCropFailure(e));
            }
        }).start();
    }
}

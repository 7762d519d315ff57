// Stand-in for uCrop (com.yalantis.ucrop; Maven Central only serves the support-library build,
// whose resources clash with AndroidX): an ImageView that loads a picture from a Uri off the main
// thread and shows it through a matrix that subclasses move and scale.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;

/**
 * Decodes the picture on a worker thread and shows it through currentMatrix, which subclasses
 * scale and move. Unlike uCrop, it does not turn the picture upright by its EXIF orientation,
 * since BitmapFactory ignores that tag, and nothing here rotates the picture or calls onRotate.
 */
public class TransformImageView extends AppCompatImageView {
    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected final Matrix currentMatrix = new Matrix();
    protected Bitmap bitmap;
    protected Uri outputUri;
    private TransformImageListener listener;
    private int maxBitmapSize;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        this.listener = listener;
    }

    public int getMaxBitmapSize() {
        return maxBitmapSize;
    }

    /** The longest side a loaded picture keeps; 0 means the longer side of the screen. */
    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    /** Loads the picture at imageUri; the crop result goes to outputUri. */
    public void setImageUri(Uri imageUri, Uri outputUri) {
        this.outputUri = outputUri;
        Handler main = new Handler(Looper.getMainLooper());
        int max = maxBitmapSize > 0 ? maxBitmapSize
                : Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        new Thread(() -> {
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream in = getContext().getContentResolver().openInputStream(imageUri)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = 1;
                while (Math.max(bounds.outWidth, bounds.outHeight) / (opts.inSampleSize * 2) >= max) {
                    opts.inSampleSize *= 2;
                }
                Bitmap decoded;
                try (InputStream in = getContext().getContentResolver().openInputStream(imageUri)) {
                    decoded = BitmapFactory.decodeStream(in, null, opts);
                }
                if (decoded == null) {
                    throw new IllegalArgumentException("Cannot decode " + imageUri);
                }
                main.post(() -> {
                    bitmap = decoded;
                    setImageBitmap(decoded);
                    onImageLaidOut();
                    if (listener != null) {
                        listener.onLoadComplete();
                    }
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (listener != null) {
                        listener.onLoadFailure(e);
                    }
                });
            }
        }).start();
    }

    /** Called once a picture is shown; subclasses place it. */
    protected void onImageLaidOut() {
        setImageMatrix(currentMatrix);
    }

    public float getCurrentScale() {
        float[] v = new float[9];
        currentMatrix.getValues(v);
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    protected void postScale(float factor, float px, float py) {
        currentMatrix.postScale(factor, factor, px, py);
        setImageMatrix(currentMatrix);
        if (listener != null) {
            listener.onScale(getCurrentScale());
        }
    }

    protected void postTranslate(float dx, float dy) {
        currentMatrix.postTranslate(dx, dy);
        setImageMatrix(currentMatrix);
    }
}

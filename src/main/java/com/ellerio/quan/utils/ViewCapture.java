package com.ellerio.quan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.View;

import com.ellerio.quan.App;
import com.ellerio.quan.R;

import qrcode.BitmapWriter;
import qrcode.ImageFormat;
import app.storage.StorageHub;

import java.io.File;

public class ViewCapture {

    public interface ScreenshotCallback {
        void onSaved(String absolutePath);
    }

    /**
     * @param callback 可以为null
     */
    public static boolean saveScreenshot(View view, int maxWidth, Context context, ScreenshotCallback callback) {
        // The PNG file is created before anything is drawn. Any Exception or OutOfMemoryError from
        // drawing or writing is shown as a toast, deletes the file and turns into false. The
        // callback may be null.
        final File f = StorageHub.INSTANCE.getPrivateStorage().getImageSavePath2(
                null, null, true, true, "png");

        // 使得View可以绘制缓存
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);

        try {
            // The capture is never wider than maxWidth; createBitmap scales the height by the same
            // factor.
            Bitmap bitmap = createBitmap(view, maxWidth, Bitmap.Config.ARGB_4444);
            BitmapWriter.saveBitmap(bitmap, true, ImageFormat.PNG, f);

            if (callback != null) {
                // onSaved is posted instead of called inline, so it fires after saveScreenshot has
                // returned true.
                MainHandler.postDelayed(() -> notifyCallback(callback, f), 1);
            }

            return true;
        } catch (Exception | OutOfMemoryError e) {
            f.delete();
            ToastUtils2.postLong(context.getString(R.string.save_capture_failed) + ": " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 用来将view转换为bitmap, 类似于系统提供的API,
     * {@link View#setDrawingCacheEnabled(boolean)}
     */
    public static Bitmap createBitmap(View view, int maxWidth, Bitmap.Config config) throws Exception {
        // Both sizes must be non-zero. A view that has not been laid out reports 0 and fails here
        // before any allocation.
        int width = view.getWidth();
        int height = view.getHeight();

        // width and height must not be 0.
        if (width == 0 || height == 0) {
            throw new IllegalStateException("The view size is 0.");
        }

        float scale = 1.0f;
        // Example: width 1080, height 1920, maxWidth 720 gives scale 0.6667, so the bitmap is 720
        // x 1280.
        if (width > maxWidth) {
            scale = (maxWidth * 1.0f) / width;
            width = maxWidth;
            height = (int) (height * scale);
        }

        // needMem must fit within 80% of maxMemory minus the heap in use (totalMemory minus
        // freeMemory), or the bitmap is not allocated.
        long needMem = com.facebook.imageutils.BitmapUtil.getSizeInByteForBitmap(width, height, config);
        // use 80% of current memory.
        if (needMem > (Runtime.getRuntime().maxMemory() - (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())) * 0.8f) {
            throw new OutOfMemoryError("Need memory: " + Formatter.formatFileSize(App.getInstance(), needMem));
        }

        // 使用bitmap创建画布, 让view将内容绘制到bitmap中
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // 设置抗锯齿
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        paint.setAntiAlias(true);
        // 绘制透明底图
        canvas.drawColor(Color.TRANSPARENT);
        // 先绘制背景
        Drawable background = view.getBackground();
        // The background is drawn first so that the view's own drawing lands on top of it.
        if (background != null) {
            background.draw(canvas);
        }
        // The scale goes onto the canvas matrix, so the view still draws at its full size and the
        // canvas shrinks it into the smaller bitmap.
        if (scale != 1.0f) {
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            canvas.concat(matrix);
        }

        // The caller owns the returned bitmap.
        view.draw(canvas);
        return bitmap;
    }

    private static void notifyCallback(ScreenshotCallback callback, File file) {
        callback.onSaved(file.getAbsolutePath());
    }
}

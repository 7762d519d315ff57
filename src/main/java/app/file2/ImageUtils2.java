/*
 * Static helpers that decode, scale, rotate and re-encode bitmaps taken from resources, files and
 * content URIs, using BitmapFactory, Matrix and Canvas. The file-based methods first decode bounds
 * only, to pick a power-of-two inSampleSize. They then decode the reduced image, scale it and
 * apply the EXIF rotation from readExifRotation through one Matrix, and write the result as a new
 * file. Most methods report failure by logging and returning false, null or a default value rather
 * than throwing. No state is shared between calls, and recycleQuietly releases intermediate
 * bitmaps in finally blocks.
 */
package app.file2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.storage.StorageHub;

import com.ellerio.quan.App;
import com.ellerio.quan.utils.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * 图片处理类
 */
public class ImageUtils2 {

    /**
     * 加载原图，并缩放
     *
     * @param imgResId
     * @param width
     * @param height
     * @return scale后的图片
     */
    public static Bitmap decodeResourceScaled(int imgResId, int width, int height) {
        // The decoded source is used only as the drawing input and is recycled after the draw, so
        // the caller receives only the scaled copy.
        Bitmap srcBp = BitmapFactory.decodeResource(App.getAppContext().getResources(), imgResId);
        Bitmap scaledBp = Bitmap.createBitmap(width, height, srcBp.getConfig());
        Canvas canvas = new Canvas(scaledBp);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so the aspect ratio is not kept: 200x100 into 100x100
        // gives scaleX 0.5 and scaleY 1. The 1f factor forces float division, because an integer
        // divide would give 0 for any downscale.
        float scaleX = width * 1f / srcBp.getWidth();
        float scaleY = height * 1f / srcBp.getHeight();
        matrix.setScale(scaleX, scaleY, 0, 0);
        canvas.drawBitmap(srcBp, matrix, paint);
        srcBp.recycle();
        return scaledBp;
    }


    /**
     * 缩放图片
     *
     * @param srcBp
     * @param dstWidth  目标宽度
     * @param dstHeight 目标高度
     */
    public static Bitmap scaleBitmap(final Bitmap srcBp, final int dstWidth, final int dstHeight) {
        // Same drawing as decodeResourceScaled, but srcBp is not recycled, so the caller keeps
        // ownership of the source.
        Bitmap scaledBp = Bitmap.createBitmap(dstWidth, dstHeight, srcBp.getConfig());
        Canvas canvas = new Canvas(scaledBp);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Matrix matrix = new Matrix();
        float scaleX = dstWidth * 1f / srcBp.getWidth();
        float scaleY = dstHeight * 1f / srcBp.getHeight();
        matrix.setScale(scaleX, scaleY, 0, 0);
        canvas.drawBitmap(srcBp, matrix, paint);
        return scaledBp;
    }


    /**
     * 压缩指定路径图片并保存到指定路径
     */
    public static boolean compressImageFile(final String imagePath, final String outPath, final int maxLength, final int quality) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Bounds-only pass: outWidth and outHeight are filled without allocating pixel memory.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, opts);
        int imageWidth = opts.outWidth;
        int imageHeight = opts.outHeight;
        // No file is written when either side is already at most maxLength. For example, 1200x900
        // with maxLength 1000 returns false because of the height.
        if (imageWidth <= maxLength || imageHeight <= maxLength) {
            return false;
        }
        // targetWidth starts at maxLength. For landscape images it is widened so the shorter side (the
        // height) lands on maxLength: 4000x3000 with maxLength 1000 gives targetWidth = 1333. For
        // portrait images the width is already the shorter side.
        int targetWidth = maxLength;
        if (imageWidth >= imageHeight) {
            targetWidth = targetWidth * imageWidth / imageHeight;
        }
        // Doubles until the sampled width is at most targetWidth: 4000 / 1333 gives 1, 2, 4, and the
        // decode is about 1000x750.
        int inSampleSize = 1;
        while (targetWidth * inSampleSize < opts.outWidth) {
            inSampleSize *= 2;
        }
        Bitmap orgBitmap = null;
        Bitmap dstBitmap = null;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = inSampleSize;
            fis = new FileInputStream(new File(imagePath));
            orgBitmap = BitmapFactory.decodeStream(fis, null, decodeOptions);
            if (orgBitmap == null) {
                return false;
            }
            // decodeOptions.outWidth is the sampled width, which the loop above keeps at or below targetWidth. So
            // the ratio is at least 1 and the final width is targetWidth before rotation (1000 to 1333 in
            // the example).
            float ratio = targetWidth / (float) decodeOptions.outWidth;
            int rotate = readExifRotation(imagePath);
            Matrix matrix = new Matrix();
            matrix.postScale(ratio, ratio);
            if (rotate != 0) {
                matrix.postRotate(rotate);
            }
            // The matrix applies scale first, then EXIF rotation. After a 90 or 270 rotation, targetWidth
            // becomes the height.
            dstBitmap = Bitmap.createBitmap(orgBitmap, 0, 0, decodeOptions.outWidth, decodeOptions.outHeight, matrix, true);
            if (dstBitmap == null) {
                return false;
            }

            File outFile = new File(outPath);
            fos = new FileOutputStream(outFile);
            // The output is always JPEG at the given quality, whatever the input format, and true
            // is returned once compress has run.
            dstBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            return true;
        } catch (OutOfMemoryError e) {
            Logger2.logMessage("ImageUtils", "outOfMemoryError");
        } catch (Exception e) {
            Logger2.logMessage("ImageUtils", e.toString());
        } finally {
            // Runs on every path, including the early returns, so streams are closed and both
            // bitmaps are released. If createBitmap handed back the same bitmap, the isRecycled
            // check in recycleQuietly skips the second recycle.
            IoUtils.closeQuietly(fis);
            IoUtils.closeQuietly(fos);
            recycleQuietly(orgBitmap);
            recycleQuietly(dstBitmap);
        }
        return false;
    }

    /**
     * 按给定的范围缩放图片
     *
     * @param maxOutWidth  缩放的最大宽度范围
     * @param maxOutHeight 缩放的最大长度范围
     */
    public static Bitmap scaleBitmapToFit(final Bitmap srcBitmap, final int bgColor, final int maxOutWidth, final int maxOutHeight) {
        // Zero limits pass this check, but they give a rate of 0, and createBitmap then rejects
        // the zero size. That exception is caught below, so null is returned.
        if (srcBitmap == null || srcBitmap.isRecycled() || maxOutWidth < 0 || maxOutHeight < 0) {
            throw new IllegalArgumentException("srcBitmap = " + srcBitmap + "; maxOutWidth = " + maxOutWidth + "; maxOutHeight = " + maxOutHeight);
        }
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        // The image is only ever shrunk, never enlarged. For example, 800x600 into 400x400 gives
        // raX 0.5 and raY 0.667, so the rate is 0.5 and the output is 400x300.
        float raX = (srcWidth > maxOutWidth) ? (maxOutWidth * 1f / srcWidth) : 1f;
        float raY = (srcHeight > maxOutHeight) ? (maxOutHeight * 1f / srcHeight) : 1f;
        float rate = Math.min(raX, raY);    // 保证高宽比例
        // The compound assignment truncates the float product back to int.
        srcWidth *= rate;
        srcHeight *= rate;
        Bitmap dstBitmap = null;
        try {
            Bitmap.Config config = srcBitmap.getConfig();
            // getConfig can return null for some bitmaps, so ARGB_8888 is the fallback.
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            dstBitmap = Bitmap.createBitmap(srcWidth, srcHeight, config);
            Canvas canvas = new Canvas(dstBitmap);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The background shows only through transparent source pixels, or through an edge
            // pixel left by the truncated size.
            canvas.drawColor(bgColor);
            Matrix matrix = new Matrix();
            matrix.setScale(rate, rate);
            canvas.drawBitmap(srcBitmap, matrix, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the bitmap could not be created or drawn.
        return dstBitmap;
    }


    /**
     * 读取图片属性：旋转的角度
     *
     * @param path 图片绝对路径
     * @return degree旋转的角度
     */
    public static int readExifRotation(String path) {

        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // 读取图片中相机方向信息
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return degree;

    }

    /**
     * 获取图片的宽度
     */
    public static int getImageWidth(String filePath) {
        // The width is in stored orientation, without EXIF applied. A file that cannot be decoded
        // gives a non-positive value, which scaleImageFile rejects.
        return getImageSize(filePath).x;
    }


    /**
     * 获取图片的宽高
     */
    public static Point getImageSize(String filePath) {
        // Only the header is read. The point holds the raw stored size, not the display
        // orientation.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        return new Point(opts.outWidth, opts.outHeight);
    }

    /**
     * 将bitmap转换成字节数组
     *
     * @param originBitmap 原bitmap
     */
    public static byte[] bitmapToBytes(Bitmap originBitmap, boolean canShrink) {
        byte[] byteArray = null;
        ByteArrayOutputStream baos = null;
        boolean canRecycle = false;

        try {
            // 图片太大时,为节约内存,缩小到128x128
            if (originBitmap.getWidth() > 128 &&
                    originBitmap.getHeight() > 128 && canShrink) {
                // Shrinking happens only when canShrink is set and both sides exceed 128, and the
                // result is forced to 128x128 whatever the aspect. For example, 300x200 becomes
                // 128x128, while 300x100 is kept as is.
                originBitmap = Bitmap.createScaledBitmap(originBitmap, 128, 128, false);
                if (originBitmap == null)
                    return null;
                // Marks that the bitmap is now the scaled copy made here, so only that copy is
                // recycled and the caller's bitmap is left alone.
                canRecycle = true;
            }

            baos = new ByteArrayOutputStream();
            // JPEG at quality 90, so any alpha channel is lost.
            if (!originBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos))
                return null;
            baos.flush();
            byteArray = baos.toByteArray();
            return byteArray;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IoUtils.closeQuietly(baos);
            if (canRecycle)
                recycleQuietly(originBitmap);
        }
    }

    /**
     * 获取Uri指向图片的宽高
     */
    public static Point getUriImageSize(Uri imageUri, @Nullable Point imageSize) {

        // Passing a Point lets the caller reuse it. On an exception the point keeps its earlier
        // values, which are (0,0) when one was created here.
        if (imageSize == null) {
            imageSize = new Point(0, 0);
        }

        InputStream inputStream = null;
        try {
            inputStream = App.getAppContext().getContentResolver().openInputStream(imageUri);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, opts);
            imageSize.set(opts.outWidth, opts.outHeight);
        } catch (Exception e) {
            Logger2.logException("ImageUtils", e);
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
        return imageSize;
    }


    /**
     * 判断一个指定路径的文件是否是图片gif
     */
    public static boolean isGifFile(String imagePath) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, opt);
        // The MIME type comes from the decoder reading the file contents, not from the extension.
        // An undecodable file gives a null type, and therefore false.
        return "image/gif".equals(opt.outMimeType);
    }

    /**
     * 压缩图片文件并保存,属性改变会有损耗
     *
     * @return success
     */
    public static boolean saveImageWithOrientation(final String imagePath, Bitmap.CompressFormat format, int quality) {
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, opts);

        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            // A missing tag or a read failure is treated as normal orientation.
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 得到图片宽高、格式
        float width = opts.outWidth;
        float height = opts.outHeight;
        String type = ("" + opts.outMimeType).toLowerCase();
        // For 90 and 270 the sides are swapped, so the comparison with the screen uses the size as
        // it will be displayed.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            width = opts.outHeight;
            height = opts.outWidth;
        }
        Point screenPoint = new Point();
        WindowManager wm = (WindowManager) App.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(screenPoint);

        // RGB_565 uses 2 bytes per pixel instead of 4. It is chosen only for JPEG, which has no
        // alpha to lose.
        if (type.contains("jpeg") || type.contains("jpg")) {
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
        }

        // This is the floor of the larger image-to-screen ratio. For example, 4000x3000 on a
        // 1080x1920 screen gives max(3.70, 1.56), so 3, which BitmapFactory rounds down to 2. An
        // image smaller than the screen gives 0, which the decoder treats as 1.
        opts.inSampleSize = (int) Math.floor(Math.max(width / screenPoint.x, height / screenPoint.y));
        opts.inJustDecodeBounds = false;

        FileOutputStream fos = null;
        Bitmap originBitmap = null;
        // The image is written to a randomly named cache file first, so the original stays
        // untouched until the final rename.
        File tempFile = new File(StorageHub.instance.getPrivateStorage().getCacheDir2(true, null), UUID.randomUUID().toString());
        try {
            originBitmap = BitmapFactory.decodeFile(imagePath, opts);
            fos = new FileOutputStream(tempFile);
            // Re-encoding writes only the pixels, with no EXIF data, which is why the orientation
            // tag is copied back below.
            originBitmap.compress(format, quality, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.closeQuietly(fos);
            recycleQuietly(originBitmap);
        }

        // The original is replaced only by a non-empty temp file.
        if (tempFile.exists() && tempFile.length() > 0) {
            // The decoded pixels were never rotated, so the tag must be restored for viewers to
            // show the image upright. If writing the tag fails, the error is only printed and the
            // file is still moved into place.
            if (orientation != ExifInterface.ORIENTATION_NORMAL) {
                try {
                    ExifInterface exifInterface = new ExifInterface(tempFile.getAbsolutePath());
                    exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, "" + orientation);
                    exifInterface.saveAttributes();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The rename result becomes the return value. If the rename fails, the temp file is
            // left in the cache directory.
            return tempFile.renameTo(new File(imagePath));
        } else {
            return false;
        }
    }

    /**
     * Null and already-recycled bitmaps are skipped, and any exception is swallowed, so this can
     * be called freely from finally blocks.
     */
    public static void recycleQuietly(Bitmap bitmap) {
        try {
            if (bitmap != null && !bitmap.isRecycled())
                bitmap.recycle();
        } catch (Exception ignored) {
        }
    }


    /**
     * 压缩指定路径图片并保存到指定路径
     */
    public static boolean scaleImageFile(final String imagePath, final String outPath, final int maxLength, final int quality) {

        // 用于判断图片的大小
        final float maxWidth = maxLength * 3 / 2f;

        // 根据图片的宽度来确定缩放的倍数
        final int imageWidth = getImageWidth(imagePath);

        // A non-positive width means the bounds could not be read.
        if (imageWidth <= 0)
            return false;

        // 每次翻倍
        int inSampleSize = 1;
        // maxWidth is 1.5 times maxLength, so sampling stops while the decoded width is still at
        // or above roughly maxLength. For example, maxLength 1000 gives maxWidth 1500, and a width
        // of 4000 goes 1, 2, 4, so the decode is 1000 wide.
        while (maxWidth * inSampleSize < imageWidth) {
            inSampleSize *= 2;
        }

        FileInputStream fis = null;
        FileOutputStream fos = null;
        Bitmap orgBitmap = null;
        Bitmap dstBitmap = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = inSampleSize;   // 这个值是2的指数, 表示为源图片的几分之一
            fis = new FileInputStream(new File(imagePath));
            orgBitmap = BitmapFactory.decodeStream(fis, null, opts);

            if (orgBitmap == null)
                return false;

            // The width always maps to maxLength, so smaller images are enlarged. For example, a
            // 600-wide image decodes at sample size 1 and is scaled by about 1.67. Portrait images
            // are not treated differently, and the height follows the aspect ratio.
            float ratio = maxLength / (float) opts.outWidth;
            int rotate = readExifRotation(imagePath);
            Matrix matrix = new Matrix();
            matrix.postScale(ratio, ratio);

            if (rotate != 0) {
                matrix.postRotate(rotate);
            }

            // The rotation is applied after scaling, so for 90 or 270 degrees maxLength becomes
            // the output height.
            dstBitmap = Bitmap.createBitmap(orgBitmap, 0, 0, opts.outWidth, opts.outHeight, matrix, true);
            if (dstBitmap == null)
                return false;

            File outFile = new File(outPath);
            fos = new FileOutputStream(outFile);
            dstBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            return true;
        } catch (OutOfMemoryError e) {
            Logger2.logMessage("ImageUtils", "outOfMemoryError");
        } catch (Exception e) {
            Logger2.logMessage("ImageUtils", e.toString());
        } finally {
            // The same cleanup as in compressImageFile: it runs on every path and releases both
            // bitmaps, since neither is returned.
            IoUtils.closeQuietly(fis);
            IoUtils.closeQuietly(fos);
            recycleQuietly(orgBitmap);
            recycleQuietly(dstBitmap);
        }
        return false;
    }
}

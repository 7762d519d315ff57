package com.ellerio.quan.activities;

import android.graphics.Point;

/**
 * 查看图片的Activity基类，主要处理极端宽高比的图片尺寸转换及展示问题。
 */
public abstract class ViewImagesActivity extends BaseActivity {

    /**
     * True past 4:1 in either direction. 1000x200 is extreme (1000 > 800); 800x200 is not.
     */
    protected static boolean isExtremeAspect(Point size) {
        if (size.x > size.y) {
            return size.x > size.y * 4;
        } else {
            return size.y > size.x * 4;
        }
    }

    /** The longest side a bitmap may have and still be drawn by a hardware-accelerated view. */
    private static final int MAX_BITMAP_SIDE = 4096;

    /**
     * The size to load an image at: its own, scaled down to MAX_BITMAP_SIDE on its longer side;
     * 4000x8192 gives 2000x4096. An unknown size (0) loads the image at its original size.
     */
    protected static Point computeDisplaySize(int width, int height) {
        if (width <= 0 || height <= 0) {
            return new Point(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL,
                    com.bumptech.glide.request.target.Target.SIZE_ORIGINAL);
        }
        int longer = Math.max(width, height);
        if (longer <= MAX_BITMAP_SIDE) {
            return new Point(width, height);
        }
        float scale = (float) MAX_BITMAP_SIDE / longer;
        return new Point(Math.round(width * scale), Math.round(height * scale));
    }

    /**
     * Returns -1 unless from is extreme and reaches to in width or height. 1000x200 into 500x500
     * gives 1000/500*500/200 = 5.
     */
    protected static float getScaleFactor(Point from, Point to) {
        // 特殊处理长图
        if ((from.x >= to.x || from.y >= to.y) && isExtremeAspect(from)) {
            if (from.x > from.y) {
                return (float) from.x / to.x * to.y / from.y;
            } else {
                return (float) from.y / to.y * to.x / from.x;
            }
        } else {
            return -1f;
        }
    }
}

package com.ellerio.quan.utils.file;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;

/**
 * Tells whether a path holds a decodable image, for example the output of a crop.
 */
public class ImageFileChecker {

    /**
     * True when the file exists and its header decodes to a positive width and height.
     */
    public static boolean isValidImage(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }
}

/*
 * Reports device facts: a model string built from Build brand and model, the OS release, the
 * default display's size, the status bar height and the app device id. The model string and the
 * status bar height are worked out once and kept in static fields, so later calls return the first
 * result. Screen sizes are queried afresh on every call.
 */
package com.ellerio.quan.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class DeviceInfo {

    /**
     * Cached result of getDeviceModel; it stays null until the first call builds it.
     */
    private static String deviceName;

    /**
     * Cached status bar height in pixels; zero means not yet found, so if every probe yields zero
     * the probes run again on the next call.
     */
    private static int statusBarHeight;

    /**
     * Example: brand "Foo" and model "X1" give "Foo X1" unchanged, since each character is
     * printable ASCII; a character with a pinyin reading becomes that reading in lower case.
     */
    public static synchronized String getDeviceModel() {
        if (deviceName == null) {
            synchronized (DeviceInfo.class) {
                if (deviceName == null) {
                    String brand = Build.BRAND;
                    String model = Build.MODEL;
                    String brandOrModel = brand + " " + model;
                    // Each character of "brand model" is handled in order: the pinyin branch first,
                    // then printable ASCII kept as it is, and everything else URL-encoded through
                    // UrlCoderUtils.
                    char[] brandOrModelChars = brandOrModel.toCharArray();
                    StringBuilder stringBuilder = new StringBuilder();
                    for (char c : brandOrModelChars) {
                        // The pinyin test comes first, so a character with a reading takes this
                        // branch whatever its code.
                        if (isChinese(c)) {
                            stringBuilder.append(toPinyin(c).toLowerCase());
                        } else if (c > 31 && c < 127) {
                            stringBuilder.append(c);
                        } else {
                            stringBuilder.append(UrlCoderUtils.encodeUrl("" + c));
                        }
                    }
                    deviceName = stringBuilder.toString();
                }
            }
        }
        return deviceName;
    }

    /**
     * A character counts when pinyin4j returns at least one reading; a null or empty array means
     * none.
     */
    private static boolean isChinese(char c) {
        String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
        return readings != null && readings.length > 0;
    }

    /**
     * The first reading of a Chinese character, without tone.
     */
    private static String toPinyin(char c) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        // Tones are dropped and ü is written as v.
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            // getDeviceModel calls this only after isChinese found at least one reading for the
            // character.
            return PinyinHelper.toHanyuPinyinStringArray(c, format)[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // On a bad format combination the character itself is returned.
            return String.valueOf(c);
        }
    }

    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Each call asks the window service again; the width and height helpers below each make their
     * own call.
     */
    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point;
    }

    public static int getScreenWidth(Context context) {
        return getScreenSize(context).x;
    }

    public static int getScreenHeight(Context context) {
        return getScreenSize(context).y;
    }

    /**
     * Three probes run in order and the first non-zero value is cached and returned.
     */
    public static int getStatusBarHeight(Activity activity) {
        // 通过控件所在的rect区域top确定
        if (statusBarHeight != 0) {
            return statusBarHeight;
        }
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        if (rect.top != 0) {
            statusBarHeight = rect.top;
            return statusBarHeight;
        }
        // 通过当前window的view所在top确定
        if (activity.getWindow() != null) {
            View contentView = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
            if (contentView != null) {
                int top = contentView.getTop();
                if (top != 0) {
                    statusBarHeight = top;
                    return statusBarHeight;
                }
            }
        }

        // 通过资源确定
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Delegates to DeviceUtils.INSTANCE; no state is kept in this class for it.
     */
    public synchronized static String getSystemInfo() {
        return DeviceUtils.INSTANCE.getAppDeviceId();
    }
}

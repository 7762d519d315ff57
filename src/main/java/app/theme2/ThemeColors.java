package app.theme2;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import f7.b_2;

/**
 * 颜色相关的主题方法
 */

public class ThemeColors {

    /**
     * 对颜色设置透明度。不直接调用{@link ColorUtils#setAlphaComponent(int, int)}，
     * 是因为颜色本身可能含有透明度，
     * 需要在该颜色原有透明度的基础上再乘以{@code alpha}
     *
     * @param color 颜色，包括透明度信息
     * @param alpha 0-255
     */
    @ColorInt
    public static int withAlpha(@ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        // This scales the color's existing alpha instead of replacing it. For example, a color
        // with alpha 128 and an alpha argument of 128 gives 128*128/255 = 64, because integer
        // division rounds down.
        return ColorUtils.setAlphaComponent(color, (Color.alpha(color) * alpha) / 255);
    }

    @ColorInt
    public static int getThemeColor(@NonNull Context context, @AttrRes int attrRes, @ColorInt int defaultColor) {
        TypedValue typedValue = b_2.a(context, attrRes);
        // If the attribute lookup yields nothing, defaultColor is returned. Otherwise the raw data
        // field is taken as the color.
        if (typedValue != null) {
            return typedValue.data;
        }
        return defaultColor;
    }

    /**
     * 混合背景和前景的颜色。
     * {@code ratio}为前景对背景的影响程度，前景自身的透明度会乘以{@code ratio}
     *
     * @param background 背景颜色
     * @param foreground 前景颜色
     * @param ratio      前景的颜色占最终结果的百分比，[0, 1]
     */
    @ColorInt
    public static int blend(@ColorInt int background, @ColorInt int foreground, @FloatRange(from = 0, to = 1) float ratio) {
        // ratio scales the foreground's own alpha, so alpha 200 at ratio 0.5 becomes 100. At ratio
        // 0 the foreground is fully transparent and the background comes back unchanged.
        int alpha = Math.round(Color.alpha(foreground) * ratio);
        int alphaForeground = ColorUtils.setAlphaComponent(foreground, alpha);
        return compose(background, alphaForeground);
    }

    /**
     * 混合两个{@link AttrRes}的颜色，见{@link #blend(int, int, float)}
     *
     * @param view            用于解析属性的View
     * @param backgroundAttr  背景颜色的{@link AttrRes}
     * @param foregroundAttr  前景颜色的{@link AttrRes}
     * @param ratio           前景的颜色占最终结果的百分比，[0, 1]
     */
    @ColorInt
    public static int blendViewAttrs(@NonNull View view, @AttrRes int backgroundAttr,
                                     @AttrRes int foregroundAttr,
                                     @FloatRange(from = 0, to = 1) float ratio) {
        int backgroundColor = getViewAttrColor(view, backgroundAttr);
        int foregroundColor = getViewAttrColor(view, foregroundAttr);

        return blend(backgroundColor, foregroundColor, ratio);
    }

    /**
     * 通过Context解析{@code attrId}对应的颜色
     */
    @ColorInt
    public static int resolveColorString(Context context, @AttrRes int attrId, String defaultString) {
        return b_2.d(context, attrId, defaultString);
    }

    /**
     * 通过View解析{@code attrId}对应的颜色
     *
     * @param view   用于解析{@code attrId}
     * @param attrId 要解析的属性id
     */
    @ColorInt
    public static int getViewAttrColor(@NonNull View view, @AttrRes int attrId) {
        return b_2.e(view, attrId);
    }

    /**
     * 通过View的Context获取主题颜色，找不到时返回{@code defaultColor}
     *
     * @see #getThemeColor(Context, int, int)
     */
    @ColorInt
    public static int getViewColor(@NonNull View view, @AttrRes int attrId, @ColorInt int defaultColor) {
        return getThemeColor(view.getContext(), attrId, defaultColor);
    }

    /**
     * 颜色非0且亮度大于0.5时视为浅色
     */
    public static boolean isLight(@ColorInt int color) {
        // A color value of 0 always counts as dark, whatever its luminance.
        return color != 0 && ColorUtils.calculateLuminance(color) > 0.5;
    }

    /**
     * 将{@code foreground}叠加到{@code background}上，
     * 直接利用{@link ColorUtils#compositeColors(int, int)}实现
     */
    @ColorInt
    public static int compose(@ColorInt int background, @ColorInt int foreground) {
        // The argument order is swapped on purpose: ColorUtils takes the foreground first, while
        // this method takes the background first.
        return ColorUtils.compositeColors(foreground, background);
    }
}

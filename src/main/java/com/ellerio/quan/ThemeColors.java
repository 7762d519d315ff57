/*
 * Resolves a fixed set of colour resources into static int constants once, when the class is first
 * loaded, using the application context from App. It also offers a helper that parses colour
 * strings with a fallback. Because the values are final statics, they keep whatever the resources
 * resolved to at load time for the life of the process. Later configuration or theme changes are
 * therefore not reflected.
 */
package com.ellerio.quan;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

public class ThemeColors {
    public static final int themeColorB;
    public static final int themeColorC;
    public static final int themeColorD;
    public static final int themeColorE;
    public static final int themeColorF;
    public static final int themeColorG;
    public static final int themeColorH;
    public static final int themeColorI;
    public static final int themeColorJ;
    public static final int themeColorK;
    public static final int themeColorL;
    public static final int themeColorTone;
    public static final int themeColorM;
    public static final int themeColorN;
    public static final int themeColorO;
    public static final int themeColorP;
    public static final int themeColorQ;
    public static final int themeColorR;
    public static final int themeColorS;
    public static final int pageBackground;
    /** Text colours of a length counter: within the limit and past it. */
    public static final int normalTextColor = Color.GRAY;
    public static final int transparent = Color.TRANSPARENT;
    public static final int warningTextColor = Color.RED;
    /** Matched part of a search result: the theme's primary colour. */
    public static final int highlightColor = ThemeColors2.colorPrimary;
    /** Colours of a themed QR code: its modules and its background. */
    public static final int qrOnColor = Color.BLACK;
    public static final int qrOffColor = Color.WHITE;
    /**
     * Read from R.color.primary in the static block, separately from highlightColor, which takes
     * ThemeColors2.colorPrimary.
     */
    public static final int primary;
    public static final int secondaryText;

    static {
        // Every lookup below depends on App.getAppContext() giving a usable context at class-load
        // time. If any lookup throws, class initialization fails, and later uses of ThemeColors
        // throw NoClassDefFoundError.
        Context context = App.getAppContext();
        themeColorB = ContextCompat.getColor(context, R.color.colorB);
        themeColorC = ContextCompat.getColor(context, R.color.colorC);
        themeColorD = ContextCompat.getColor(context, R.color.colorD);
        themeColorE = ContextCompat.getColor(context, R.color.colorE);
        themeColorF = ContextCompat.getColor(context, R.color.colorF);
        themeColorG = ContextCompat.getColor(context, R.color.colorG);
        themeColorH = ContextCompat.getColor(context, R.color.colorH);
        themeColorI = ContextCompat.getColor(context, R.color.colorI);
        themeColorJ = ContextCompat.getColor(context, R.color.colorJ);
        themeColorK = ContextCompat.getColor(context, R.color.colorK);
        themeColorL = ContextCompat.getColor(context, R.color.colorL);
        themeColorTone = ContextCompat.getColor(context, R.color.colorTone);
        themeColorM = ContextCompat.getColor(context, R.color.colorM);
        themeColorN = ContextCompat.getColor(context, R.color.colorN);
        themeColorO = ContextCompat.getColor(context, R.color.colorO);
        themeColorP = ContextCompat.getColor(context, R.color.colorP);
        themeColorQ = ContextCompat.getColor(context, R.color.colorQ);
        themeColorR = ContextCompat.getColor(context, R.color.colorR);
        themeColorS = ContextCompat.getColor(context, R.color.colorS);
        pageBackground = ContextCompat.getColor(context, R.color.page_background);
        primary = ContextCompat.getColor(context, R.color.primary);
        secondaryText = ContextCompat.getColor(context, R.color.new_gray_secondary);
    }

    /**
     * Accepts a hex colour with or without a leading '#': "ff0000" becomes "#ff0000" and parses to
     * opaque red. A named colour without '#' never parses: "red" becomes "#red", Color.parseColor
     * rejects it, and defaultColor is returned. A null or empty string also returns defaultColor,
     * since charAt throws and the catch covers every Exception.
     */
    public static int parseColorOrDefault(String colorStr, int defaultColor) {
        try {
            int color;
            if (colorStr.charAt(0) == '#') {
                color = Color.parseColor(colorStr);
            } else {
                color = Color.parseColor("#" + colorStr);
            }
            return color;
        } catch (Exception e) {
            return defaultColor;
        }
    }

}

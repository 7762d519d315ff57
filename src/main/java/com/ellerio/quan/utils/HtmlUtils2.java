/*
 * Parses into styled text the HTML that HtmlUtils.highlightMatches builds from the text, the color
 * and a fixed ARGB value.
 */
package com.ellerio.quan.utils;

import android.text.Html;
import android.text.Spanned;

/**
 * HTML 相关工具类
 */
public class HtmlUtils2 {

    public static Spanned fromHtmlWithColor(String text, String color) {
        return Html.fromHtml(HtmlUtils.highlightMatches(text, color, 0xFF16B998));
    }
}

package com.ellerio.quan.utils;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtils {

    /**
     * Highlight all the keywords found in a string s
     * <p/>
     * The string and the keywords are HTML-escaped, the keywords are joined into one
     * case-insensitive pattern, and every match is wrapped in a colored font tag.
     */
    public static String highlightAny(String s, String[] keywords, int color) {
        // With empty s or no keywords, s comes back unescaped. Only the highlighted path returns
        // escaped HTML.
        if (!TextUtils.isEmpty(s) && keywords != null && keywords.length != 0) {
            s = escapeHtml(s);

            StringBuilder finalPattern = new StringBuilder();
            for (int i = 0; i < keywords.length; i++) {
                String keyword = keywords[i];
                if (TextUtils.isEmpty(keyword)) {
                    continue;
                }

                // Keywords are escaped the same way as s, so "a b" matches the "a&nbsp;b" in the
                // escaped text.
                keyword = escapeHtml(keyword);
                keyword = toCaseInsensitivePattern(keyword);
                if (finalPattern.length() > 0) {
                    finalPattern.append("|");
                }
                // Alternatives follow keyword order, so at any position the earlier keyword wins.
                finalPattern.append("(");
                finalPattern.append(keyword);
                finalPattern.append(")");
            }

            if (finalPattern.length() == 0) {
                return s;
            }
            // Entities added by escaping are matched whole, after the keywords, and left as they are.
            finalPattern.append("|(&[a-z]+;)");
            Pattern pattern = Pattern.compile(finalPattern.toString());
            Matcher matcher = pattern.matcher(s);
            StringBuffer sbf = new StringBuffer();
            String matchedString;
            while (matcher.find()) {
                if (matcher.group(matcher.groupCount()) != null) {
                    continue;
                }
                matchedString = matcher.group();
                String sub = wrapColorFont(matchedString, color);
                // quoteReplacement keeps any $ or \ in the replacement text literal.
                matcher.appendReplacement(sbf, Matcher.quoteReplacement(sub));
            }
            matcher.appendTail(sbf);
            return sbf.toString();
        }
        return s;
    }

    /**
     * Highlight all the occurrences of searchText found in a string s
     * <p/>
     * The string and the search text are HTML-escaped, the search text is turned into a
     * case-insensitive pattern, and every match is wrapped in a colored font tag.
     */
    public static String highlightMatches(String s, String searchText, int color) {
        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(searchText)) {
            s = escapeHtml(s);
            searchText = escapeHtml(searchText);
            searchText = toCaseInsensitivePattern(searchText);
            // Entities added by escaping are matched whole, after the search text, and left as they are.
            Pattern pattern = Pattern.compile("(" + searchText + ")|(&[a-z]+;)");
            Matcher matcher = pattern.matcher(s);
            StringBuffer sbf = new StringBuffer();
            String matchedString;
            while (matcher.find()) {
                if (matcher.group(2) != null) {
                    continue;
                }
                matchedString = matcher.group();
                String sub = wrapColorFont(matchedString, color);
                matcher.appendReplacement(sbf, Matcher.quoteReplacement(sub));
            }
            matcher.appendTail(sbf);
            return sbf.toString();
        }
        return s;
    }

    public static String escapeHtml(String html) {
        if (html == null || html.length() == 0) {
            return html;
        }

        char[] chars = html.toCharArray();
        StringBuilder sbd = new StringBuilder();
        for (char c : chars) {
            switch (c) {
                case '<':
                    sbd.append("&lt;");
                    break;
                case '>':
                    sbd.append("&gt;");
                    break;
                case '&':
                    sbd.append("&amp;");
                    break;
                case '"':
                    sbd.append("&quot;");
                    break;
                // A space becomes &nbsp;, so runs of spaces survive HTML rendering, which would
                // otherwise collapse them.
                case ' ':
                    sbd.append("&nbsp;");
                    break;
                case '\'':
                    sbd.append("&apos;");
                    break;
                default:
                    sbd.append(c);
                    break;
            }
        }
        return sbd.toString();
    }

    public static String toCaseInsensitivePattern(String s) {
        if (s == null || s.length() == 0) {
            return s;
        }

        char[] chars = s.toCharArray();
        StringBuilder sbd = new StringBuilder();
        for (char c : chars) {
            // Only ASCII letters get both cases, offset by 32. For example, 'a' (0x61) pairs with
            // 'A' (0x41). Other letters match their exact case only.
            if (c >= 97 && c <= 122) {
                sbd.append('[').append(String.format("\\u%04x", (int)c)).append(String.format("\\u%04x", (int)c - 32)).append(']');
            } else if (c >= 65 && c <= 90) {
                sbd.append('[').append(String.format("\\u%04x", (int)c)).append(String.format("\\u%04x", (int)c + 32)).append(']');
            } else {
                sbd.append(String.format("\\u%04x", (int)c));
            }
        }
        return sbd.toString();
    }

    public static String toUnicodeEscapes(String s) {
        if (s == null || s.length() == 0) {
            return s;
        }

        char[] chars = s.toCharArray();
        StringBuilder sbd = new StringBuilder();
        for (char c : chars) {
            sbd.append(String.format("\\u%04x", (int) c));
        }
        return sbd.toString();
    }

    public static Spanned toColoredSpanned(String srcHtml, int color) {
        String coloredHtml = toColoredHtml(srcHtml, color);
        return Html.fromHtml(coloredHtml);
    }

    public static String toColoredHtml(String srcHtml, int color) {
        // Escaping comes first, so any markup in srcHtml shows as text.
        String s = escapeHtml(srcHtml);
        return wrapColorFont(s, color);
    }

    private static String wrapColorFont(String s, int color) {
        // 取ARGB颜色值中的RGB部分
        String colorString = String.format("%08x", color);
        colorString = colorString.substring(2);
        return String.format("<font color=\"#%s\">%s</font>", colorString, s);
    }

}

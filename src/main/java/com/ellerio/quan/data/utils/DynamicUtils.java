/*
 * Writes and reads an inline markup tag that marks a run of text with a color and an optional user
 * id. makeFontText wraps text in the tag. DynamicFontFinder walks a string from left to right:
 * each find() call moves a cursor past the next complete tag and exposes its span, inner text,
 * parsed color and user id through the getters, until find() returns false.
 */
package com.ellerio.quan.data.utils;

import android.text.TextUtils;

import com.ellerio.quan.ThemeColors;
import com.ellerio.quan.RichTextCodec;
import com.ellerio.quan.utils.Logger2;

public class DynamicUtils {
    private static final String TAG = "DynamicUtils";

    /**
     * The writer and the finder both read these strings, so the tags one produces are the tags the
     * other searches for.
     */
    public static String XMQ_DYNAMIC_FONT_START = "<ellerio_xmq_dynamic_font";
    public static String XMQ_DYNAMIC_FONT_END = "</ellerio_xmq_dynamic_font>";
    public static String XMQ_DYNAMIC_COLOR = "color";
    public static String XMQ_DYNAMIC_USER_ID = "user_id";

    public static String makeFontText(String text, String color) {
        // Passing a null userId leaves the user_id attribute out altogether.
        return makeFontText(text, color, null);
    }
    /**
     * Text and color are inserted verbatim. E.g. ("Tom", "#ff0000", 12L) gives
     * <ellerio_xmq_dynamic_font color="#ff0000" user_id="12">Tom</ellerio_xmq_dynamic_font>.
     */
    public static String makeFontText(String text, String colorString, Long userId) {
        final StringBuilder fontTextBuilder = new StringBuilder();
        fontTextBuilder.append(XMQ_DYNAMIC_FONT_START).append(' ');
        fontTextBuilder.append(XMQ_DYNAMIC_COLOR).append("=\"").append(colorString).append('\"');
        if (userId != null) {
            fontTextBuilder.append(' ');
            fontTextBuilder.append(XMQ_DYNAMIC_USER_ID).append("=\"").append(userId).append('\"');
        }
        fontTextBuilder.append('>').append(text).append(XMQ_DYNAMIC_FONT_END);
        return fontTextBuilder.toString();
    }

    public static class DynamicFontFinder {
        private String mText;
        /**
         * This is the search cursor. It becomes -1 once no further opening or closing tag is
         * found, and from then on find() returns false without searching.
         */
        private int mCurrentIndex = 0;
        private Long mUserId;
        private int mDefColor;

        private String mFontText = "";
        private int mFontColor;
        /**
         * mEnd is exclusive and points just past the closing tag, so mText.substring(mStart, mEnd)
         * is the whole tag.
         */
        private int mStart, mEnd;

        DynamicFontFinder(String text) {
            this.mText = text;
            // This is passed as the default to parseColorOrDefault when the color attribute is
            // read.
            mDefColor = 0x1b1b1b;
        }

        public int getStart() {
            return mStart;
        }

        public int getEnd() {
            return mEnd;
        }

        public String getFontText() {
            return mFontText;
        }

        public int getFontColor() {
            return mFontColor;
        }

        public Long getUserId() {
            return mUserId;
        }

        public boolean find() {
            if (TextUtils.isEmpty(mText)) {
                return false;
            }
            // Per-match results are cleared first, so a failed search does not report the previous
            // tag's text or user id. mFontColor is not reset and keeps its last value.
            mFontText = "";
            mUserId = null;
            mStart = mEnd = -1;
            while (mCurrentIndex != -1) {
                mStart = mText.indexOf(XMQ_DYNAMIC_FONT_START, mCurrentIndex);
                if (mStart == -1) {
                    mCurrentIndex = -1;
                    return false;
                }

                // The search for the closing tag starts after the opening tag's name, so the first
                // closing tag after it ends the match, even when another opening tag comes between
                // them.
                mEnd = mText.indexOf(XMQ_DYNAMIC_FONT_END, mStart + XMQ_DYNAMIC_FONT_START.length());
                if (mEnd == -1) {
                    mCurrentIndex = -1;
                    return false;
                }

                mEnd = mEnd + XMQ_DYNAMIC_FONT_END.length();
                final String fontMarkText = mText.substring(mStart, mEnd);
                // The next find() call resumes after this whole tag, including when the tag is
                // skipped below.
                mCurrentIndex = mEnd;

                int gtIndex = fontMarkText.indexOf(">");
                // The tag always ends with a '>', so when the first '>' is the last character, the
                // opening tag was never closed. Such a match is skipped, and the loop looks for
                // the next tag.
                if (gtIndex == -1 || gtIndex == fontMarkText.length() - 1) {
                    continue;
                }
                // The inner text lies between the first '>' and the closing tag. For
                // makeFontText("Tom", "#ff0000", 12L) this gives "Tom".
                mFontText = fontMarkText.substring(gtIndex + 1, fontMarkText.length() - XMQ_DYNAMIC_FONT_END.length());
                final String fontColor = RichTextCodec.findAttributeValue(fontMarkText, XMQ_DYNAMIC_COLOR);
                mFontColor = ThemeColors.parseColorOrDefault(fontColor, mDefColor);
                final String userId = RichTextCodec.findAttributeValue(fontMarkText, XMQ_DYNAMIC_USER_ID);
                // A missing, empty or non-numeric user_id leaves getUserId null, yet find() still
                // returns true for the match.
                if (userId == null || userId.length() <= 0) {
                    mUserId = null;
                } else {
                    try {
                        mUserId = Long.parseLong(userId);
                    } catch (Exception e) {
                        Logger2.debug(TAG, e);
                        mUserId = null;
                    }
                }
                return true;

            }
            return false;
        }
    }

    public static DynamicFontFinder makeFinder(String text) {
        return new DynamicFontFinder(text);
    }
}

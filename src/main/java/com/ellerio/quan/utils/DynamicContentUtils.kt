/*
 * Turns dynamic records into summaries so that one bad record does not stop a batch, and rebuilds
 * dynamic text into styled text. buildSpannableText replaces each match of the DynamicUtils finder
 * with its fontText and records where that text lands in the output. It then colours those ranges
 * and makes mention ranges clickable. All mention spans share one click listener, which reads the
 * user id and caller listener stored on the clicked span.
 */
package com.ellerio.quan.utils

import android.graphics.Point
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.ellerio.quan.SpannableMaker
import com.ellerio.quan.data.dynamic.Dynamic
import com.ellerio.quan.data.dynamic.DynamicSummary
import com.ellerio.quan.data.utils.DynamicUtils
import com.ellerio.quan.utils.SpanUtils.createSpan
import spans.TagSpan

/**
 * 处理动态内容。
 */
object DynamicContentUtils {

    interface OnUserClickListener {
        /**
         * 用户点击回调。
         */
        fun onUserClick(userId: Long)
    }

    /**
     * Spans whose data is not CallbackParams are ignored, and a null caller listener makes the
     * click do nothing.
     */
    private val mentionClickListener = object : TagSpan.SpanClickListener {
        override fun onClick(span: TagSpan) {
            (span.data as? CallbackParams)?.let { it.listener?.onUserClick(it.userId) }
        }
    }

    private data class CallbackParams(val listener: OnUserClickListener?, val userId: Long)

    /**
     * 安全地得到动态摘要。
     *
     * @return 返回null表示转换过程中发生异常。
     */
    fun toSummarySafely(dynamic: Dynamic): DynamicSummary? {
        return try {
            dynamic.toSummary()
        } catch (e: Exception) {
            // The dynamic and its stack trace are logged, then null is returned instead of
            // rethrowing.
            Logger2.log("DynamicContentUtils", "Dynamic: $dynamic\n${Logger2.formatStackTrace(e)}")
            null
        }
    }

    /**
     * 批量转化动态摘要。
     *
     * @return 总是返回non-null，如果出错，只会丢失出错的摘要，不抛异常。
     */
    fun toSummaries(dynamics: List<Dynamic>?): List<DynamicSummary> {
        // Null input gives an empty list; failed items are skipped, so the result can be shorter
        // than the input.
        if (dynamics == null) {
            return emptyList()
        }
        val summaries = arrayListOf<DynamicSummary>()
        for (dynamic in dynamics) {
            toSummarySafely(dynamic)?.let {
                summaries += it
            }
        }
        return summaries
    }

    /**
     * 显示动态内容文字。
     */
    fun buildSpannableText(
        content: String?,
        textView: TextView,
        listener: OnUserClickListener? = null
    ): CharSequence? {
        if (content == null) {
            return null
        }

        val fontFinder = DynamicUtils.makeFinder(content)
        // These three lists run in parallel with one entry per match: the output range, the
        // colour, and the user id (or null).
        val fontLocations = arrayListOf<Point>()
        val fontColors = arrayListOf<Int>()
        val fontUserIds = arrayListOf<Long?>()
        val sb = StringBuilder()
        var pos = 0
        while (fontFinder.find()) {
            // Copies the plain text between the previous match end and this match start;
            // back-to-back matches copy nothing.
            if (pos != fontFinder.start) {
                val substring = content.substring(pos, fontFinder.start)
                sb.append(substring)
            }
            fontColors += fontFinder.fontColor
            fontUserIds += fontFinder.userId
            // The range is measured in sb, not in content: with "ab" followed by a ten-character
            // match whose fontText is "Tom", x = 2 and y = 5.
            fontLocations += Point().apply {
                x = sb.length
                y = x + fontFinder.fontText.length
            }
            pos = fontFinder.end
            sb.append(fontFinder.fontText)
        }
        if (pos != content.length) {
            sb.append(content.substring(pos))
        }

        // With no matches the plain string is returned, without spans or emoji handling.
        if (fontLocations.isEmpty()) {
            return sb.toString()
        }

        val spannableContent = SpannableString(sb.toString())
        for (i in fontLocations.indices) {
            // A non-null user id marks a mention, which gets a clickable span carrying that id;
            // other matches are only coloured.
            if (fontUserIds[i] != null) {
                // @用户，可点击
                spannableContent.setSpan(
                    createSpan(
                        mentionClickListener,
                        fontColors[i],
                        null,
                        CallbackParams(listener, fontUserIds[i]!!)
                    ),
                    fontLocations[i].x,
                    fontLocations[i].y,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                // 非@用户，仅着色
                spannableContent.setSpan(
                    ForegroundColorSpan(fontColors[i]),
                    fontLocations[i].x,
                    fontLocations[i].y,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Emoji icons are sized from the TextView's current textSize, so that size should be set
        // before this call.
        return SpannableMaker.newInstance()
            .setIconSizeDp(textView.textSize)
            .applyEmojiIcons(spannableContent)
    }

}

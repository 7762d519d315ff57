package com.ellerio.quan.utils

import android.text.SpannableString
import android.text.style.CharacterStyle
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import com.ellerio.quan.App
import com.ellerio.quan.utils.span.CustomSimpleUrlSpan
import spans.TagSpan

/**
 * Builds link spans for plain texts: a span opening a URL, and a text with spans set over the
 * phrases they stand for.
 */
object SpanTextBuilder {

    @JvmStatic
    fun createUrlSpan(url: String?, color: Int): CustomSimpleUrlSpan {
        return CustomSimpleUrlSpan(url, color)
    }

    /**
     * Sets each span over the first occurrence of its phrase in [text]; a phrase the text lacks
     * gets no span.
     */
    @JvmStatic
    fun buildSpannable(text: CharSequence, spans: Map<String, CustomSimpleUrlSpan>, flags: Int): SpannableString {
        val result = SpannableString(text)
        for ((phrase, span) in spans) {
            val start = text.indexOf(phrase)
            if (phrase.isEmpty() || start < 0) continue
            result.setSpan(span, start, start + phrase.length, flags)
        }
        return result
    }

    /**
     * Sets every span over the last occurrence of [placeholder] in [text] (the "?" put after a
     * title for an icon or link); a text without the placeholder gets no span.
     */
    @JvmStatic
    fun buildSpannable(text: CharSequence, placeholder: String, spans: List<CharacterStyle>, flags: Int): SpannableString {
        val result = SpannableString(text)
        val start = text.lastIndexOf(placeholder)
        if (placeholder.isEmpty() || start < 0) return result
        for (span in spans) {
            result.setSpan(span, start, start + placeholder.length, flags)
        }
        return result
    }

    @JvmStatic
    fun build(text: CharSequence, placeholder: String, spans: List<CharacterStyle>, flags: Int): SpannableString =
        buildSpannable(text, placeholder, spans, flags)

    /**
     * [text] followed by [linkText], with [span] set over the linkText part.
     */
    @JvmStatic
    fun build(text: CharSequence, linkText: CharSequence, span: CharacterStyle, flags: Int): SpannableString {
        val result = SpannableString(text.toString() + linkText)
        result.setSpan(span, text.length, result.length, flags)
        return result
    }

    /**
     * An image span of the drawable [resId]; a null width or height keeps the drawable's own.
     */
    @JvmStatic
    fun imageSpan(resId: Int, width: Int?, height: Int?): ImageSpan {
        val drawable = ContextCompat.getDrawable(App.getAppContext(), resId)!!
        drawable.setBounds(0, 0, width ?: drawable.intrinsicWidth, height ?: drawable.intrinsicHeight)
        return ImageSpan(drawable)
    }

    /**
     * A clickable span handing itself to [listener]; null colours keep the link colour and no
     * background.
     */
    @JvmStatic
    fun clickSpan(listener: TagSpan.SpanClickListener?, textColor: Int?, backgroundColor: Int?, data: Any?): TagSpan =
        TagSpan(listener, textColor, backgroundColor, data)
}

package com.ellerio.quan.utils

import android.text.SpannableString
import com.ellerio.quan.utils.span.CustomSimpleUrlSpan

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
}

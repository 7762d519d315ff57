package com.ellerio.quan.utils

import androidx.annotation.ColorInt
import spans.TagSpan

/**
 * Makes the clickable spans set over mentions and tags.
 */
object SpanUtils {

    @JvmStatic
    fun createSpan(
        listener: TagSpan.SpanClickListener?,
        @ColorInt textColor: Int?,
        @ColorInt backgroundColor: Int?,
        data: Any?
    ): TagSpan = TagSpan(listener, textColor, backgroundColor, data)
}

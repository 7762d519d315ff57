package spans

import android.text.Spannable
import android.text.SpannableStringBuilder

object SpanUtils {

    /**
     * Appends text to the builder with the span set over exactly the appended part.
     */
    @JvmStatic
    fun appendSpan(builder: SpannableStringBuilder, text: CharSequence, span: Any): SpannableStringBuilder {
        val start = builder.length
        builder.append(text)
        builder.setSpan(span, start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }
}

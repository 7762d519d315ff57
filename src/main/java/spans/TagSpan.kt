package spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

/**
 * A clickable span over a tag or mention: draws its text in the given colours without underline,
 * hands itself to the listener on click, and carries the caller's data for that listener.
 */
class TagSpan @JvmOverloads constructor(
    private val listener: SpanClickListener?,
    @ColorInt private val textColor: Int? = null,
    @ColorInt private val backgroundColor: Int? = null,
    val data: Any? = null
) : ClickableSpan() {

    fun interface SpanClickListener {
        fun onClick(span: TagSpan)
    }

    override fun onClick(widget: View) {
        listener?.onClick(this)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = textColor ?: ds.linkColor
        backgroundColor?.let { ds.bgColor = it }
        ds.isUnderlineText = false
    }
}

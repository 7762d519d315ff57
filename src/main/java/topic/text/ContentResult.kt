package topic.text

import android.text.SpannableStringBuilder

/**
 * A built topic text: the styled spannable shown on screen and the plain text it was built from.
 */
data class ContentResult(val spannable: SpannableStringBuilder, val text: String?)

/*
 * Builds a vertically centered square inline-text placeholder with empty content, sized from a
 * text value.
 */
package app.compose.ui

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.sp

fun createSpInlineContent(spInt: String): InlineTextContent {
    // Both unit suffixes are dropped, so "16dp" becomes 16 sp; text that does not parse as an
    // integer, such as "1.5sp", gives size 0.
    val sp = spInt.replace("sp", "").replace("dp", "").toIntOrNull() ?: 0

    return InlineTextContent(
        Placeholder(
            width = sp.sp,
            height = sp.sp,
            placeholderVerticalAlign = PlaceholderVerticalAlign.Center
        )
    ) {}
}

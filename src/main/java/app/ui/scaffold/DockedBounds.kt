/*
 * Immutable holder of a docked flag, left offset, width and height.
 */
package app.ui.scaffold

import androidx.compose.runtime.Immutable

@Immutable
class DockedBounds(
    private val isDocked: Boolean,
    val left: Int,
    private val width: Int,
    val height: Int
)

package androidx.compose.ui.modifier

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier

/**
 * A [Modifier.Element] that requests one or more [ModifierLocal]s.
 */
@Stable
interface ModifierLocalConsumer : Modifier.Element {
    /**
     * Called with a [ModifierLocalReadScope] through which the consumed modifier locals can be read.
     */
    fun onModifierLocalsUpdated(
        scope: ModifierLocalReadScope
    )
}

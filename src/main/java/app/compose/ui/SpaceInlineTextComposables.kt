package app.compose.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Composable lambda singletons used for inline text space placeholders */
object SpaceInlineTextComposables {
    /**
     * The String argument is ignored. The empty Box takes only the minimum size its constraints
     * allow.
     */
    val spacePlaceholder: @Composable (String) -> Unit = { Box(modifier = Modifier, contentAlignment = Alignment.TopStart, propagateMinConstraints = false) {  } }

}

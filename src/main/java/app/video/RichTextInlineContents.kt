package app.video

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Inline contents of rich text, shared by every text that uses them.
 */
object RichTextInlineContents {

    /**
     * An emoji run is a Unicode emotion (see app.menu.EmotionRepository), so its alternate text is
     * drawn as it is, centred in the placeholder.
     */
    val emojiContent: @Composable (String) -> Unit = { emoji ->
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(text = emoji)
        }
    }
}

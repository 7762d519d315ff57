/*
 * Draws one decorative drawable with a null content description, so accessibility services skip
 * it.
 */
package app.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.ellerio.quan.R

@Composable
fun NotesEmptyLine() {
    Image(
        painter = painterResource(id = R.drawable.mass_one_words_and_signature),
        contentDescription = null
    )
}

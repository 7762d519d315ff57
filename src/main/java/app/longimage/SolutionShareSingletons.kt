/*
 * Holds one composable lambda that ignores its String argument and draws the bucket_fallback
 * drawable to fill the available size, held in an object so callers share a single instance.
 */
package app.longimage

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.ellerio.quan.R

object SolutionShareSingletons {
    val placeholderLambda: @Composable (String) -> Unit = { _: String ->
        Image(
            painter = painterResource(id = R.drawable.bucket_fallback),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}

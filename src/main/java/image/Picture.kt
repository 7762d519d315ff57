package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * Loads a remote image with Coil, drawing loadingPlaceholder while it loads, errorPlaceholder when
 * it fails and emptyPlaceholder when image is null.
 */
@Composable
fun Picture(
    image: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    loadingPlaceholder: Painter? = null,
    errorPlaceholder: Painter? = null,
    emptyPlaceholder: Painter? = null,
    contentScale: ContentScale = ContentScale.Fit,
) {
    AsyncImage(
        model = image,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = loadingPlaceholder,
        error = errorPlaceholder,
        fallback = emptyPlaceholder,
        contentScale = contentScale
    )
}

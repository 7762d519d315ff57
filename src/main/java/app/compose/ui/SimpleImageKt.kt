/*
 * Shows an image from any model Coil can load, optionally clipped to a circle, with a grey fill as
 * the placeholder, error and fallback image. In inspection mode the placeholder is a default user
 * icon instead.
 */
package app.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ellerio.quan.R

@Composable
fun SimpleImage(
    modifier: Modifier = Modifier,
    url: Any?,
    isCircle: Boolean = false,
    contentScale: ContentScale = ContentScale.Crop,
    crossfade: Boolean = true
) {
    // The circle clip is appended after the caller's modifier, so any size set there decides the
    // clipped area.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current).data(url).crossfade(crossfade).build(),
        modifier = if (isCircle) modifier.clip(CircleShape) else modifier,
        placeholder = if (LocalInspectionMode.current) painterResource(id = R.drawable.ic_user_default_icon) else ColorPainter(
            AppColors.backgroundGrey
        ),
        error = ColorPainter(AppColors.backgroundGrey),
        fallback = ColorPainter(AppColors.backgroundGrey),
        contentDescription = null,
        contentScale = contentScale
    )
}

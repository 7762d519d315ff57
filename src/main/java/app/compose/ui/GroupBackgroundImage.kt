/*
 * Displays a group background image that Coil loads from the string after adaptBackgroundUrl
 * converts it, with the default group background drawable as placeholder, error and fallback
 * image, and the caller's modifier and content scale, Crop by default.
 */
package app.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.ellerio.quan.R
import com.ellerio.quan.utils.adaptBackgroundUrl
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun GroupBackgroundImage(
    modifier: Modifier = Modifier,
    data: String,
    isCircle: Boolean = true,
    scale: ContentScale = ContentScale.Crop
) {
    AsyncImage(
        ImageRequest.Builder(LocalContext.current)
            .data(data.adaptBackgroundUrl())
            .crossfade(isCircle)
            .build(),
        contentDescription = null,
        modifier = modifier,
        placeholder = painterResource(id = R.drawable.default_group_bg),
        error = painterResource(id = R.drawable.default_group_bg),
        fallback = painterResource(id = R.drawable.default_group_bg),
        contentScale = scale,
    )
}

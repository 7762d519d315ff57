/*
 * Renders a string as a QR code image. The code is generated as a plain bitmap in the given
 * colors, then passed to Coil as image data, with a translucent grey shown while loading, on error
 * or on null data, and stretched to fill the modifier's bounds.
 */
package app.compose.ui

import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import qrcode.QrCodeBuilder

@Composable
fun QrCodeImage(
    modifier: Modifier = Modifier,
    qrcodeUrl: String,
    color: Color = Color(0xFF1A1A1A),
    backgroundColor: Color = Color.Transparent,
    crossfade: Boolean = false,
) {
    // Blank input is swapped for "??", so the builder always gets non-blank text.
    val bitmap = QrCodeBuilder.create(qrcodeUrl.ifBlank { "??" })
        .setColors(color.toArgb(), backgroundColor.toArgb())
        .generatePlain()
    val context = LocalContext.current

    Image(
        painter = rememberAsyncImagePainter(
            ImageRequest.Builder(context).data(bitmap)
                .crossfade(crossfade)
                .placeholder(ColorDrawable(Color.Gray.copy(alpha = 0.5f).toArgb()))
                .error(ColorDrawable(Color.Gray.copy(alpha = 0.5f).toArgb()))
                .fallback(ColorDrawable(Color.Gray.copy(alpha = 0.5f).toArgb()))
                .build()
        ),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.FillBounds
    )
}

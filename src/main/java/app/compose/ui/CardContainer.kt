package app.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * Holds the text card of a long image. With [hide] the content is cut at about seven lines of
 * 28sp text, and when it is longer its lower part fades out under [background]; otherwise it is
 * shown in full.
 */
@Composable
fun CardContainer(
    hide: Boolean,
    background: Brush = Brush.verticalGradient(listOf(Color(0x00FFFFFF), Color(0xFFFFFFFF))),
    content: @Composable () -> Unit
) {
    if (!hide) {
        content()
        return
    }
    val maxHeight = 196.dp
    val maxHeightPx = with(LocalDensity.current) { maxHeight.roundToPx() }
    var contentHeight by remember { mutableStateOf(0) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = maxHeight)
            .clipToBounds()
    ) {
        Box(
            modifier = Modifier
                .wrapContentHeight(align = Alignment.Top, unbounded = true)
                .onSizeChanged { contentHeight = it.height }
        ) {
            content()
        }
        if (contentHeight > maxHeightPx) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(80.dp)
                    .background(brush = background)
            )
        }
    }
}

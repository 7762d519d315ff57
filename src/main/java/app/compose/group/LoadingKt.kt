/*
 * Draws a placeholder row of three equal grey rounded blocks on a white strip that pulses in
 * opacity. One infinite transition produces an alpha value, and the row's alpha modifier reads it,
 * so all three blocks fade in and out together.
 */
package app.compose.group

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun Loading() {
    val transition = rememberInfiniteTransition()
    // Alpha goes from 1 down to 0.2 over 500 ms, then Reverse runs it back up, so one full
    // fade-out-and-in cycle takes 1000 ms and repeats forever.
    val alpha by transition.animateFloat(
            initialValue = 1f,
            targetValue = 0.2f,
            animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 500),
                    repeatMode = RepeatMode.Reverse
            )
    )

    // Alpha comes after background in the chain, so the white backdrop stays opaque and only the
    // blocks fade. Vertical padding of 8 dp makes the row 86 + 16 = 102 dp tall.
    Row(
            modifier = Modifier
                    .wrapContentHeight()
                    .background(Color.White)
                    .padding(vertical = 8.dp)
                    .alpha(alpha = alpha),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
    ) {
        // The fixed spacers total 16 + 8 + 8 + 16 = 48 dp, and the blocks split the remaining
        // width. On a 360 dp wide row each block is (360 − 48) / 3 = 104 dp.
        Spacer(modifier = Modifier.requiredSize(16.dp))
        // weight(1f) on all three blocks gives each the same share of the leftover width.
        Box(
                modifier = Modifier
                        .width(IntrinsicSize.Max)
                        .height(86.dp)
                        .weight(1f)
                        .background(
                                Color(0xFFF1F1F1),
                                RoundedCornerShape(6.dp)
                        )
        )
        // This sets the 8 dp gap between the first and second blocks.
        Spacer(modifier = Modifier.requiredSize(8.dp))
        Box(
                modifier = Modifier
                        .width(IntrinsicSize.Max)
                        .height(86.dp)
                        .weight(1f)
                        .background(
                                Color(0xFFF1F1F1),
                                RoundedCornerShape(6.dp)
                        )
        )
        // This sets the 8 dp gap between the second and third blocks.
        Spacer(modifier = Modifier.requiredSize(8.dp))
        Box(
                modifier = Modifier
                        .width(IntrinsicSize.Max)
                        .height(86.dp)
                        .weight(1f)
                        .background(
                                Color(0xFFF1F1F1),
                                RoundedCornerShape(6.dp)
                        )
        )
        // This trailing spacer mirrors the leading 16 dp inset.
        Spacer(modifier = Modifier.requiredSize(16.dp))
    }
}

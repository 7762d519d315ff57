/*
 * Draws a fixed dashed segment: a 3dp dot, a 4dp gap, a 29dp by 3dp bar, another 4dp gap and a
 * second dot, 43dp wide in all, with every piece in the same translucent white.
 */
package app.longimage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 来自式样的虚线
 */
@Composable
fun LongImage3CommonDivider() {
    // Every piece is 3dp tall, so Top alignment lines them up exactly.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .size(3.dp) // Points diameter
                .background(Color(0x33FFFFFF), CircleShape)
        )

        Spacer(modifier = Modifier.width(4.dp))
        // A 1.5dp corner radius is half the 3dp height, so the bar's ends are fully round like the
        // dots.
        Box(
            modifier = Modifier
                .size(width = 29.dp, height = 3.dp)
                .background(Color(0x33FFFFFF), RoundedCornerShape(1.5.dp))
        )

        Spacer(modifier = Modifier.width(4.dp))
        Box(
            modifier = Modifier
                .size(3.dp) // Points diameter
                .background(Color(0x33FFFFFF), CircleShape)
        )
    }
}

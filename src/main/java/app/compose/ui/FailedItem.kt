/*
 * Shows a failure notice with a retry action. An 80dp-high, full-width box centers a row that
 * holds a grey failure message followed by a coloured retry label, and tapping the label calls
 * onClick. Both labels come from string resources, so the text follows the app's locale.
 */
package app.compose.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ellerio.quan.R
import app.compose.FrontColorAlphaPressIndication

@Composable
fun FailedItemContent(
    onClick: () -> Unit = {},
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp),
        contentAlignment = Alignment.Center
    ) {
        // The row wraps its two texts, and the box centers them as a pair.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.capture_image_failed),
                color = AppColors.silverGrey,
                fontSize = 13.sp
            )
            Text(
                text = stringResource(R.string.retry_capture_image),
                fontSize = 13.sp,
                color = Color(0xFF567895),
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = FrontColorAlphaPressIndication(
                        AppColors.offWhite
                    )
                ) {
                    onClick()
                }
            )
        }
    }
}

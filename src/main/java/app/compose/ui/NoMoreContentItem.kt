/*
 * Draws a full-width row with the no-more-content string centered in silver grey at 13sp, styled
 * like LoadingItem. The row is 67dp tall, 13dp shorter than LoadingItem's 80dp.
 */
package app.compose.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Text
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ellerio.quan.R

@Composable
fun NoMoreContentItem() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(67.dp), contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = R.string.text_no_more_content),
            color = AppColors.silverGrey,
            fontSize = 13.sp
        )
    }
}

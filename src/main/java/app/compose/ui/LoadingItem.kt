/*
 * Draws a full-width row, 80dp tall, with the loading string centered in silver grey at 13sp.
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
fun LoadingItem() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp), contentAlignment = Alignment.Center
    ) {
        // The text comes from a string resource, so it follows the device locale.
        Text(
            text = stringResource(id = R.string.text_loading),
            color = AppColors.silverGrey,
            fontSize = 13.sp
        )
    }
}

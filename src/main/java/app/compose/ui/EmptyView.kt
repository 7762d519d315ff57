/*
 * Draws an empty-state placeholder: a horizontally centered column with an image sized to
 * imageSize, a 4dp gap and a caption.
 */
package app.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ellerio.quan.R

@Composable
fun EmptyViewContent(
    imageSize: Dp = 90.dp,
    color: Color = AppColors.mediumGrey,
    fontSize: TextUnit = 14.sp,
    text: String = stringResource(id = R.string.empty),
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painter = painterResource(R.mipmap.empty),
            contentDescription = null,
            modifier = Modifier.size(imageSize)
        )
        Spacer(Modifier.size(4.dp))
        Text(text = text, color = color, fontSize = fontSize)
    }
}

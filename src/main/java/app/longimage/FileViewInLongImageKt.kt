/*
 * Shows a file icon and a file name in a one-line rounded bar, and shortens a long name in the
 * middle over repeated layout passes. Each time the text layout reports overflow, the callback
 * drops one more character from the kept head and rebuilds the name as head, "...", and the last
 * ten characters. That state write recomposes and lays the text out again, until it fits. Both
 * state values are remembered with name as key, so a new name restarts the shortening.
 */
package app.longimage

import com.ellerio.quan.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 缩略式文件名称控件
 */
@Composable
fun FileViewInLongImage(
    name: String,
    backgroundColor: Color = Color(0xFF36383E),
    textColor: Color = Color(0xFFB3B3B3),
    painter: Painter = painterResource(id = R.drawable.icon_file_black),
) {
    // Remembered with name as key, so this keeps the name and later the shortened text, and is
    // reset when name changes.
    var fileName by remember(name) {
        mutableStateOf(name)
    }
    val maxLimitNumber = 12 // 文件名字最大展示长度 12 个字符
    val middleRemainNumber = 10 // 被隐藏部分保留后 10 位
    // Kept head of the name: empty until the first overflow, then shorter by one character on each
    // pass.
    var tempNameString by remember(name) {
        mutableStateOf("")
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(
                backgroundColor,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(start = 13.dp, end = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painter,
            contentDescription = null
        )
        Spacer(modifier = Modifier.size(10.dp))
        // With softWrap off and one line, a long name reports visual overflow instead of wrapping,
        // and that drives the callback below.
        Text(text = fileName,
            color = textColor,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            onTextLayout = {
                val showLength = fileName.length
                if (it.hasVisualOverflow && showLength > maxLimitNumber) {
                    // The length check above leaves at least three characters before this suffix;
                    // the suffix is the same on every pass because each rebuilt name ends with it.
                    val nameLastString = fileName.substring(
                        fileName.length - middleRemainNumber,
                        fileName.length
                    )
                    if (tempNameString.isEmpty()) {
                        tempNameString =
                            fileName.substring(0, fileName.length - middleRemainNumber)
                    }
                    tempNameString =
                        tempNameString.substring(0, tempNameString.length - 1)
                    // Example: a 30-character name first becomes 19 head characters, "...", and
                    // the last 10; the next pass keeps 18 head characters, and so on.
                    fileName = (tempNameString + "..." + nameLastString)
                }
            }
        )
    }

}

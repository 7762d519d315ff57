/*
 * Draws a video preview card: the cover image cropped to fill a grey box, a centred 36dp play
 * icon, and the duration in the bottom-end corner. The box spans the available width, and its
 * height comes from a ratio chosen only by the entity's width and height.
 */
package app.video

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ellerio.quan.R
import com.ellerio.quan.utils.DateUtils2
import app.compose.ui.AppColors
import image.ImageLoader

@Composable
fun VideoView(entity: VideoEntity, modifier: Modifier = Modifier) {
    val coverUrl = entity.coverUrl
    val duration = entity.durationSecond
    // Equal dimensions count as horizontal. At 340dp wide, a 1920x1080 video gets ratio 1.7, so
    // the box is 200dp tall. A 720x1280 video gets ratio 0.6, so the box is about 567dp tall.
    val horizontal = entity.width >= entity.height
    Box(
        modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .aspectRatio(if (horizontal) 1.7f else 0.6f)
            .background(AppColors.backgroundGrey)
    ) {
        // Box children stack in declaration order, so the play icon and the duration text draw
        // over the cover.
        ImageLoader
            .load(coverUrl, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        Image(
            painter = painterResource(id = R.drawable.ic_play_large),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(36.dp),
            contentScale = ContentScale.FillBounds
        )

        //时长
        Text(
                text = DateUtils2.formatDurationClock(duration * 1000),
                fontSize = 12.sp,
                color = Color.White,
                modifier = Modifier.align(Alignment.BottomEnd).padding(end = 16.dp, bottom = 10.dp)
            )
    }
}

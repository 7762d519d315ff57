/*
 * Renders one theme entry from a LongImageEntity as a full-width white card for a long image, with
 * a grey band drawn behind the top and a padded column stacked over it. The column shows an invite
 * row, the owner and group titles, a divider, then the entry text if it is not blank. The isScan
 * flag picks the lower block. When isScan is false it shows video, images, files, a
 * time/like/comment line and a divider. When it is true a scan prompt replaces all of these. Both
 * paths end with the same QR code zone, and outside preview mode the invite row reads the current
 * user from Session.
 */
package app.longimage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.ui.CardContainer
import app.compose.ui.SimpleImage
import app.file2.FileTypes
import app.video.VideoView
import com.ellerio.quan.R
import com.ellerio.quan.data.session.Session

/**
 * isScan is passed to CardContainer and also picks between the media block and the scan prompt.
 */
@Composable
internal fun ThemeCard(entity: LongImageEntity, isScan: Boolean) {
    val ownerName = entity.ownerName
    val ownerAvatar = entity.ownerAvatar
    val ownerDesc = entity.ownerDesc
    val text = entity.text
    val groupName = entity.groupName
    val like = entity.like
    val comment = entity.comment
    val images = entity.images
    val files = entity.files
    val qrCodeUrl = entity.qrCodeUrl
    val video = entity.video
    val createTime = entity.createTime
    // TopStart alignment overlays the children, so the grey band and the column both begin at the
    // top-left corner.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White), contentAlignment = Alignment.TopStart
    ) {
        // Drawn first, so it sits beneath the header spacer and invite row that the column places
        // on top of it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(98.dp)
                .background(Color(0xFFF5F6F7))
        )
        // The minimum height gives the weighted spacer below room to grow, so the lower block is
        // pushed toward the bottom when the content is short.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 24.dp)
                .defaultMinSize(minHeight = 527.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 32dp gap plus the 66dp row equals the 98dp band height, so the invite row ends
            // exactly where the grey band ends.
            Box(modifier = Modifier.fillMaxWidth().height(32.dp))
            Row(
                modifier = Modifier.fillMaxWidth().height(66.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // In preview an empty URL is used instead of reading Session. At runtime the
                // avatar belongs to the current session user, not the entity owner.
                SimpleImage(
                    Modifier.size(24.dp).clip(CircleShape),
                    if (LocalInspectionMode.current) "" else Session.userAvatarUrl,
                    false
                )
                Spacer(modifier = Modifier.size(8.dp))
                // Preview shows the entity's owner name, while at runtime the current session
                // user's name is shown as the inviter.
                Text(
                    text = if (LocalInspectionMode.current) entity.ownerName
                    else Session.userName,
                    fontSize = 13.sp,
                    color = Color(0xFF4D4D4D)
                )
                Spacer(modifier = Modifier.size(4.dp))
                Text(
                    text = "邀请你读",
                    fontSize = 13.sp,
                    color = Color(0xFF808080)
                )
            }
            Spacer(modifier = Modifier.size(30.dp))
            Text(
                text = "$ownerName 的主题",
                fontSize = 18.sp,
                color = Color(0xFF1A1A1A)
            )
            Spacer(modifier = Modifier.size(2.dp))
            Text(
                text = "来自 ${entity.groupName}",
                fontSize = 12.sp,
                color = Color(0xFF567895)
            )

            Spacer(modifier = Modifier.size(30.dp))
            Divider(
                color = Color.Black.copy(alpha = 0.08f),
                thickness = Dp.Hairline
            )
            Spacer(modifier = Modifier.size(30.dp))

            // Blank text skips both the CardContainer and its trailing 24dp spacer.
            if (text.isNotBlank()) {
                CardContainer(isScan) {
                    RichContentText(
                        richText = entity.text,
                        color = Color(0xFF1A1A1A),
                        lineHeight = 28.sp,
                        fontSize = 17.sp
                    )
                }
                if (!isScan) Spacer(modifier = Modifier.size(24.dp))
            }
            // Takes whatever height is left under the 527dp minimum, pushing everything after it
            // downward only when the content is shorter than that.
            Spacer(modifier = Modifier.weight(1f))
            if (!isScan) {
                video?.let { VideoView(it) }
                // Separates the video from the images or files that follow; there is no gap when
                // the video is the only media.
                if (video != null && (images.isNotEmpty() || files.isNotEmpty()))
                    Spacer(modifier = Modifier.size(8.dp))

                images.forEachIndexed { index, image ->
                    SimpleImage(
                        Modifier.fillMaxWidth(),
                        image,
                        false,
                        ContentScale.FillWidth
                    )
                    // A gap follows each image except the last one when no files follow. For
                    // example, 2 images with 0 files give one gap, and 2 images with 1 file give
                    // two gaps.
                    if (!(index == images.lastIndex && files.isEmpty()))
                        Spacer(modifier = Modifier.size(8.dp))
                }
                files.forEachIndexed { index, file ->
                    FileViewInLongImage(
                        name = file,
                        backgroundColor = Color(0xFFF5F6F7),
                        textColor = Color(0xFF808080),
                        painter = painterResource(FileTypes.getAltFileIconResId(file))
                    )
                    // Files close the media list, so only the final file has no trailing gap.
                    if (!(index == files.lastIndex))
                        Spacer(modifier = Modifier.size(8.dp))
                }
                // The 24dp gap before the metadata row appears only when at least one kind of
                // media was drawn.
                if (video != null || images.isNotEmpty() || files.isNotEmpty())
                    Spacer(modifier = Modifier.size(24.dp))

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Month and day print without leading zeros, and the hour uses 24-hour form.
                    Text(
                        text = createTime.toDateTime().toString("yyyy/M/d HH:mm"),
                        fontSize = 12.sp,
                        color = Color(0xFFB3B3B3)
                    )
                    Spacer(modifier = Modifier.requiredSize(12.dp))
                    // A zero count hides its label. The separator below needs both counts to be
                    // positive, so a single count never shows a dangling dot.
                    if (like > 0)
                        Text(
                            text = stringResource(R.string.thumb_up_format, like),
                            fontSize = 12.sp,
                            color = Color(0xFFB3B3B3)
                        )
                    if (like > 0 && comment > 0)
                        Text(
                            text = " · ",
                            fontSize = 12.sp,
                            color = Color(0xFF808080)
                        )
                    if (comment > 0)
                        Text(
                            text = stringResource(R.string.comment_number, comment),
                            fontSize = 12.sp,
                            color = Color(0xFFB3B3B3)
                        )
                }
                Spacer(modifier = Modifier.size(24.dp))
                Divider(
                    color = Color.Black.copy(alpha = 0.08f),
                    thickness = Dp.Hairline
                )
            } else {
                // Scan mode replaces the media, metadata and divider with a scan prompt on a light
                // background.
                Spacer(modifier = Modifier.size(30.dp))
                ScanView(stringResource(R.string.scan_qrcode), Color(0xFFFAFBFC))
            }
            Spacer(modifier = Modifier.size(30.dp))
            // Both modes reach this zone, which always has 30dp of space above and below it.
            QrCodeZone(
                qrCodeUrl = entity.qrCodeUrl,
                painter = painterResource(R.drawable.logo_black),
                backgroundColor = Color.White
            )
            Spacer(modifier = Modifier.size(30.dp))
        }
    }
}

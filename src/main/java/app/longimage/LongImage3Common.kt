/*
 * Renders a long-image share card from one LongImageEntity. The card is a dark, padded column at
 * least 446dp tall. It shows, in order, the owner header, a divider, optional text, the video, the
 * images, the attached files, a footer with the date and like and comment counts, a faint divider
 * and a QR code zone. The spacers between sections depend on which sections are present, so empty
 * parts leave no gaps behind.
 */
package app.longimage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.compose.ui.SimpleImage
import app.file2.FileTypes
import app.video.VideoView
import com.ellerio.quan.R
import com.ellerio.quan.fragments.renderHeader

@Composable
fun LongImage3Common(
    modifier: Modifier = Modifier,
    entity: LongImageEntity,
) {
    // The padding comes last in the modifier chain, so it sits inside the background and the whole
    // card area stays coloured.
    Column(
        modifier = modifier
            .then(Modifier.fillMaxWidth())
            .then(Modifier.wrapContentHeight())
            .then(Modifier.defaultMinSize(minHeight = 446.dp))
            .then(Modifier.background(Color(0xFF28292E)))
            .padding(start = 24.dp, end = 24.dp, top = 60.dp, bottom = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        renderHeader(entity.ownerAvatar, entity.ownerName, entity.ownerDesc)

        Spacer(modifier = Modifier.size(30.dp))

        LongImage3CommonDivider()

        Spacer(modifier = Modifier.size(30.dp))

        // When the text is blank, both the text and the 24dp gap after it are skipped.
        if (entity.text.isNotBlank()) {
            RichContentText(
                richText = entity.text,
                fontSize = 17.sp,
                color = Color(0xFFC5BCA9),
                lineHeight = 28.sp,
            )

            Spacer(modifier = Modifier.size(24.dp))
        }

        // video view
        if (entity.video != null) {
            VideoView(entity.video)
        }

        // The 8dp gap after the video appears only when a video is shown.
        if (entity.video != null) {
            Spacer(modifier = Modifier.size(8.dp))
        }

        // images view
        for ((index, image) in entity.images.withIndex()) {
            SimpleImage(
                modifier = Modifier.fillMaxWidth(),
                url = image,
                false,
                contentScale = ContentScale.FillWidth
            )
            // A gap follows each image except the last, unless files come next, in which case the
            // last image also gets one.
            if (index != entity.images.lastIndex || entity.files.isNotEmpty()) {
                Spacer(modifier = Modifier.size(8.dp))
            }
        }

        // After any images, one more 8dp gap is added below the image block.
        if (!entity.images.isEmpty()) {
            Spacer(modifier = Modifier.size(8.dp))
        }

        // files view
        for ((fileIndex, file) in entity.files.withIndex()) {
            FileViewInLongImage(
                name = file,
                painter = painterResource(id = FileTypes.getAltFileIconResId(file)),
            )

            // Files get gaps only between them, with none after the last one.
            if (fileIndex != entity.files.lastIndex) {
                Spacer(modifier = Modifier.size(8.dp))
            }
        }

        // A 24dp gap closes the media block when at least one video, image or file is shown.
        if (entity.video != null || entity.images.isNotEmpty() || entity.files.isNotEmpty()) {
            Spacer(modifier = Modifier.size(24.dp))
        }

        // The weighted spacer takes any height left under the 446dp minimum, which pushes the
        // footer, divider and QR zone to the bottom of a short card.
        Spacer(modifier = Modifier.weight(1F))

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.lc),
                contentDescription = null,
            )

            Spacer(modifier = Modifier.size(6.dp))

            // The pattern gives month and day without zero padding, and the time in 24-hour form.
            val createDate = entity.createTime.toDateTime().toString("yyyy/M/d HH:mm")

            // The weight lets the date take the spare row width, so the counts line up at the
            // right edge.
            Text(
                modifier = Modifier.weight(1F),
                text = createDate,
                fontSize = 12.sp,
                color = Color(0xFF808080),
                maxLines = 1
            )

            // requiredSize keeps this gap at exactly 20dp even when the row is tight.
            Spacer(modifier = Modifier.requiredSize(20.dp))

            if (entity.like > 0) {
                Text(
                    text = stringResource(R.string.like_sum, entity.like),
                    fontSize = 12.sp,
                    color = Color(0xFF808080)
                )
            }

            // The dot separator is shown only when both the like count and the comment count are
            // above zero.
            if (entity.like > 0 && entity.comment > 0) {
                Text(
                    text = " · ",
                    fontSize = 12.sp,
                    color = Color(0xFF808080)
                )
            }

            if (entity.comment > 0) {
                Text(
                    text = stringResource(R.string.comment_sum, entity.comment),
                    fontSize = 12.sp,
                    color = Color(0xFF808080)
                )
            }
        }

        Spacer(modifier = Modifier.size(30.dp))

        Divider(
            thickness = Dp.Hairline,
            color = Color(0xFFDCDCDC).copy(alpha = 0.1F)
        )

        Spacer(modifier = Modifier.size(30.dp))

        // The QR zone gets the entity's QR URL and a caption formatted with the group name.
        QrCodeZone(entity.qrCodeUrl, stringResource(R.string.text_group_join_qr_code, entity.groupName))
    }
}

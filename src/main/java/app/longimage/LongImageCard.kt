/*
 * Renders one question-and-answer entity as a tall, dark card laid out for a long image. The card
 * stacks, top to bottom, a group header, the question with a thin bar beside it, an answer panel
 * and a QR code zone for the share link. The question area uses a ConstraintLayout so the bar can
 * stretch to the combined height of the question text and its first image. The answer panel shows
 * either a voice badge with a fixed notice or rich text with images, depending on whether a voice
 * duration is present. The only mutable state is the local name-shortening loop in the panel
 * header.
 */
@file:Suppress("UNUSED_VARIABLE")

package app.longimage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.compose.ui.SimpleImage
import com.ellerio.quan.R
import com.ellerio.quan.utils.DateUtils2

@Composable
fun LongImage3Qa(modifier: Modifier = Modifier, entity: LongImageQaEntity) {
    // Destructuring is positional through the entity's componentN functions, so reordering the
    // entity's properties silently changes which value each of these names receives.
    val (
        groupName,
        questionerName,
        questionerAvatar,
        question,
        answer,
        groupAvatar,
        createTime,
        likeCount,
        commentCount,
        unusedComponent,
        answerImages,
        shareUrl,
        voiceDuration
    ) = entity
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .defaultMinSize(minHeight = 473.dp)
            .background(Color(0xFF28292E))
            .padding(start = 20.dp, top = 60.dp, end = 20.dp, bottom = 30.dp)
    ) {
        showQuestionHeader(groupAvatar, groupName)
        Spacer(Modifier.size(30.dp))
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // The spacer added below when an image exists is given no reference, so only these
            // three children take part in the constraints.
            val (questionRef, imageRef, barRef) = createRefs()
            // Vertical bar on the left of the question
            Box(
                Modifier
                    .background(Color(0xFFDCDCDC).copy(alpha = 0.5f))
                    .constrainAs(barRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        width = Dimension.value(2.dp)
                        // Because the bar's top and bottom are linked to the parent,
                        // fillToConstraints makes it as tall as whatever the question and optional
                        // image occupy.
                        height = Dimension.fillToConstraints
                    }
            )
            RichContentText(
                modifier = Modifier.constrainAs(questionRef) {
                    top.linkTo(parent.top)
                    start.linkTo(barRef.end, 16.dp)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                fontSize = 17.sp,
                color = Color(0xFFC5BCA9),
                richText = question ?: "",
                lineHeight = 28.sp
            )
            // Only the first question image is drawn; any others in the list are ignored.
            val firstImage = entity.questionImages.firstOrNull()
            if (firstImage != null) {
                Spacer(Modifier.size(24.dp))
                SimpleImage(
                    Modifier.constrainAs(imageRef) {
                        // The third argument is the gone margin, so the 24dp gap applies while the
                        // question is visible and drops to 0dp if it is gone.
                        top.linkTo(questionRef.bottom, 24.dp, 0.dp)
                        start.linkTo(barRef.end, 16.dp)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    },
                    firstImage,
                    false,
                    ContentScale.FillWidth
                )
            }
        }
        Spacer(Modifier.size(30.dp))
        Column(
            modifier = Modifier
                .background(Color(0xFF1F2024), RoundedCornerShape(8.dp))
                .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 16.dp)
        ) {
            // The Box overlays the name on the avatar-and-time row instead of placing it inside
            // the row. This lets the name use a fixed width regardless of how wide the time text
            // is.
            Box {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    SimpleImage(
                        Modifier
                            .size(24.dp)
                            .clip(CircleShape),
                        questionerAvatar,
                        false
                    )
                    // The weighted spacer pushes the time to the right edge of the row.
                    Spacer(Modifier.weight(1f))
                    val time = createTime.toDateTime().toString("yyyy/M/d HH:mm")
                    Text(time, color = Color(0xFF808080), fontSize = 12.sp)
                }
                // These remembered values drive a shrink-by-relayout loop. Each overflowing layout
                // shortens the name and triggers recomposition until the text fits. Both use
                // remember without a key, so they keep the first questioner name seen by this
                // composition.
                var displayedName by remember { mutableStateOf(questionerName) }
                var isNameTruncated by remember { mutableStateOf(false) }
                // While the name overflows, drop one character at a time and keep its last character after "..."
                val nameText = buildString {
                    append(displayedName)
                    if (isNameTruncated) {
                        append("..." + questionerName.takeLast(1))
                    }
                    append("\uff1a")
                }
                Text(
                    nameText,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 32.dp)
                        .width(145.dp),
                    color = Color(0xFFB3B3B3),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    onTextLayout = {
                        if (it.hasVisualOverflow) {
                            isNameTruncated = true
                            displayedName = displayedName.substring(0, displayedName.lastIndex)
                        }
                    }
                )
            }
            Spacer(Modifier.size(20.dp))
            // A non-null voice duration takes priority. In that case the text answer and answer
            // images are not shown at all, even if they are present.
            if (voiceDuration != null) {
                Row(
                    modifier = Modifier
                        .size(150.dp, 40.dp)
                        .background(Color(0xFF36383E), RoundedCornerShape(20.dp))
                        .padding(start = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painterResource(R.mipmap.ic_long_image_3_voice), null)
                    Spacer(Modifier.size(10.dp))
                    Text(
                        DateUtils2.formatDurationClock(voiceDuration * 1000),
                        color = Color(0xFFB3B3B3),
                        fontSize = 14.sp
                    )
                }
                Spacer(Modifier.size(16.dp))
                Text(
                    "\u8be5\u95ee\u9898\u4f7f\u7528\u4e86\u8bed\u97f3\u56de\u7b54\uff0c\u8bf7\u626b\u7801\u67e5\u770b\u7b54\u6848",
                    color = Color(0xFFC5BCA9),
                    fontSize = 16.sp
                )
            } else {
                RichContentText(
                    fontSize = 17.sp,
                    color = Color(0xFFC5BCA9),
                    richText = answer ?: "",
                    lineHeight = 28.sp
                )
                // The leading spacer appears only when there are images, so a text-only answer has
                // no trailing gap.
                if (answerImages.isNotEmpty()) {
                    Spacer(Modifier.size(24.dp))
                }
                for ((index, url) in answerImages.withIndex()) {
                    SimpleImage(Modifier.fillMaxWidth(), url, false, ContentScale.FillWidth)
                    // Spacers go only between images; three images produce two 8dp gaps.
                    if (index != answerImages.lastIndex) {
                        Spacer(Modifier.size(8.dp))
                    }
                }
            }
            // The counts row is omitted when both counts are zero or negative. With 3 likes and 0
            // comments, only the like text is shown and the separator is skipped.
            if (likeCount > 0L || commentCount > 0L) {
                Spacer(Modifier.size(16.dp))
                Row {
                    if (likeCount > 0L) {
                        Text("$likeCount \u8d5e", color = Color(0xFF808080), fontSize = 12.sp)
                    }
                    if (likeCount > 0L && commentCount > 0L) {
                        Text(" \u00b7 ", color = Color(0xFF808080), fontSize = 12.sp)
                    }
                    if (commentCount > 0L) {
                        Text("$commentCount \u8bc4\u8bba", color = Color(0xFF808080), fontSize = 12.sp)
                    }
                }
            }
        }
        Spacer(Modifier.size(30.dp))
        // The weighted spacer takes any height left over when the 473dp minimum exceeds the
        // content, which keeps the QR code zone at the bottom of the card.
        Spacer(Modifier.weight(1f))
        QrCodeZone(shareUrl)
    }
}

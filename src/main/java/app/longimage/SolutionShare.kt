/*
 * Builds a long share image for a solution entity inside BaseShareSpecialTopicContainer, which
 * gets the group, owner, creation time, counts, avatar and QR URL as header data. The body shows
 * the task text led by an accent-coloured badge and clipped to three lines, with a white fade when
 * it overflows. Two hairline rules follow, then the body text, then either the images and files
 * (full mode) or a scan view (compact mode). The multiLine state is set from the task text's
 * layout callback, so the fade appears on the next composition. The caller's CanHideState is
 * written from the body text's line count.
 */
package app.longimage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.ui.CardContainer
import app.compose.ui.SimpleImage
import app.file2.FileTypes
import app.richtext.StringContent
import app.richtext.RichTextParser
import app.richtext.TaskHeaderContent
import app.video.RichTextUtils
import com.ellerio.quan.R
import com.ellerio.quan.activities.CanHideState

@Composable
fun SolutionShare(entity: SolutionShareEntity, compact: Boolean, canHide: CanHideState? = null) {
    // Inside this block groupName, taskText, text, images and files all resolve to properties of
    // entity.
    with(entity) {

        // compact is passed as showInfo, so the same flag drives the header container and the
        // attachment choice below.
        BaseShareSpecialTopicContainer(
            entity = BaseSpecialEntity(
                groupName = groupName,
                subtitle = topicOwner,
                subtitleDesc = stringResource(R.string.public_the_owner_of_topic),
                createTime = createTime,
                like = like,
                comment = comment,
                whoShare = null,
                avatar = avatar,
                qrCodeUrl = qrCodeUrl
            ),
            showInfo = compact,
        ) {

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.size(20.dp))

                // The flag is remembered across recompositions and is only ever set to true, so
                // once an overflow is seen nothing here clears it again.
                val multiLine = remember { mutableStateOf(false) }
                Box(contentAlignment = Alignment.TopStart) {
                    val fontSize = 17.sp
                    val color = Color(0xff808080)
                    val lineSpan = 28.sp
                    // Both inserts go to index 0, so the second ends up first: the list becomes
                    // [TaskHeaderContent, "  ", parsed items...], with the badge followed by two
                    // spaces of padding.
                    val contents = RichTextParser.parse(taskText).toMutableList().apply {
                        add(0, StringContent("  "))
                        add(0, TaskHeaderContent())
                    }
                    val builtText = RichTextUtils.buildRichText(contents)
                    // The map built for fontSize is copied into a mutable map so a "task_header"
                    // entry can be added, drawn as a 60 by 21 box with 2 dp rounded corners.
                    val inlineContent = RichTextUtils.buildRichInlineContentMaps(fontSize).toMutableMap().apply {
                        put(
                            "task_header",
                            InlineTextContent(
                                Placeholder(
                                    width = 60.sp,
                                    height = 21.sp,
                                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                                )
                            ) {
                                Spacer(
                                    modifier = Modifier
                                        .width(60.dp)
                                        .height(21.dp)
                                        .background(
                                            color = colorResource(R.color.app_color_accent),
                                            shape = RoundedCornerShape(2.dp)
                                        )
                                )
                            }
                        )
                    }

                    // With maxLines = 3 and a 28 sp line height, the visible task text is at most
                    // about 84 sp tall, and any content past the third line sets
                    // hasVisualOverflow.
                    RichContentText(
                        annotatedString = builtText,
                        fontSize = fontSize,
                        color = color,
                        lineHeight = lineSpan,
                        inlineContent = inlineContent,
                        maxLines = 3,
                        onTextLayout = {
                            if (it.hasVisualOverflow) {
                                // Writing state during layout triggers another composition, and
                                // that pass draws the gradient below.
                                multiLine.value = true
                            }
                        }
                    )
                    if (multiLine.value) {
                        // The 60 dp strip is aligned to the bottom of the Box, which wraps the
                        // text. It fades from transparent to opaque white, so at a font scale of 1
                        // it covers roughly the last two of the three 28 sp lines.
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .height(60.dp)
                                .background(
                                    brush = Brush.verticalGradient(
                                        listOf(Color(0x00000000), Color(0xffffffff))
                                    )
                                )
                        )
                    }
                }
                Spacer(modifier = Modifier.size(20.dp))
                // Two hairline rules 2 dp apart form a double line, drawn in black at alpha 0x14
                // (20/255, about 8%).
                Divider(color = Color(0x14000000), thickness = Dp.Hairline)
                Spacer(modifier = Modifier.size(2.dp))
                Divider(color = Color(0x14000000), thickness = Dp.Hairline)
                Spacer(modifier = Modifier.size(30.dp))
                // The body card is skipped when text is empty or only whitespace.
                if (text.isNotBlank()) {
                    CardContainer(hide = compact) {
                        RichContentText(
                            fontSize = 17.sp,
                            color = Color(0xff1a1a1a),
                            richText = entity.getBodyText(),
                            lineHeight = 28.sp,
                            onTextLayout = {
                                canHide?.canHide = it.lineCount >= 7
                            }
                        )
                    }
                    // In compact mode this gap is left out, because the compact branch adds its
                    // own 30 dp spacer before the scan view.
                    if (!compact) {
                        Spacer(modifier = Modifier.size(24.dp))
                    }
                }
                if (!compact) {
                    // Images stretch to the full width and scale to fit it, so their height
                    // follows each image's aspect ratio.
                    images.forEachIndexed { index, it ->
                        SimpleImage(
                            modifier = Modifier.fillMaxWidth(),
                            url = it,
                            false,
                            contentScale = ContentScale.FillWidth
                        )
                        // After the last image a gap stays only if files follow.
                        if (index != images.lastIndex || files.isNotEmpty()) {
                            Spacer(modifier = Modifier.size(8.dp))
                        }
                    }
                    // Each file's icon is chosen by passing its name string to
                    // FileTypes.getAltFileIconResId.
                    files.forEachIndexed { index, it ->
                        FileViewInLongImage(
                            name = it,
                            backgroundColor = Color(0xfff5f6f7),
                            textColor = Color(0xff808080),
                            painter = painterResource(id = FileTypes.getAltFileIconResId(it))
                        )
                        // Gaps go only between files, so three files get two 8 dp spacers.
                        if (index != files.lastIndex) {
                            Spacer(modifier = Modifier.size(8.dp))
                        }
                    }
                } else {
                    // Compact mode shows no attachments at all and ends with the scan prompt.
                    Spacer(modifier = Modifier.size(30.dp))
                    ScanView(
                        title = stringResource(R.string.public_image_scan),
                        color = Color(0xfffafbfc)
                    )
                }
            }
        }
    }

}

/*
 * Builds a preview card for a topic from a PreviewTopicEntity. It shows a header with the avatar,
 * owner name and time, then an optional quoted-question block, the body text, attached files,
 * images, a video, and a row of like and comment counts. The header and text sit in a Box so that,
 * when the entity is marked omitted, a white gradient can be drawn over their lower edge. Files,
 * images and video sit outside that Box, so the gradient never covers them. Each optional section
 * adds its spacer before itself, so a missing section leaves no gap, and only the counts row
 * responds to onClick.
 */
package app.video

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.compose.ui.SimpleImage
import app.richtext.RichTextParser
import com.ellerio.quan.utils.DateUtils2

@Composable
fun PreviewOmittedTopic(
    entity: PreviewTopicEntity,
    onClick: () -> Unit = {},
) {
    // Every entity field is copied into a local once here; the card only reads these values and
    // never writes back to the entity.
    val ownerName = entity.ownerName
    val questionOwnerName = entity.questionOwnerName
    val ownerAvatar = entity.ownerAvatar
    val time = entity.createTime
    val questionRawText = entity.questionRawText
    val rawText = entity.topicRawText
    val files = entity.files
    val questionImages = entity.questionImages
    val images = entity.images
    val topicKind = entity.topicType
    val omitted = entity.isOmitted
    val video = entity.video
    val likeCount = entity.likeCount
    val commentCount = entity.commentCount

    // This one flag controls both the quoted-question block and the extra 8.dp spacer before the
    // body text.
    val isQuestionOrAnswerTopic = topicKind.isQuestionOrAnswer
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(start = 20.dp, end = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box stacks the fade overlay on top of the content column, and the overlay's
        // BottomCenter alignment places it over the last 60.dp of the header and text.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 头像
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(84.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // The avatar is clipped to a 36.dp circle and sits in an 84.dp-tall row,
                    // centred vertically beside the name and time.
                    SimpleImage(
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape),
                        url = ownerAvatar,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = ownerName,
                            color = Color(0xFF567895),
                            fontSize = 14.sp
                        )
                        Spacer(modifier = Modifier.height(1.dp))
                        // In Compose inspection mode a fixed string replaces the formatted time,
                        // so the preview does not format a real timestamp.
                        val text = if (LocalInspectionMode.current) {
                            "10分钟前"
                        } else {
                            // The time's millisecond value is passed to the formatter, and its
                            // result becomes the smaller grey line under the owner name.
                            DateUtils2.formatMinuteDate(time.millis)
                        }
                        Text(
                            text = text,
                            color = Color(0xFFB3B3B3),
                            fontSize = 10.sp
                        )
                    }
                }

                // 提问详情
                if (isQuestionOrAnswerTopic) {
                    // A ConstraintLayout is used so the vertical separator can stretch to the
                    // combined height of the question text and its images.
                    ConstraintLayout(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                    ) {
                        val (text, wrappedQuestionImages, separation) = createRefs()

                        // 分隔线
                        Box(
                            modifier = Modifier
                                .background(
                                    Color(0xFFDCDCDC).copy(alpha = 0.5f)
                                )
                                .constrainAs(separation) {
                                    // Linking the bar to both the parent's top and bottom with
                                    // fillToConstraints height makes the 2.dp bar as tall as the
                                    // layout, and that height comes from the text and images.
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                    start.linkTo(parent.start)

                                    width = Dimension.value(2.dp)
                                    height = Dimension.fillToConstraints
                                }
                        )

                        // 文本
                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(color = Color(0xFF567895))
                                ) {
                                    // A null question owner name appends an empty string, so the
                                    // label that follows still appears with no name in front of
                                    // it.
                                    append(questionOwnerName ?: "")
                                }

                                withStyle(
                                    style = SpanStyle(color = Color(0xFF4D4D4D))
                                ) {
                                    append(" 提问：")
                                }

                                // The question text is parsed and turned into an AnnotatedString
                                // that is appended after the label, so the name, label and
                                // question body wrap as one paragraph.
                                val document = RichTextParser.parse(questionRawText)
                                val richTextAnnotatedString = RichTextUtils.buildRichText(document)
                                append(richTextAnnotatedString)
                            },
                            modifier = Modifier
                                .constrainAs(text) {
                                    top.linkTo(parent.top)
                                    // The text starts 8.dp after the separator and, with
                                    // fillToConstraints width, wraps between that point and the
                                    // parent's end.
                                    start.linkTo(separation.end, 8.dp)
                                    end.linkTo(parent.end)

                                    width = Dimension.fillToConstraints
                                },
                            color = Color(0xFF1A1A1A),
                            fontSize = 16.sp,
                            lineHeight = 25.sp,
                            inlineContent = RichTextUtils.buildRichInlineContentMaps(16.sp)
                        )

                        // 问题相关图片
                        TopicImages(
                            modifier = Modifier
                                .constrainAs(wrappedQuestionImages) {
                                    // The images sit 8.dp below the text. The goneMargin of 0.dp
                                    // would apply only if the text reference were marked gone.
                                    top.linkTo(text.bottom, margin = 8.dp, goneMargin = 0.dp)
                                    start.linkTo(separation.end, 8.dp)
                                    end.linkTo(parent.end)

                                    width = Dimension.fillToConstraints
                                },
                            entities = questionImages
                        )
                    }
                }

                // The body is drawn only when the raw text is non-null and not blank, and a blank
                // body also skips the spacer above it.
                if (!rawText.isNullOrBlank()) {
                    // 文本
                    if (isQuestionOrAnswerTopic) {
                        // This spacer separates the quoted-question block from the body, and it
                        // appears only for question or answer topics.
                        Spacer(modifier = Modifier.size(8.dp))
                    }

                    val text = buildAnnotatedString {

                        // 作业头部
                        if (topicKind == TopicKind.Task) {
                            // The inline placeholder is drawn only if its id matches a key in the
                            // inlineContent map passed to the Text below. Task and Solution topics
                            // get a header prefix this way, and other kinds get none.
                            appendInlineContent("task_header")
                        }

                        // 解答头部
                        if (topicKind == TopicKind.Solution) {
                            appendInlineContent("solution_header")
                        }

                        // The body text takes the same parse-and-build path as the question text
                        // and is appended after any header placeholder.
                        val document = RichTextParser.parse(rawText)
                        val richTextAnnotatedString = RichTextUtils.buildRichText(document)
                        append(richTextAnnotatedString)
                    }

                    // The Text has no modifier, so it takes the width it needs within the padded
                    // column.
                    Text(
                        text = text,
                        color = Color(0xFF1A1A1A),
                        fontSize = 16.sp,
                        lineHeight = 25.sp,
                        inlineContent = RichTextUtils.buildRichInlineContentMaps(16.sp)
                    )
                }
            }

            // 省略时底部渐隐
            if (omitted) {
                // The gradient runs from transparent white to opaque white over 60.dp at the
                // bottom of the Box. It only paints over the content, and nothing here limits the
                // content's height.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(60.dp)
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    Color.White.copy(alpha = 0f),
                                    Color.White
                                )
                            )
                        )
                )
            }
        }

        // 附加文件
        if (files.isNotEmpty()) {
            // Each file gets its own leading 8.dp spacer, so three files produce three spacers,
            // each placed above its file.
            for (file in files) {
                Spacer(modifier = Modifier.size(8.dp))
                TopicFile(file)
            }
        }

        // 图片
        if (images.isNotEmpty()) {
            // The images for the topic itself appear after the files and are separate from the
            // question's images shown in the quoted block.
            Spacer(modifier = Modifier.size(8.dp))
            TopicImages(entities = images)
        }

        // 视频
        if (video != null) {
            Spacer(modifier = Modifier.size(8.dp))
            // A video is shown only when the entity's video is non-null, with an 8.dp gap above it
            // like the other sections.
            VideoView(entity = video)
        }

        // A 12.dp gap always comes before the counts row, even when no files, images or video are
        // shown.
        Spacer(modifier = Modifier.size(12.dp))

        // The interaction source is remembered across recompositions, and it is paired with a null
        // indication, so clicking the row shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }

        // 赞、评
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick
                )
            ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The counts are interpolated as they are, so a zero count still shows its label
            // followed by 0.
            Text(
                text = "赞 $likeCount",
                color = Color(0xFFB3B3B3),
                fontSize = 14.sp
            )
            Spacer(modifier = Modifier.size(12.dp))
            Text(
                text = "评论 $commentCount",
                color = Color(0xFFB3B3B3),
                fontSize = 14.sp
            )
        }
    }
}

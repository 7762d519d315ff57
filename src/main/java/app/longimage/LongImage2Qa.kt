/*
 * Renders one question-and-answer entry as a shareable long image in Compose. A grey header band
 * and a logo sit behind a content column, layered in one Box. The column shows the inviter row,
 * the question title and a one-line source caption. It then shows either the full answer (author,
 * text, images, voice duration, introduction, date and counts) or, for an empty answer, a scan
 * prompt. Both paths end in the same QR code zone. The caption fits itself to one line by trimming
 * names in remembered state from its layout callback, which forces extra recompositions until it
 * fits.
 */
package app.longimage

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.ui.SimpleImage
import com.ellerio.quan.R
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.utils.DateUtils2

// 问答的长图
@Composable
fun renderQa(
    entity: LongImageQaEntity,
    isEmpty: Boolean,  // 是否是空回答
    introduction: String = ""
) {
    // Destructuring binds by position, so reordering the entity's components changes which value
    // lands in each name. The underscores skip the third, tenth and twelfth components.
    val (questionerName, answerName, _, questionTitle, answerText, groupName, createTime,
        likeCount, commentCount, _, answerImages, _, durationSecond) = entity

    // Children of this Box are stacked on top of each other at the top-start corner, not laid out
    // in sequence, so the band and the logo sit underneath the column drawn last.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // The band is 98dp tall, which equals the column's 32dp top spacer plus the 66dp inviter
        // row, so the grey ends exactly at the bottom of that row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(98.dp)
                .background(Color(0xFFF5F6F7))
        )
        // The 112dp top padding puts the logo 14dp below the 98dp band. The 24dp start matches the
        // column's horizontal padding.
        Image(
            modifier = Modifier
                .padding(start = 24.dp, top = 112.dp),
            painter = painterResource(id = R.drawable.ic_long_image_quan),
            contentDescription = null,
        )
        // The 504dp minimum keeps the image at least that tall even when the question is short and
        // the answer is empty.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 24.dp)
                .defaultMinSize(minHeight = 504.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // This empty 32dp box pushes the inviter row down so it sits inside the grey band.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(32.dp)
            )
            // 头像 + 邀请你读
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(66.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // In preview (inspection mode) the URL is empty, so Session is not read. Rounding
                // comes from clip(CircleShape), so isCircle stays false.
                SimpleImage(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape),
                    url = if (LocalInspectionMode.current) "" else Session.userAvatarUrl,
                    isCircle = false
                )
                Spacer(Modifier.size(8.dp))
                // The invitation names the signed-in session user, not the answerer; only previews
                // fall back to the entity's answerName.
                Text(
                    text = if (LocalInspectionMode.current) {
                        entity.answerName
                    } else Session.userName,
                    color = Color(0xFF4D4D4D),
                    fontSize = 13.sp
                )
                Spacer(Modifier.size(4.dp))
                Text(
                    text = "邀请你读",
                    color = Color(0xFF808080),
                    fontSize = 13.sp
                )
            }

            Spacer(Modifier.size(30.dp))

            /// 问题标题
            RichContentText(
                richText = questionTitle ?: "",
                color = Color(0xFF4D4D4D),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 28.sp,
            )
            Spacer(Modifier.size(24.dp))
            // 提问者信息
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A 3x13dp grey bar acts as a leading marker for the source caption.
                Box(
                    modifier = Modifier
                        .size(width = 3.dp, height = 13.dp)
                        .background(Color(0xFFD6D6D6))
                )
                Spacer(Modifier.size(6.dp))
                // remember has no key, so these values come from the first composition only and
                // then persist. The trimming below needs that, because each recomposition must see
                // the shortened names rather than the originals.
                val groupNameState = remember { mutableStateOf(groupName) }
                val questionerNameState = remember { mutableStateOf(questionerName) }
                // These flags record that a name has been cut, so that "..." is appended after the
                // shortened name in the caption.
                val groupNameTruncated = remember { mutableStateOf(false) }
                val questionerNameTruncated = remember { mutableStateOf(false) }
                // This flag alternates which name loses the next character. It starts false, so
                // the questioner name is cut first unless that name is already empty.
                val shrinkGroupName = remember { mutableStateOf(false) }
                // The string reads all four state values, so every trim in onTextLayout triggers a
                // recomposition and a fresh layout pass.
                Text(
                    text = buildAnnotatedString {
                        append("来自「")
                        append(groupNameState.value)
                        if (groupNameTruncated.value) {
                            append("...")
                        }
                        append("」")
                        append(questionerNameState.value)
                        if (questionerNameTruncated.value) {
                            append("...")
                        }
                        append(" 的提问 :")
                    },
                    color = Color(0xFF808080),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    onTextLayout = remember(
                        shrinkGroupName,
                        groupNameTruncated,
                        groupNameState,
                        questionerNameTruncated,
                        questionerNameState
                    ) {
                        { layoutResult: TextLayoutResult ->
                            // 一行放不下时，轮流把两个名称各截掉一个字
                            if (layoutResult.hasVisualOverflow) {
                                // Each overflowing layout removes one character and flips the
                                // turn. Example: group "ABCD", questioner "xyz" become "xy..." on
                                // the first pass, "ABC..." on the second and "x..." on the third,
                                // repeating until the line fits. An empty name is skipped in
                                // favour of the other. Once both are empty, nothing changes, the
                                // loop stops, and Ellipsis clips whatever still overflows.
                                if ((shrinkGroupName.value || questionerNameState.value.isEmpty()) &&
                                    groupNameState.value.isNotEmpty()
                                ) {
                                    // substring(0, length - 1) is reached only after the
                                    // isNotEmpty check above, so the length is at least 1.
                                    groupNameTruncated.value = true
                                    groupNameState.value = groupNameState.value
                                        .substring(0, groupNameState.value.length - 1)
                                    shrinkGroupName.value = false
                                } else if (questionerNameState.value.isNotEmpty()) {
                                    questionerNameTruncated.value = true
                                    questionerNameState.value = questionerNameState.value
                                        .substring(0, questionerNameState.value.length - 1)
                                    shrinkGroupName.value = true
                                }
                            }
                        }
                    }
                )
            }
            // isEmpty selects the whole answer section or, in the else branch, the scan prompt.
            // The QR zone after the branch is shared by both.
            if (!isEmpty) {

                Spacer(Modifier.size(30.dp))

                // 分割线
                Divider(
                    color = Color.Black.copy(alpha = 0.08f),
                    thickness = Dp.Hairline, // 线宽
                )

                Spacer(Modifier.size(30.dp))

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // 回答者
                    Text(
                        text = answerName,
                        color = Color(0xFF567895),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(Modifier.size(6.dp))
                    // The badge is a fixed 28x18dp rounded box. wrapContentSize after the
                    // background centres the short text within that box.
                    Text(
                        text = "回答",
                        modifier = Modifier
                            .size(width = 28.dp, height = 18.dp)
                            .background(
                                Color(0xFFF5F6F7),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .wrapContentSize(),
                        color = Color(0xFF808080),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                // An answer text that is null or only whitespace skips both the text and its 16dp
                // spacer.
                if (!answerText.isNullOrBlank()) {
                    Spacer(Modifier.size(16.dp))

                    // 回答
                    RichContentText(
                        richText = answerText ?: "",
                        color = Color(0xFF4D4D4D),
                        fontSize = 16.sp,
                        lineHeight = 26.sp,
                    )
                }
                // Images fill the width at their own aspect ratio, with an 8dp gap between them.
                // The index check leaves no gap after the last image, so three images get two
                // gaps.
                if (answerImages.isNotEmpty()) {
                    Spacer(Modifier.size(24.dp))
                    answerImages.forEachIndexed { index, item ->
                        SimpleImage(
                            modifier = Modifier
                                .fillMaxWidth(),
                            url = item,
                            isCircle = false,
                            contentScale = ContentScale.FillWidth
                        )
                        if (index != answerImages.lastIndex) {
                            Spacer(Modifier.size(8.dp))
                        }
                    }
                }
                // The voice row appears only when a duration exists. Seconds are converted to
                // milliseconds for the formatter, so 75 becomes 75000.
                durationSecond?.let { seconds ->

                    Spacer(Modifier.size(16.dp))

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .background(
                                Color(0xFF567895).copy(alpha = 0.06f),
                                RoundedCornerShape(20.dp)
                            )
                            .padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {

                        Image(
                            painter = painterResource(id = R.drawable.ic_mini_audio_play),
                            contentDescription = null
                        )

                        Spacer(modifier = Modifier.size(10.dp))

                        Text(
                            text = DateUtils2.formatDurationClock(
                                seconds * 1000
                            ),
                            color = Color(0xFF567895),
                            fontSize = 14.sp
                        )

                    }

                    // The answer itself cannot be played in a static image, so this hint directs
                    // the reader to scan the QR code below.
                    Spacer(Modifier.size(16.dp))

                    // 提示
                    Text(
                        text = "该问题使用了语音回答，请扫码查看答案",
                        color = Color(0xFF808080),
                        fontSize = 16.sp
                    )
                }
                // introduction defaults to an empty string, so this block appears only when the
                // caller passes non-blank text.
                if (introduction.isNotBlank()) {
                    Spacer(Modifier.size(20.dp))
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(Color(0xFFFAFBFC), RoundedCornerShape(4.dp))
                            .padding(14.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The heading reuses answerName, so the introduction is labelled as the
                        // answerer's.
                        Text(
                            text = "$answerName 简介:",
                            color = Color(0xFF808080),
                            fontSize = 14.sp,
                            lineHeight = 23.sp
                        )

                        Spacer(Modifier.size(8.dp))

                        Text(
                            text = introduction,
                            color = Color(0xFF808080),
                            fontSize = 14.sp,
                            lineHeight = 22.sp
                        )
                    }
                }

                Spacer(Modifier.size(24.dp))

                //  时间，点赞，评论数量
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The pattern gives month and day without leading zeros and a zero-padded
                    // 24-hour time.
                    Text(
                        text = createTime.toDateTime()
                            .toString("yyyy/M/d HH:mm"),
                        color = Color(0xFFB3B3B3),
                        fontSize = 12.sp
                    )
                    // requiredSize keeps the 12dp gap even if the Row's constraints would shrink
                    // it.
                    Spacer(modifier = Modifier.requiredSize(12.dp))
                    // Each count is shown only when above zero, and the dot separator only when
                    // both are. With 3 likes and 0 comments, only the like text appears, with no
                    // dot.
                    if (likeCount > 0) Text(
                        text = stringResource(
                            id = R.string.share_like_count,
                            likeCount
                        ),
                        color = Color(0xFFB3B3B3),
                        fontSize = 12.sp
                    )
                    if (likeCount > 0 && commentCount > 0) {
                        Text(
                            text = " · ",
                            color = Color(0xFF808080),
                            fontSize = 12.sp
                        )
                    }
                    if (commentCount > 0) Text(
                        text = stringResource(
                            id = R.string.share_comment_count,
                            commentCount
                        ),
                        color = Color(0xFFB3B3B3),
                        fontSize = 12.sp
                    )
                }

                // This weighted spacer takes any leftover column height, pushing the divider and
                // the QR zone toward the bottom when content is short.
                Spacer(Modifier.weight(1f))

                Spacer(Modifier.size(24.dp))

                // 分割线
                Divider(
                    color = Color.Black.copy(alpha = 0.08f),
                    thickness = Dp.Hairline, // 线宽
                )
            } else {
                Spacer(Modifier.size(30.dp))
                // When the answer is empty, this panel shows the localized share hint in place of
                // the answer.
                ScanView(
                    title = stringResource(id = R.string.long_image_share_hint),
                    color = Color(0xFFFAFBFC)
                )
                // The weighted spacer serves the same purpose here, moving the QR zone down when
                // the column has spare height.
                Spacer(Modifier.weight(1f))
            }
            // 二维码
            Spacer(Modifier.size(30.dp))
            // The QR code URL is read from the entity directly, since the destructuring above does
            // not bind it.
            QrCodeZone(
                qrCodeUrl = entity.qrCodeUrl,
                painter = painterResource(id = R.mipmap.ic_long_image_2_logo),
                backgroundColor = Color.White
            )
            Spacer(Modifier.size(30.dp))
        }
    }
}

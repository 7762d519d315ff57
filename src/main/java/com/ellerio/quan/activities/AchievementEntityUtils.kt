/*
 * Draws three share cards in Jetpack Compose: a membership anniversary card, a monthly points
 * ranking card and a weekly hot list card. It also converts Achievement responses into the
 * entities those cards read. Each card is a layered Box whose later children paint over earlier
 * ones, and each includes the shared GroupDesc row, which pairs the group name and member count
 * with a QR code built from the invite URL. The to...Entity converters fill most missing nested
 * fields with Session values, zero, epoch zero or "?". Text with icons or gaps depends on
 * inline-content ids that must match the keys of the map passed to each Text, and formatCount
 * groups the digits of the membership card's numbers.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.ellerio.quan.R
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data2.Achievement
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.NumberFormatUtils
import io.reactivex.rxjava3.core.Observable
import org.joda.time.Instant
import qrcode.QrCodeBuilder
import app.compose.ui.AppColors
import app.compose.ui.SimpleImage
import app.compose.ui.createSpInlineContent

/**
 * Width shared by all three cards so they match side by side. Only OnBoardCard also fixes its
 * height; the other two grow with their content.
 */
private val cardWidth = 360.dp
/**
 * Fixed height used only by OnBoardCard, whose layers are positioned by absolute top and bottom
 * paddings measured against it.
 */
private val cardHeight = 520.dp

/**
 * Inline placeholders used by the membership card's Text calls. Each key must equal an id passed
 * to appendInlineContent, because Compose looks the id up in this map to size and draw the
 * placeholder. The map is built once at top level, so every Text reuses the same InlineTextContent
 * instances. OnBoardCard passes its own map for its "4sp" id instead.
 */
private val inlineContents = mapOf(
    "10sp" to createSpInlineContent("10sp"),
    "15sp" to createSpInlineContent("15sp"),
    "arrow" to arrowInlineContent()
)

/**
 * Row that every card uses to show the group name and formatted member count beside a 60dp QR code
 * for qrcodeUrl. The caller's modifier is chained after fillMaxWidth and wrapContentHeight, so any
 * background, padding or fixed height it supplies applies inside the full-width bounds.
 * WeeklyReportCard relies on this to turn the row into an 84dp offWhite panel.
 */
@Composable
private fun GroupDesc(
    modifier: Modifier = Modifier,
    groupName: String,
    qrcodeUrl: String,
    memberCount: Int
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives this text column all the width left after the fixed 60dp QR image. A
        // long group name therefore wraps instead of pushing the code out of the row.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .weight(weight = 1f, fill = true)
        ) {
            Text(
                text = groupName,
                color = AppColors.grey,
                fontSize = 14.sp
            )
            Spacer(modifier = Modifier.size(4.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The count is passed as a Long to NumberFormatUtils.formatCount, not to this
                // file's formatCount, and is then inserted into the group_member_count string
                // resource.
                Text(
                    text = stringResource(
                        R.string.group_member_count,
                        NumberFormatUtils.formatCount(memberCount.toLong())
                    ),
                    color = AppColors.silverGrey,
                    fontSize = 12.sp
                )
                Spacer(
                    modifier = Modifier.width(width = 6.dp)
                )
                // Decorative arrow with a null content description, so accessibility services do
                // not announce it.
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_right),
                    contentDescription = null
                )
            }
        }

        // The QR image is generated by QrCodeBuilder rather than fetched: it encodes the URL in
        // dark grey on a transparent background, and the result of generatePlain is handed to Coil
        // as request data. A blank URL is replaced by "?" so the builder always receives non-empty
        // content. Crossfade is off, so the code appears without a fade-in.
        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(context = LocalContext.current)
                    .data(
                        QrCodeBuilder.create(qrcodeUrl.ifBlank { "?" })
                            .setColors(Color(0xFF333333).toArgb(), Color.Transparent.toArgb())
                            .generatePlain()
                    )
                    .crossfade(false)
                    .build()
            ),
            contentDescription = null,
            modifier = Modifier.size(60.dp)
        )
    }
}

/**
 * Draws the title artwork stretched with FillBounds to whatever size the caller's modifier sets.
 * MembershipCard passes 86×15dp.
 */
@Composable
private fun LogoWithTitle(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(id = R.drawable.ic_ziru_title),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.FillBounds
    )
}

/**
 * Anniversary card with a greeting, the join date, the days since joining, and then a white panel
 * of statistics and the GroupDesc row; its height follows its content. Which rows appear depends
 * on myCreatedTopicsCount. Users who created topics see their own topic and word figures and
 * possibly reading figures. Others see group-wide topic and word totals and possibly the hashtag
 * summary.
 */
@Composable
fun MembershipCard(entity: GroupSummary) {
    // Vertical gradient from solid green at the top to the same green at 0x66 alpha at the bottom.
    // The lower part of the card is therefore partly transparent.
    Box(
        modifier = Modifier
            .width(cardWidth)
            .wrapContentHeight()
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF16B998),
                        Color(0x6616B998),
                    )
                )
            ),
        contentAlignment = Alignment.TopCenter
    ) {
        // Declared before the Column, so it paints underneath the text. TopEnd pins it to the
        // right-hand corner, overriding the Box's TopCenter default.
        Image(
            painter = painterResource(id = R.drawable.ic_achievement_bg_atom),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopEnd)
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 24.dp),
        ) {
            Spacer(modifier = Modifier.size(36.dp))

            // Modifier order matters here. The chain clips the 30dp box to a circle, paints it
            // white, insets by 2dp and clips again, which leaves a circular avatar framed by a 2dp
            // white ring. Moving the background after the padding would remove the ring.
            SimpleImage(
                Modifier
                    .size(30.dp)
                    .clip(shape = CircleShape)
                    .background(Color.White)
                    .padding(2.dp)
                    .clip(shape = CircleShape),
                entity.avatarUrl,
                false
            )

            Spacer(modifier = Modifier.size(12.dp))

            Text(
                text = "Hi，${entity.myName}",
                color = Color.White,
                fontSize = 14.sp
            )

            Spacer(modifier = Modifier.size(12.dp))

            // The Joda pattern yyyy/M/d prints the month and day without leading zeros. joinTime
            // falls back to epoch zero in toMembershipEntity when the user or join_time is
            // missing.
            Text(
                text = "很高兴在 ${entity.joinTime.toString("yyyy/M/d")} 与你相遇",
                color = Color.White,
                fontSize = 14.sp
            )

            // Group names longer than nine characters get a line break before 同行 and a 12dp gap
            // above instead of 6dp. For example, a ten-character name pushes the day count onto
            // its own line.
            val isLongGroupName = entity.groupName.length > 9
            Spacer(modifier = Modifier.size(if (isLongGroupName) 12.dp else 6.dp))

            Text(
                text = buildAnnotatedString {
                    // The group name is wrapped in corner brackets. toMembershipEntity supplies an
                    // empty name rather than "?" when the group is missing, so the text then reads
                    // 你与「」.
                    append("你与「${entity.groupName}」")

                    if (isLongGroupName) {
                        append("\n")
                    }

                    append("同行 ")

                    withStyle(
                        style = SpanStyle(
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        // The day count comes from DateUtils2.daysBetween on the join and
                        // achievement instants in epoch milliseconds. It is set in 24sp bold
                        // inside the 14sp sentence.
                        append(
                            DateUtils2.daysBetween(
                                entity.joinTime.millis,
                                entity.achievementTime.millis
                            ).toString()
                        )
                    }

                    append(" 天啦！")
                },
                color = Color.White,
                fontSize = 14.sp
            )

            Spacer(modifier = Modifier.size(24.dp))

            // White rounded panel that holds every statistic row and the GroupDesc row. Its 20dp
            // padding also insets GroupDesc, which draws its own lighter background inside.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.White, shape = RoundedCornerShape(8.dp))
                    .padding(20.dp),
            ) {
                // Highlight shared by every number in the panel except the hashtag count, which is
                // only made bold.
                val spanStyle = SpanStyle(
                    color = AppColors.primaryGreen,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )

                // True when the user created at least one topic. It picks both the wording and the
                // source of the topic and word counts below. The same test later decides between
                // the reading block and the hashtag block.
                val markAsMyTopic = entity.myCreatedTopicsCount > 0
                // toMembershipEntity copies joinedDuration without a fallback. When parseDuration
                // returns null, the heading reads 1年.
                val oneDuration = DateUtils2.parseDuration(entity.joinedDuration)
                    ?.toDisplayString() ?: "1年"

                Text(
                    text = "过去的${oneDuration}里",
                    color = Color(0xFF4D4D4D),
                    fontSize = 15.sp
                )

                Spacer(modifier = Modifier.size(16.dp))

                Column {
                    // Each heading row starts with the arrow placeholder and a 10sp gap taken from
                    // inlineContents, followed by the sentence. formatCount groups the member
                    // count, so 12345 shows as 12,345.
                    Text(
                        text = buildAnnotatedString {
                            appendInlineContent("arrow")
                            appendInlineContent("10sp")
                            append("有 ")
                            withStyle(style = spanStyle) {
                                val count = entity.groupMemberCount
                                append(formatCount(count))
                            }
                            append(" 位星友与你一起成长")
                        },
                        color = Color(0xFF4D4D4D),
                        fontSize = 14.sp,
                        inlineContent = inlineContents
                    )
                }

                Spacer(modifier = Modifier.size(22.dp))

                Column {
                    Text(
                        text = buildAnnotatedString {
                            appendInlineContent("arrow")
                            appendInlineContent("10sp")
                            // A user without topics of their own sees the group's total instead,
                            // so this row is always shown.
                            append(if (markAsMyTopic) "你一共发表了 " else "星球发布了 ")
                            withStyle(style = spanStyle) {
                                val topicsCount = if (markAsMyTopic) {
                                    entity.myCreatedTopicsCount
                                } else {
                                    entity.groupTopicsCount
                                }
                                append(formatCount(topicsCount))
                            }
                            append(" 条主题")
                        },
                        color = Color(0xFF4D4D4D),
                        fontSize = 14.sp,
                        inlineContent = inlineContents
                    )

                    Spacer(modifier = Modifier.size(5.dp))

                    val wordsCount = if (markAsMyTopic) {
                        entity.myCreatedWordsCount
                    } else {
                        entity.groupWordsCount
                    }
                    // Counts of ten thousand or more switch to units of 万 with one decimal. For
                    // example, 12345 becomes 1.2345 and prints as 1.2 万字, while 9999 stays 9999 字.
                    // The number and the suffix appended after the styled span both read this one
                    // flag, so they always agree.
                    val specialCount = wordsCount >= 10000L

                    Text(
                        text = buildAnnotatedString {
                            // This continuation line starts with the 15sp placeholder instead of
                            // the arrow-and-10sp pair used by the heading rows above it.
                            appendInlineContent("15sp")
                            append("共计 ")

                            withStyle(style = spanStyle) {
                                append(
                                    if (specialCount) {
                                        "%.1f".format(wordsCount / 10_000f)
                                    } else {
                                        wordsCount.toString()
                                    }
                                )
                            }

                            // The suffix uses the same specialCount flag as the number, so 万
                            // appears only with the decimal form.
                            append(if (specialCount) " 万字" else " 字")
                        },
                        color = Color(0xFF4D4D4D),
                        fontSize = 14.sp,
                        inlineContent = inlineContents
                    )
                }

                // The reading and reaction rows appear only for users who created topics and have
                // a positive read count. The hashtag block below requires myCreatedTopicsCount <=
                // 0, so at most one of the two blocks is ever shown.
                if (entity.myCreatedTopicsCount > 0L && entity.myReadCount > 0L) {
                    Spacer(modifier = Modifier.size(22.dp))

                    Column {
                        val readingCount = entity.myReadCount
                        // Uses the same ten-thousand threshold as the word count, so 25000 reads
                        // print as 2.5 万阅读.
                        val specialCount = readingCount >= 10000L

                        Text(
                            text = buildAnnotatedString {
                                appendInlineContent("arrow")
                                appendInlineContent("10sp")
                                append("收获了 ")
                                withStyle(style = spanStyle) {
                                    append(
                                        if (specialCount) {
                                            "%.1f".format(readingCount / 10_000f)
                                        } else {
                                            readingCount.toString()
                                        }
                                    )
                                }
                                append(if (specialCount) " 万阅读" else " 阅读")
                            },
                            color = Color(0xFF4D4D4D),
                            fontSize = 14.sp,
                            inlineContent = inlineContents
                        )

                        val likeCount = entity.myLikeCount
                        val commentCount = entity.myCommentCount
                        // The reactions line is skipped when both counts are zero. Otherwise each
                        // part appears only if positive, and the 、 separator is added only when
                        // both parts are present. For example, 3 likes and 0 comments give 共获得了 3
                        // 点赞.
                        if (commentCount > 0L || likeCount > 0L) {
                            Spacer(modifier = Modifier.size(5.dp))

                            Text(
                                text = buildAnnotatedString {
                                    appendInlineContent("15sp")
                                    append("共获得了 ")

                                    if (likeCount > 0L) {
                                        withStyle(spanStyle) {
                                            append(formatCount(likeCount))
                                        }
                                        append(" 点赞")

                                        if (commentCount > 0L) {
                                            append("、 ")
                                        }
                                    }

                                    if (commentCount > 0L) {
                                        withStyle(spanStyle) {
                                            append(formatCount(commentCount))
                                        }
                                        append(" 评论")
                                    }
                                },
                                color = Color(0xFF4D4D4D),
                                fontSize = 14.sp,
                                inlineContent = inlineContents
                            )
                        }
                    }
                }

                // Group hashtag summary, shown only when the group has hashtags and the user
                // created no topics. The count is printed with toString rather than formatCount,
                // is bold only, and sits between two string resources.
                if (entity.hashtagCount > 0L && entity.myCreatedTopicsCount <= 0L) {
                    Spacer(modifier = Modifier.size(22.dp))

                    Column {
                        Text(
                            text = buildAnnotatedString {
                                appendInlineContent("arrow")
                                appendInlineContent("10sp")
                                append(stringResource(R.string.reference))

                                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                    append(entity.hashtagCount.toString())
                                }

                                append(stringResource(R.string.hashtag_count_unit))
                            },
                            color = Color(0xFF4D4D4D),
                            fontSize = 14.sp,
                            inlineContent = inlineContents
                        )

                        // Hot hashtags are joined with 、 and the line always ends in ..., so a
                        // list of a and b renders as 包含a、b.... This line is omitted when the list
                        // is empty, even if hashtagCount is positive.
                        if (entity.hashtags.isNotEmpty()) {
                            Spacer(modifier = Modifier.size(5.dp))

                            Text(
                                text = buildAnnotatedString {
                                    appendInlineContent("15sp")
                                    append("包含")

                                    entity.hashtags.forEachIndexed { index, hashtag ->
                                        append(hashtag)

                                        if (index != entity.hashtags.lastIndex) {
                                            append("、")
                                        }
                                    }

                                    append("...")
                                },
                                color = Color(0xFFB3B3B3),
                                fontSize = 12.sp,
                                inlineContent = inlineContents
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.size(28.dp))

                // memberCount is narrowed to Int because GroupDesc takes an Int. The background
                // and padding passed here become GroupDesc's light inner panel.
                GroupDesc(
                    modifier = Modifier
                        .background(Color(0xFFFAFBFC), shape = RoundedCornerShape(8.dp))
                        .padding(start = 12.dp, top = 10.dp, end = 10.dp, bottom = 10.dp),
                    groupName = entity.groupName,
                    qrcodeUrl = entity.qrcodeUrl,
                    memberCount = entity.groupMemberCount.toInt()
                )
            }

            Spacer(modifier = Modifier.size(20.dp))

            // The Column's default horizontal alignment is Start, so align here centres only the
            // logo.
            LogoWithTitle(
                modifier = Modifier
                    .size(width = 86.dp, height = 15.dp)
                    .align(Alignment.CenterHorizontally)
            )

            Spacer(modifier = Modifier.size(20.dp))
        }
    }
}

/**
 * Monthly points ranking card with a fixed 360×520dp size. The Box's children are layered in
 * declaration order: full-bleed background, white panel with GroupDesc at its bottom, triangle
 * artwork, the column with avatar, names and rank, and finally the logo. Each is placed by its own
 * top or bottom padding.
 */
@Composable
fun OnBoardCard(entity: OnBoardCardEntity) {
    Box(
        modifier = Modifier
            .width(cardWidth)
            .height(cardHeight),
        contentAlignment = Alignment.TopCenter
    ) {
        // FillBounds stretches the background art to the exact card size, ignoring its aspect
        // ratio.
        Image(
            painter = painterResource(id = R.drawable.bg_cardbg_top),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // White panel starting 87dp down. Its BottomCenter alignment anchors the GroupDesc strip
        // 20dp above the panel's bottom edge.
        Box(
            modifier = Modifier
                .padding(top = 87.dp)
                .width(328.dp)
                .height(371.dp)
                .background(Color.White, shape = RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Outer padding, then height, then background give an 84dp offWhite strip inset 12dp
            // from the panel sides. The second padding insets GroupDesc inside the strip.
            // WeeklyReportCard builds the same strip when the member has no activity.
            Box(
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp, bottom = 20.dp)
                    .height(84.dp)
                    .background(AppColors.offWhite, shape = RoundedCornerShape(8.dp))
                    .padding(start = 12.dp, end = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                // memberCount is already an Int from toOnBoardEntity and defaults to 0 when the
                // group statistics are missing.
                GroupDesc(
                    groupName = entity.groupName,
                    qrcodeUrl = entity.qrcodeUrl,
                    memberCount = entity.memberCount
                )
            }
        }

        // Painted after the panel, so the triangle sits over the panel's top edge. The column
        // declared below paints over the triangle in turn.
        Image(
            painter = painterResource(id = R.drawable.ic_achievement_triangle),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 46.dp)
                .width(136.dp)
                .height(58.dp),
            contentScale = ContentScale.FillBounds
        )

        // Starts 60dp down, so the 54dp avatar overlaps both the triangle and the top of the white
        // panel at 87dp.
        Column(
            modifier = Modifier.padding(top = 60.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Same white-ring construction as the membership avatar, here a 54dp circle with a 4dp
            // ring. The URL falls back to the Session avatar in toOnBoardEntity.
            Image(
                painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(context = LocalContext.current)
                        .data(entity.avatar)
                        .crossfade(false)
                        .build()
                ),
                contentDescription = null,
                modifier = Modifier
                    .width(54.dp)
                    .height(54.dp)
                    .clip(shape = CircleShape)
                    .background(Color.White)
                    .padding(4.dp)
                    .clip(shape = CircleShape),
                contentScale = ContentScale.FillBounds
            )

            Spacer(modifier = Modifier.size(8.dp))

            Text(
                text = entity.userName,
                color = AppColors.grey,
                fontSize = 15.sp
            )

            Spacer(modifier = Modifier.size(32.dp))

            // Names longer than twelve characters shrink from 21sp to 16sp.
            Text(
                text = entity.groupName,
                color = AppColors.grey,
                fontSize = if (entity.groupName.length > 12) 16.sp else 21.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.size(12.dp))

            // The Joda pattern M prints beginTime's month number without a leading zero. beginTime
            // is epoch zero when the period is missing.
            Text(
                text = "${entity.beginTime.toString("M")}月积分排行榜",
                color = AppColors.mediumGrey,
                fontSize = 14.sp
            )

            Spacer(modifier = Modifier.size(4.dp))

            // The rank is set in 68sp inside 14sp text, so lineHeight 80sp reserves room for the
            // tall digits on one line.
            Text(
                text = buildAnnotatedString {
                    append("第")
                    // The "4sp" id is looked up only in the local map passed below, which replaces
                    // the top-level inlineContents for this Text. That entry is an empty 4×4sp Box
                    // that acts as a gap on either side of the number.
                    appendInlineContent("4sp")

                    withStyle(
                        SpanStyle(
                            color = Color(0xFFFDA956),
                            fontSize = 68.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        // rank falls back to 1 in toOnBoardEntity when the member's ranking is
                        // absent.
                        append(entity.rank.toString())
                    }

                    appendInlineContent("4sp")
                    append("名")
                },
                color = AppColors.mediumGrey,
                fontSize = 14.sp,
                lineHeight = 80.sp,
                inlineContent = mapOf(
                    "4sp" to InlineTextContent(
                        Placeholder(
                            width = 4.sp,
                            height = 4.sp,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.AboveBaseline
                        ),
                        children = { Box(modifier = Modifier.fillMaxSize()) }
                    )
                )
            )
        }

        // Aligned to BottomCenter explicitly, overriding the Box's TopCenter default, and kept
        // 24dp above the card's bottom edge.
        Image(
            painter = painterResource(id = R.drawable.ic_ziru_title),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 24.dp)
                .size(width = 86.dp, height = 15.dp),
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * Right-pointing triangle drawn at whatever size the modifier gives. arrowInlineContent fills its
 * placeholder with it.
 */
@Composable
internal fun TriangleRight(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(id = R.drawable.ic_triangle_right),
        contentDescription = null,
        modifier = modifier
    )
}

/**
 * Weekly hot list card whose height follows its content. IntrinsicSize.Min on the Box's height
 * sizes the fillMaxSize background to the column's intrinsic height rather than to the largest
 * height available. Whether any topics, comments or likes exist decides both whether the
 * statistics row appears and how GroupDesc is styled.
 */
@Composable
fun WeeklyReportCard(entity: WeeklyEntity) {
    // activeDays is not part of this test. A member with active days but no topics, comments or
    // likes therefore still gets the compact layout without the statistics row.
    val noActivity = entity.commentsCount <= 0 && entity.likesCount <= 0 && entity.topicsCount <= 0

    Box(
        modifier = Modifier
            .width(cardWidth)
            .height(IntrinsicSize.Min),
        contentAlignment = Alignment.TopCenter
    ) {
        Image(
            painter = painterResource(id = R.drawable.bg_cardbg_top),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.size(82.dp))

            // The horizontal padding comes before the background, so the white area is inset 16dp
            // from the card edges. Its height is the sum of the spacers and rows inside it.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .background(Color.White, shape = RoundedCornerShape(8.dp)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.size(48.dp))

                Text(
                    text = entity.groupName,
                    color = AppColors.grey,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.size(10.dp))

                // In Joda, xxxx is the week-based year and w is the week of that year. A
                // late-December date that falls in ISO week 1 therefore prints as week 1 of the
                // following year.
                Text(
                    text = entity.beginTime.toString("xxxx年第w周"),
                    color = AppColors.mediumGrey,
                    fontSize = 13.sp
                )

                Spacer(modifier = Modifier.size(6.dp))

                Text(
                    text = stringResource(R.string.hot_list_member),
                    color = Color(0xFFFDA956),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.size(16.dp))

                // The 79dp box leaves 25dp above the 54dp avatar, so the 30dp star badge at
                // TopCenter overlaps the avatar's top by 5dp. The badge is declared second and
                // paints on top.
                Box(
                    modifier = Modifier
                        .height(79.dp)
                        .width(54.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // Loaded by Coil from entity.avatar, which falls back to the Session avatar
                    // URL in toWeeklyReportEntity.
                    Image(
                        painter = rememberAsyncImagePainter(
                            model = ImageRequest.Builder(context = LocalContext.current)
                                .data(entity.avatar)
                                .crossfade(false)
                                .build()
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(54.dp)
                            .clip(shape = CircleShape)
                            .align(alignment = Alignment.BottomCenter),
                        contentScale = ContentScale.FillBounds
                    )

                    // Ranks 1 to 3 get their own badge. Any other value, including 0 or a negative
                    // rank, gets the normal badge. rank defaults to 1 when the statistics are
                    // missing.
                    Image(
                        painter = painterResource(
                            when (entity.rank) {
                                1 -> R.drawable.ic_achievement_star_top_1
                                2 -> R.drawable.ic_achievement_star_top_2
                                3 -> R.drawable.ic_achievement_star_top_3
                                else -> R.drawable.ic_achievement_star_top_normal
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(width = 43.dp, height = 30.dp),
                        contentScale = ContentScale.FillBounds
                    )
                }

                Spacer(modifier = Modifier.size(8.dp))

                Text(
                    text = entity.userName,
                    color = AppColors.grey,
                    fontSize = 15.sp
                )

                // The statistics row appears only when some activity exists, and active days is
                // always its first column.
                if (!noActivity) {
                    Spacer(modifier = Modifier.size(32.dp))

                    Row(
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .fillMaxWidth()
                            .height(81.dp)
                            .background(AppColors.offWhite, shape = RoundedCornerShape(8.dp)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(
                            modifier = Modifier.weight(weight = 1f),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = entity.activeDays.toString(),
                                color = AppColors.nearBlack,
                                fontSize = 20.sp
                            )

                            Text(
                                text = stringResource(R.string.active_day),
                                color = AppColors.silverGrey,
                                fontSize = 12.sp
                            )
                        }

                        // Each optional column is preceded by a 0.5dp divider and shares the width
                        // equally through weight 1f. For example, 2 topics, 0 comments and 5 likes
                        // give three equal columns: days, topics and likes.
                        if (entity.topicsCount > 0) {
                            Box(
                                modifier = Modifier
                                    .size(width = 0.5.dp, height = 16.dp)
                                    .background(AppColors.shadow)
                            )

                            Column(
                                modifier = Modifier.weight(weight = 1f),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = entity.topicsCount.toString(),
                                    color = AppColors.nearBlack,
                                    fontSize = 20.sp
                                )

                                Text(
                                    text = stringResource(R.string.topic_count),
                                    color = AppColors.silverGrey,
                                    fontSize = 12.sp
                                )
                            }
                        }

                        if (entity.commentsCount > 0) {
                            Box(
                                modifier = Modifier
                                    .size(width = 0.5.dp, height = 16.dp)
                                    .background(AppColors.shadow)
                            )

                            Column(
                                modifier = Modifier.weight(weight = 1f),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = entity.commentsCount.toString(),
                                    color = AppColors.nearBlack,
                                    fontSize = 20.sp
                                )

                                Text(
                                    text = stringResource(R.string.comment_count),
                                    color = AppColors.silverGrey,
                                    fontSize = 12.sp
                                )
                            }
                        }

                        if (entity.likesCount > 0) {
                            Box(
                                modifier = Modifier
                                    .size(width = 0.5.dp, height = 16.dp)
                                    .background(AppColors.shadow)
                            )

                            Column(
                                modifier = Modifier.weight(weight = 1f),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = entity.likesCount.toString(),
                                    color = AppColors.nearBlack,
                                    fontSize = 20.sp
                                )

                                Text(
                                    text = stringResource(R.string.like_count),
                                    color = AppColors.silverGrey,
                                    fontSize = 12.sp
                                )
                            }
                        }
                    }
                }

                // With activity, GroupDesc sits plainly below the statistics. Without activity, it
                // is wrapped in the same 84dp offWhite strip that OnBoardCard uses, with a larger
                // 32dp gap above.
                if (!noActivity) {
                    Spacer(modifier = Modifier.size(20.dp))

                    GroupDesc(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        groupName = entity.groupName,
                        qrcodeUrl = entity.qrcodeUrl,
                        memberCount = entity.memberCount
                    )
                } else {
                    Spacer(modifier = Modifier.size(32.dp))

                    GroupDesc(
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .height(84.dp)
                            .background(AppColors.offWhite, shape = RoundedCornerShape(8.dp))
                            .padding(horizontal = 12.dp),
                        groupName = entity.groupName,
                        qrcodeUrl = entity.qrcodeUrl,
                        memberCount = entity.memberCount
                    )
                }

                Spacer(modifier = Modifier.size(20.dp))
            }

            Spacer(modifier = Modifier.size(16.dp))

            Image(
                painter = painterResource(id = R.drawable.ic_ziru_title),
                contentDescription = null,
                modifier = Modifier.size(width = 86.dp, height = 15.dp),
                contentScale = ContentScale.FillBounds
            )

            Spacer(modifier = Modifier.size(16.dp))
        }

        // Declared last, so the triangle overlaps the top of the white panel, which starts 82dp
        // down. The panel's 48dp top spacer keeps its text below the artwork.
        Image(
            painter = painterResource(id = R.drawable.ic_achievement_triangle_weekly),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 40.dp)
                .size(width = 136.5.dp, height = 69.5.dp),
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * 进群成就数据转换成成就实体类
 */
fun toMembershipEntity(dto: Achievement): GroupSummary = GroupSummary(
    avatarUrl = Session.userAvatarUrl,
    myName = Session.userName,
    groupName = dto.group?.name ?: "",
    joinTime = Instant.ofEpochMilli(dto.user?.join_time?.time() ?: 0).toDateTime(),
    achievementTime = Instant.ofEpochMilli(dto.achieve_time?.time() ?: 0).toDateTime(),
    groupMemberCount = dto.group?.statistics?.members?.count ?: 0,
    qrcodeUrl = dto.invite_url ?: "?",
    groupId = dto.group?.group_id ?: 0,
    myCreatedTopicsCount = dto.user?.statistics?.topics_count ?: 0L,
    myCreatedWordsCount = dto.user?.statistics?.words_count ?: 0L,
    myReadCount = dto.user?.statistics?.reading_count ?: 0L,
    myLikeCount = dto.user?.statistics?.liked_count ?: 0L,
    myCommentCount = dto.user?.statistics?.replied_comments_count ?: 0L,
    groupTopicsCount = dto.group?.statistics?.topics?.topics_count ?: 0L,
    groupWordsCount = dto.group?.statistics?.topics?.words_count ?: 0L,
    hashtagCount = dto.group?.statistics?.hashtags?.hashtags_count ?: 0L,
    hashtags = dto.group?.statistics?.hashtags?.hot_hashtags ?: emptyList(),
    joinedDuration = dto.joined_duration,
)

/**
 * 入圈成就数据转换成成就实体类
 */
fun toOnBoardEntity(dto: Achievement): OnBoardCardEntity = OnBoardCardEntity(
    userName = dto.me?.member?.name ?: Session.userName,
    groupName = dto.group?.name ?: "?",
    avatar = dto.me?.member?.avatar_url ?: Session.userAvatarUrl,
    beginTime = Instant.ofEpochMilli(dto.period?.begin_time?.time() ?: 0L).toDateTime(),
    endTime = Instant.ofEpochMilli(dto.period?.end_time?.time() ?: 0L).toDateTime(),
    rank = dto.me?.rank?.toInt() ?: 1,
    memberCount = dto.group?.statistics?.members?.count?.toInt() ?: 0,
    qrcodeUrl = dto.invite_url ?: "?",
    groupId = dto.group?.group_id ?: 0,
)

/**
 * 周榜成就数据转换成成就实体类
 */
fun toWeeklyReportEntity(dto: Achievement): WeeklyEntity =
    WeeklyEntity(
        groupName = dto.group?.name ?: "?",
        beginTime = Instant.ofEpochMilli(dto.period?.begin_time?.time() ?: 0L).toDateTime(),
        endTime = Instant.ofEpochMilli(dto.period?.end_time?.time() ?: 0L).toDateTime(),
        rank = dto.me?.statistics?.rank?.toInt() ?: 1,
        userName = dto.me?.member?.name ?: Session.userName,
        avatar = dto.me?.member?.avatar_url ?: Session.userAvatarUrl,
        qrcodeUrl = dto.invite_url ?: "?",
        memberCount = dto.group?.statistics?.members?.count?.toInt() ?: 0,
        activeDays = dto.me?.statistics?.active_days?.toInt() ?: 0,
        topicsCount = dto.me?.statistics?.topics_count?.toInt() ?: 0,
        commentsCount = dto.me?.statistics?.comments_count?.toInt() ?: 0,
        likesCount = dto.me?.statistics?.likes_count?.toInt() ?: 0,
        groupId = dto.group?.group_id ?: 0
    )

// Groups the digits in threes from the right, e.g. 1234567 -> "1,234,567".
fun formatCount(value: Long): String {
    // Reverses the decimal digits so grouping starts from the least significant digit. buffer(3)
    // cuts them into chunks of three, each chunk is joined into a string, and the comma-joined
    // result is reversed back. Tracing 1234567: 7654321, then 765, 432 and 1, then 765,432,1, then
    // 1,234,567. fromIterable emits synchronously with no scheduler, so blockingGet returns on the
    // calling thread. Values under 1000 come back unchanged.
    return Observable.fromIterable("$value".toList().reversed())
        .buffer(3)
        .map { it.joinToString("") }
        .toList()
        .blockingGet()
        .joinToString(",")
        .reversed()
}

/**
 * Placeholder 5sp wide and 8sp tall, centred on the text line and filled by TriangleRight. It
 * backs the arrow id in inlineContents, which calls this function when that top-level map is
 * initialised.
 */
private fun arrowInlineContent() = InlineTextContent(
    placeholder = Placeholder(
        width = 5.sp,
        height = 8.sp,
        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
    ),
    children = { TriangleRight(modifier = Modifier.fillMaxSize()) },
)

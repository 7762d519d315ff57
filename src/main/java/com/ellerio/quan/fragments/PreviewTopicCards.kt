/*
 * Builds the Compose cards shown with a topic preview, and the screen that hosts them. Screen
 * places a scrollable column (the omitted-topic preview, a divider and a notice banner) under a
 * caller-supplied entry view pinned to the bottom behind a gradient fade. The entry view's
 * measured height goes back through shared state, so the scroll content ends with enough blank
 * space to scroll past the overlay. ClosedCard, ExpiredCard and GroupInfoCard stand alone. The two
 * cards with buttons record an analytics event before they invoke their callback.
 */
package com.ellerio.quan.fragments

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
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import analytics.EventTracker
import app.compose.GreenBtnPressIndication
import app.compose.ui.AppColors
import app.compose.ui.GroupBackgroundImage
import app.video.PreviewTopicEntity
import app.video.PreviewOmittedTopic
import com.ellerio.quan.R
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.NumberFormatUtils
import com.ellerio.quan.utils.PriceFormatter
import kotlin.math.min
import org.joda.time.Instant

/**
 * Fixed-height white strip with a centered grey notice. It takes no input and has no click
 * handling.
 */
@Composable
fun ClosedCard() {
    Text(
        "星主已关闭成员续期，本星球暂不提供续期服务",
        Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(Color.White)
            .wrapContentSize(),
        color = Color(0xFF808080),
        fontSize = 14.sp
    )
}

/**
 * Renewal card for a lapsed membership. It shows a banner with the days since expiry and the
 * new-content count, the renewal price with an optional discount tag, the new service period and a
 * renew button. Of the entity's fields, only groupId and topicId leave the card, through the click
 * tracking event.
 */
@Composable
fun ExpiredCard(
    entity: ExpiredGroupEntity,
    onRenewClick: () -> Unit = {}
) {
    val groupId = entity.groupId
    val topicId = entity.topicId
    val groupName = entity.name
    val groupBackground = entity.backgroundUrl
    val serviceEndTime = entity.expiredTime
    val increasedTopicsCount = entity.increasedTopicsCount
    val amount = entity.amount
    val originalAmount = entity.originalAmount
    val discountPercent = entity.discountPercent
    val newServiceBeginTime = entity.newServiceBeginTime
    val newServiceEndTime = entity.newServiceEndTime
    val renewalUrl = entity.renewalUrl

    // Day count between the stored expiry time and the current instant, computed through
    // DateUtils2. It is recomputed on each composition, so the banner only changes when the card
    // recomposes.
    val days = DateUtils2.daysBetween(serviceEndTime.millis, Instant.now().millis)
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The content count is capped at 9999 before display: 12345 new topics shows as 9999,
        // while 42 shows unchanged. limit is widened to Long so that min matches the type of
        // increasedTopicsCount.
        val limit = 9999
        Text(
            "已过期 $days 天，星球又产生了 ${min(limit.toLong(), increasedTopicsCount)} 条精彩内容",
            Modifier
                .fillMaxWidth()
                .height(36.dp)
                .background(
                    color = Color(0xFFD28057).copy(alpha = 0.06f),
                    shape = RoundedCornerShape(4.dp)
                )
                .wrapContentSize(),
            color = Color(0xFFD28057),
            fontSize = 12.sp
        )
        Spacer(modifier = Modifier.size(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("¥", color = Color(0xFFF57F59), fontSize = 15.sp)
                    Spacer(modifier = Modifier.size(5.dp))
                    Text(
                        PriceFormatter.formatMoney(amount, false, true, false, false),
                        color = Color(0xFFF57F59),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Spacer(modifier = Modifier.size(6.dp))
                    // discountPercent is treated as a percentage where 100 means full price, and
                    // the tag is hidden in that case. Otherwise it is divided by 10 and shown with
                    // one decimal: 85 gives 8.5, and 80 gives 8.0.
                    if (discountPercent != 100L) {
                        Text(
                            buildAnnotatedString {
                                append("续期专享 ")
                                append(String.format("%.1f", discountPercent / 10f))
                                append(" 折")
                            },
                            Modifier
                                .wrapContentSize()
                                .background(
                                    color = Color(0xFFF57F59).copy(alpha = 0.06f),
                                    shape = RoundedCornerShape(2.dp)
                                )
                                .padding(horizontal = 6.dp, vertical = 1.dp),
                            color = Color(0xFFF57F59),
                            fontSize = 11.sp
                        )
                    }
                }

                Spacer(modifier = Modifier.size(5.dp))
                // Both ends of the period go through Joda toDateTime, which uses the default time
                // zone. They are printed with the yyyy/M/d pattern, so month and day have no zero
                // padding.
                Text(
                    "有效期：${newServiceBeginTime.toDateTime().toString("yyyy/M/d")} 至 ${
                        newServiceEndTime.toDateTime().toString("yyyy/M/d")
                    }",
                    color = Color(0xFF808080),
                    fontSize = 12.sp
                )
            }
            // This weighted spacer takes all leftover row width, which pushes the button to the
            // right edge whatever the width of the price block.
            Spacer(modifier = Modifier.weight(1f))
            // 右侧立即续期按钮
            val interactionSource = remember { MutableInteractionSource() }
            // clip comes before clickable, so the press indication stays within the rounded
            // corners. wrapContentSize comes last, so the label is centered inside the fixed 110
            // by 40 dp area. The tracking call runs before onRenewClick.
            Text(
                "立即续期",
                modifier = Modifier
                    .width(110.dp)
                    .height(40.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = GreenBtnPressIndication,
                        onClick = {
                            EventTracker.trackTopicRenewClick(groupId, topicId)
                            onRenewClick()
                        }
                    )
                    .wrapContentSize(),
                color = Color.White,
                fontSize = 15.sp
            )
        }
    }
}

/**
 * Join card showing the group image, name, owner and member count, a one-line description and a
 * full-width join button. The caller's modifier is applied first, and the card's own width,
 * background and padding are chained after it.
 */
@Composable
fun GroupInfoCard(
    entity: GroupInfoCardEntity,
    modifier: Modifier = Modifier,
    onJoinClick: () -> Unit = {}
) {
    val groupId = entity.groupId
    val topicId = entity.topicId
    val groupName = entity.groupName
    val groupBackground = entity.groupBackground
    val description = entity.groupDesc
    val ownerName = entity.ownerName
    val memberCount = entity.memberCount

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White)
            .padding(horizontal = 20.dp, vertical = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Square 43 dp image clipped to rounded corners. The weighted text column next to it
            // takes the remaining width. The trailing 14 dp requiredSize spacer keeps a gap that
            // the weight cannot take away.
            GroupBackgroundImage(
                data = groupBackground,
                modifier = Modifier
                    .size(43.dp)
                    .clip(RoundedCornerShape(6.dp))
            )
            Spacer(modifier = Modifier.size(10.dp))
            Column(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    groupName,
                    color = AppColors.textLevel1,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.size(4.dp))
                // 文字溢出时逐个去掉创建者名称末尾的字符，并在名称后补上省略号
                val state = remember {
                    mutableStateOf(ownerName)
                }
                // Once set, this flag is never reset here, so the ellipsis stays for as long as
                // the card remains in composition.
                val textOverflow = remember { mutableStateOf(false) }
                Text(
                    "${state.value}${if (textOverflow.value) "..." else ""}创建，已有 ${
                        NumberFormatUtils.formatCount(
                            memberCount
                        )
                    } 成员",
                    color = Color(0xFFB3B3B3),
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    onTextLayout = { textLayoutResult ->
                        if (textLayoutResult.hasVisualOverflow) {
                            textOverflow.value = true
                            // Each overflowing layout drops one character and changes the state,
                            // which recomposes and lays the line out again. Trimming therefore
                            // repeats, one character per pass, until the line fits. Adding the
                            // ellipsis widens the text, so a 12-character name may go to 11, then
                            // 10, and so on. Once the name is empty, dropLast returns an equal
                            // string, the state value does not change and the passes stop.
                            state.value = state.value.dropLast(1)
                        }
                    }
                )
            }
            Spacer(modifier = Modifier.requiredSize(14.dp))
        }

        Spacer(modifier = Modifier.size(12.dp))
        // A null description and a blank one both fall back to the appintro string resource.
        Text(
            description?.ifBlank { stringResource(R.string.appintro) } ?: stringResource(R.string.appintro),
            color = Color(0xFF4D4D4D),
            fontSize = 13.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        Spacer(modifier = Modifier.size(12.dp))
        val interactionSource = remember { MutableInteractionSource() }
        // Uses the same modifier order as the renew button: clip before clickable, and centering
        // last. The join event is tracked before onJoinClick runs.
        Text(
            "立即加入",
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .clip(RoundedCornerShape(6.dp))
                .clickable(
                    interactionSource = interactionSource,
                    indication = GreenBtnPressIndication,
                    onClick = {
                        EventTracker.trackTopicGroupCardClick(groupId, topicId)
                        onJoinClick()
                    }
                )
                .wrapContentSize(),
            color = Color.White,
            fontSize = 12.sp
        )
    }
}

/**
 * Page layout with a scrolling column and a bottom overlay in one Box. The overlay is the later
 * child, so it draws above the scrolling content.
 */
@Composable
fun Screen(
    previewEntity: PreviewTopicEntity,
    previewNotice: String,
    onEnterClick: () -> Unit = {},
    previewEntryView: @Composable () -> Unit,
) {
    // Height in pixels of the bottom entry view. It is written from the layout pass and read while
    // the scroll column is composed. It starts at 0, so the first frame reserves only the extra 40
    // dp until a measurement arrives and triggers recomposition.
    val cardHeight = remember {
        mutableStateOf(0)
    }
    Box {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // PreviewOmittedTopic receives onEnterClick as its click handler.
            PreviewOmittedTopic(entity = previewEntity, onClick = onEnterClick)
            Spacer(modifier = Modifier.size(12.dp))
            Divider(
                modifier = Modifier.padding(horizontal = 20.dp),
                thickness = Dp.Hairline,
                color = Color.Black.copy(alpha = 0.08f)
            )
            Spacer(modifier = Modifier.size(24.dp))
            Text(
                previewNotice,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .height(44.dp)
                    .background(
                        color = Color(0xFFF5F6F7),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .wrapContentSize(),
                color = Color(0xFF808080),
                fontSize = 14.sp
            )

            // Pixels are converted to dp with the current density. For example, 180 px at density
            // 3 becomes 60 dp, which gives a 100 dp spacer.
            val cardHeightDp = with(LocalDensity.current) {
                cardHeight.value.toDp()
            }
            // 为底部悬浮的入口视图留出高度，再额外留 40dp
            Spacer(modifier = Modifier.size(cardHeightDp + 40.dp))
        }

        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 50 dp gradient from fully transparent to 35 percent opaque grey, fading the scrolled
            // content into the entry view below it.
            Box(
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                Color(0xFFDCDCDC).copy(alpha = 0f),
                                Color(0xFFDCDCDC).copy(alpha = 0.35f)
                            )
                        )
                    )
            )
            // This custom layout measures the entry view with the incoming constraints, records
            // its height and places it unchanged at the origin. The state write happens in the
            // measure phase, so the new height reaches the spacer one recomposition later. When
            // the height is unchanged, the write stores an equal value and does not recompose.
            Box(
                modifier = Modifier.layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    cardHeight.value = placeable.height
                    layout(placeable.width, placeable.height) { placeable.place(0, 0) }
                },
                contentAlignment = Alignment.TopStart
            ) {
                previewEntryView()
            }
        }
    }
}

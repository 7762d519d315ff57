/*
 * Draws the notes list rows and an empty-state tip strip in Jetpack Compose. NoteListItem stacks
 * three parts: a header with the avatar, the name, the formatted time and location, and one
 * trailing control; the note body with a reference topic; and, only when the note is not under
 * review, a like, comment and forward row. Child composables raise taps through lambdas that
 * NoteListItem passes straight to its own parameters. The only local state is each body's overflow
 * flag and remembered interaction sources. EmptyNoteTip shows three tips in a horizontal scroll
 * with a small bar that tracks the scroll.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ellerio.quan.R
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.views.AlertDialogPlus
import app.video.RichTextUtils
import app.richtext.RichTextParser
import app.compose.ui.AppColors
import app.compose.ui.NoteReferenceTopic
import app.compose.ui.SimpleImage

@Composable
fun EmptyNoteTip() {
    // The scroll state is shared by the Row that scrolls and the bar under it, so the bar always
    // reflects this Row's position.
    val scrollState = rememberScrollState()
    // Horizontal scroll position as a fraction of the scrollable range
    val progress by
            derivedStateOf {
                // maxValue stays at Int.MAX_VALUE until the Row has been measured, and is 0 when
                // the content fits, so both cases give 0. Otherwise, for example, value 150 with
                // maxValue 300 gives 0.5.
                if (scrollState.maxValue == Int.MAX_VALUE || scrollState.maxValue == 0) 0.0 else
                        scrollState.value.toDouble() /
                                scrollState.maxValue
            }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Row(
                modifier = Modifier.horizontalScroll(scrollState),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
        ) {
            // 20dp spacers sit before, between and after the three 190dp tips, for 3 × 190 + 4 ×
            // 20 = 650dp of content.
            Spacer(modifier = Modifier.size(20.dp))
            NoteTipItem(
                    painter = painterResource(R.drawable.ic_note_tip_1),
                    text = stringResource(R.string.note_tip_comment_content)
            )
            Spacer(modifier = Modifier.size(20.dp))
            NoteTipItem(
                    painter = painterResource(R.drawable.ic_note_tip_2),
                    text = stringResource(R.string.note_tip_smart_io)
            )
            Spacer(modifier = Modifier.size(20.dp))
            NoteTipItem(
                    painter = painterResource(R.drawable.ic_note_tip_3),
                    text = stringResource(R.string.note_tip_import_date)
            )
            Spacer(modifier = Modifier.size(20.dp))
        }
        Spacer(modifier = Modifier.size(20.dp))
        // The 50dp track fills as the scroll advances: empty at the start, full at the right end.
        LinearProgressIndicator(
                progress = progress.toFloat(),
                modifier = Modifier.width(50.dp).height(3.dp).clip(RoundedCornerShape(1.5.dp)),
                color = AppColors.primaryGreen,
                backgroundColor = AppColors.shadow
        )
        Spacer(modifier = Modifier.size(40.dp))
    }
}

/**
 * The fixed 190dp width sets the tip width, and with it the total scrollable width in
 * EmptyNoteTip. Long text wraps inside that width.
 */
@Composable
private fun NoteTipItem(painter: Painter, text: String) {
    Column(
            modifier = Modifier.width(190.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        Image(painter = painter, contentDescription = null)
        Spacer(modifier = Modifier.size(14.dp))
        Text(text = text, color = AppColors.mediumGrey, fontSize = 12.sp)
    }
}

/**
 * The filled icon shows when isLiked is true. Only the icon takes taps, with the ripple turned
 * off, so tapping the count text does nothing. A count of zero or below shows the icon alone.
 */
@Composable
private fun ItemLikeBtn(modifier: Modifier = Modifier, likeCount: Long, isLiked: Boolean,
                        onClick: () -> Unit = {}) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        val unlikeIcon = painterResource(R.drawable.ic_timeline_like_count_1)
        val likeIcon = painterResource(R.drawable.ic_timeline_like_count_fill)
        val likeIconPainter = if (isLiked) likeIcon else unlikeIcon
        val interactionSource = remember { MutableInteractionSource() }
        Image(painter = likeIconPainter, contentDescription = null, modifier = Modifier.clickable(
                interactionSource = interactionSource, indication = null,
                onClick = { onClick() }))
        if (likeCount > 0) {
            Text(text = likeCount.toString(), fontSize = 12.sp,
                    color = AppColors.mediumGrey)
        }
    }
}

@Composable
fun NoteListItemContent(modifier: Modifier = Modifier, note: String, refTopicOwnerName: String,
                        refTopicText: String, onRefTopicClick: () -> Unit = {}) {
    // Starts false and is set only after the Text reports its layout, so the "show full" hint
    // appears on the recomposition after the first layout.
    var hasVisualOverflow by remember { mutableStateOf(false) }
    Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        // The note is parsed and converted to rich text on every recomposition. The inline content
        // map is built at 16sp to match the body font size.
        val richText = RichTextUtils.buildRichText(RichTextParser.parse(note))
        val inlineContentMap = RichTextUtils.buildRichInlineContentMaps(16.sp)
        Text(
                text = richText,
                color = Color(0xFF1A1A1A),
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 5,
                inlineContent = inlineContentMap,
                onTextLayout = { hasVisualOverflow = it.hasVisualOverflow })
        // The hint shows only when the text was cut by the five-line limit. It has no click
        // handler of its own; in NoteListItem, a tap here reaches the clickable modifier set on
        // this whole content block.
        if (hasVisualOverflow) {
            Spacer(modifier = Modifier.size(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(R.string.note_show_full), color = AppColors.grayBlue, fontSize = 15.sp)
                Spacer(modifier = Modifier.size(2.dp))
                Image(painterResource(R.drawable.ic_show_full), contentDescription = null)
            }
        }
        Spacer(modifier = Modifier.size(8.dp))
        // The reference topic is shown whether or not the body overflowed, and receives
        // onRefTopicClick unchanged.
        NoteReferenceTopic(refTopicOwnerName, refTopicText, onRefTopicClick)
    }
}

/**
 * The avatar and the name both call onUserClick. The trailing control is picked in order: the
 * reviewing marker if isReviewing is true, otherwise the more icon if onMoreClick is not null,
 * otherwise nothing.
 */
@Composable
fun NoteListItemHeader(modifier: Modifier = Modifier, avatarUrl: String, name: String, time: String,
                       location: String, isReviewing: Boolean,
                       onUserClick: () -> Unit = {},
                       onMoreClick: (() -> Unit)? = null,
                       onReviewingClick: (() -> Unit)? = null) {
    Row(modifier = modifier,
            verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        val avatarInteraction = remember { MutableInteractionSource() }
        SimpleImage(modifier = Modifier.size(32.dp).clip(CircleShape).clickable(
                interactionSource = avatarInteraction, indication = null) { onUserClick() },
                url = avatarUrl)
        Spacer(modifier = Modifier.size(8.dp))
        // The fixed 36dp height, with the weighted spacer inside, keeps the name at the top and
        // the time and location row at the bottom.
        Column(
                modifier = Modifier.height(36.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
        ) {
            val userInteraction = remember { MutableInteractionSource() }
            Text(text = name, color = Color(0xFF567895), fontSize = 14.sp,
                    modifier = Modifier.clickable(interactionSource = userInteraction,
                            indication = null) { onUserClick() })
            Spacer(Modifier.weight(1f))
            Row(verticalAlignment = Alignment.Top) {
                Text(text = time,
                        color = Color(0xFFB3B3B3), fontSize = 10.sp)
                Spacer(modifier = Modifier.size(6.dp))
                Text(text = location, color = Color(0xFFB3B3B3), fontSize = 10.sp)
            }
        }
        // This weighted spacer takes the free width, pushing the reviewing marker or the more icon
        // to the row's end.
        Spacer(Modifier.weight(1f))
        // While isReviewing is true, the more icon is not shown even if onMoreClick is given. A
        // null onReviewingClick makes the tap do nothing.
        if (isReviewing) {
            Row(verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.clickable(interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onReviewingClick?.invoke() })) {
                Image(painter = painterResource(R.drawable.ic_timeline_item_reviewing_refuse_icon),
                        contentDescription = null)
                Spacer(modifier = Modifier.size(4.dp))
                Text(text = stringResource(R.string.timeline_reviewing_refuse), color = Color(0xFF808080), fontSize = 12.sp)
            }
        } else if (onMoreClick != null) {
            val moreInteraction = remember { MutableInteractionSource() }
            Image(painter = painterResource(R.drawable.ic_more_operate),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.size(16.dp).clickable(indication = null,
                            interactionSource = moreInteraction){ onMoreClick() })
        }
    }
}

/**
 * The entity fields are mapped one to one onto the header and body. The time comes from
 * entity.time.millis, formatted by DateUtils2.formatSlashDateTime.
 */
@Composable
fun NoteListItem(modifier: Modifier = Modifier, entity: NoteItemEntity,
                 onUserClick: () -> Unit = {},
                 onRefTopicClick: () -> Unit = {},
                 onNoteClick: () -> Unit = {},
                 onLikeClick: () -> Unit = {},
                 onMoreClick: (() -> Unit)? = null) {
    // The context is read during composition so that the reviewing-click lambda can build an
    // AlertDialogPlus later, outside composition.
    val context = LocalContext.current
    Column(
            modifier = modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        NoteListItemHeader(
                modifier = Modifier.fillMaxWidth().padding(top = 17.dp, bottom = 8.dp),
                avatarUrl = entity.avatarUrl,
                name = entity.name,
                time = DateUtils2.formatSlashDateTime(entity.time.millis),
                location = entity.location,
                isReviewing = entity.isReviewing,
                onUserClick = onUserClick,
                onMoreClick = onMoreClick,
                onReviewingClick = {
                    val dialog = AlertDialogPlus(context)
                    dialog.setMessage(StringResUtils.getString(R.string.timeline_refuse_reason))
                    dialog.setPositiveButton(R.string.got_it, null)
                    dialog.show()
                }
        )

        val interactionSource = remember { MutableInteractionSource() }
        // The 40dp start padding equals the 32dp avatar plus the 8dp spacer in the header, so the
        // body lines up under the name. A tap anywhere in the body, including the "show full"
        // hint, calls onNoteClick.
        NoteListItemContent(
                modifier = Modifier.fillMaxWidth().padding(start = 40.dp).clickable(
                        interactionSource = interactionSource, indication = null) {
                    onNoteClick()
                },
                note = entity.note,
                refTopicOwnerName = entity.refTopicOwnerName,
                refTopicText = entity.refTopicText,
                onRefTopicClick = onRefTopicClick
        )

        // 添加喜爱，评论，转发
        if (!entity.isReviewing) {
            // This spacer and the action row are left out while the note is under review, so a
            // note under review has no like, comment or forward controls.
            Spacer(modifier = Modifier.size(16.dp))
            // The three controls share one Box: like is aligned to the start, comment to the
            // center and forward to the end, across the width left after the 40dp indent.
            Box(
                    modifier = Modifier.fillMaxWidth().padding(start = 40.dp),
                    contentAlignment = Alignment.TopStart
            ) {
                // The like row uses entity.likesCount and entity.liked for its count and icon. Its
                // tap is forwarded to onLikeClick.
                ItemLikeBtn(
                        modifier = Modifier.align(Alignment.CenterStart),
                        likeCount = entity.likesCount,
                        isLiked = entity.liked,
                        onClick = { onLikeClick() }
                )

                // The comment and forward icons have no click handlers, so taps on them do
                // nothing.
                Image(
                        painter = painterResource(R.drawable.ic_timeline_comment_count_1),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center)
                )

                Image(
                        painter = painterResource(R.drawable.ic_timeline_forward_count_1),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterEnd)
                )
            }
        }
        // This bottom spacer is added in both cases, so rows under review and normal rows end with
        // the same gap.
        Spacer(modifier = Modifier.size(16.dp))
    }
}

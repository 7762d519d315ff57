/*
 * Renders a note's detail view as a Compose column: a header row, the rich-text body with a
 * quoted-topic card, and an optional last-edited line. NoteDetail unpacks a NoteDetailEntity and
 * hands its fields down to three composables. The time fields are formatted with
 * DateUtils2.formatSlashDateTime before display. Taps travel back up through the caller's lambdas,
 * except the reviewing badge, which opens an AlertDialogPlus built here. The header and the body
 * each parse rich text with RichTextParser and render it through RichTextUtils.
 */
package app.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.video.RichTextUtils
import app.richtext.RichTextParser
import com.ellerio.quan.R
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.views.AlertDialogPlus

/**
 * Each click callback defaults to doing nothing. onMoreClick defaults to null, and null hides the
 * "more" icon in the header.
 */
@Composable
fun NoteDetail(
    entity: NoteDetailEntity,
    onProfileClick: () -> Unit = {},
    onReferenceClick: () -> Unit = {},
    onMoreClick: (() -> Unit)? = null,
) {
    // LocalContext.current can only be read during composition, not inside a click lambda. So it
    // is captured here and closed over by onReviewingClick.
    val context = LocalContext.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header's 84.dp height is fixed. Its inner 36.dp avatar and text column are centred
        // vertically inside it.
        NoteDetailHeader(
            modifier = Modifier.fillMaxWidth().height(84.dp),
            avatarUrl = entity.avatarUrl,
            name = entity.name,
            time = DateUtils2.formatSlashDateTime(entity.time.millis),
            location = entity.location,
            isReviewing = entity.isReviewing,
            onProfileClick = onProfileClick,
            onMoreClick = onMoreClick,
            onReviewingClick = {
                AlertDialogPlus(context).apply {
                    setMessage(StringResUtils.getString(R.string.tips_note_reviewing))
                    setPositiveButton(R.string.dialog_ok, null)
                }.show()
            },
        )

        NoteDetailContent(
            note = entity.note,
            ownerName = entity.refTopicOwnerName,
            refTopicText = entity.refTopicText,
            onReferenceClick = onReferenceClick,
        )

        // The spacer and label appear only when modifyTime is non-null, so a note that was never
        // edited ends right after the reference card.
        entity.modifyTime?.let {
            Spacer(Modifier.height(12.dp))

            Text(
                text = "最后编辑: ${DateUtils2.formatSlashDateTime(it.millis)}",
                color = Color(0xFF808080),
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * The same size, 16.sp, is passed as both fontSize and the inline-content size. If one is changed,
 * change the other to match.
 */
@Composable
private fun NoteDetailContent(
    modifier: Modifier = Modifier,
    note: String,
    ownerName: String,
    refTopicText: String,
    onReferenceClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = RichTextUtils.buildRichText(RichTextParser.parse(note)),
            color = Color(0xFF1A1A1A),
            fontSize = 16.sp,
            inlineContent = RichTextUtils.buildRichInlineContentMaps(16.sp),
        )

        Spacer(modifier = Modifier.size(8.dp))

        // ownerName arrives here non-null. refTopicText may be blank, and NoteReferenceTopic then
        // falls back to its placeholder text.
        NoteReferenceTopic(
            ownerName = ownerName,
            refTopicText = refTopicText,
            onClick = onReferenceClick
        )
    }
}

/**
 * This is public, so callers other than NoteDetailContent can use it. Its whole area sits inside
 * one tap target that calls onClick.
 */
@Composable
fun NoteReferenceTopic(
    ownerName: String,
    refTopicText: String?,
    onClick: () -> Unit = {},
) {
    // Modifier order matters: background is drawn before padding, so the grey fill covers the
    // 12.dp inset. Clickable comes after padding, so only the inner area responds to taps.
    // indication = null turns off the ripple.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                shape = RoundedCornerShape(6.dp),
                color = AppColors.backgroundGrey
            )
            .padding(12.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The two checks differ. A blank refTopicText such as "  " shows the fallback. An
        // ownerName of " " is not empty, so it takes the else branch and renders " ：" followed by
        // the text.
        if (refTopicText.isNullOrBlank() || ownerName.isEmpty()) {
            Text(
                text = "摘录的内容已不存在",
                color = Color(0xFF808080),
                fontSize = 12.sp,
            )
        } else {
            val textBuilder = AnnotatedString.Builder()

            // The full-width colon is appended inside the withStyle block, so it takes the owner's
            // colour. The rich text appended below is outside that span and uses the Text colour,
            // 0xFF4D4D4D.
            textBuilder.withStyle(SpanStyle(color = Color(0xFF567895))) {
                append(ownerName)
                append("：")
            }

            // Appending an AnnotatedString keeps the spans that buildRichText produced, so rich
            // formatting still shows after the owner prefix.
            textBuilder.append(RichTextUtils.buildRichText(
                RichTextParser.parse(refTopicText)
            ))

            // The name and the quoted text share the 3-line limit. A long owner name leaves less
            // room for the quote before the ellipsis.
            Text(
                text = textBuilder.toAnnotatedString(),
                color = Color(0xFF4D4D4D),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                inlineContent = RichTextUtils.buildRichInlineContentMaps(12.sp),
            )
        }
    }
}

/**
 * Lays out the avatar, then a name/time/location stack, then a flexible gap, then one trailing
 * element. That element is the reviewing badge, the "more" icon, or nothing.
 */
@Composable
private fun NoteDetailHeader(
    modifier: Modifier = Modifier,
    avatarUrl: String,
    name: String,
    time: String,
    location: String,
    isReviewing: Boolean,
    onProfileClick: () -> Unit = {},
    onMoreClick: (() -> Unit)? = null,
    onReviewingClick: (() -> Unit)? = null,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // clip comes before clickable, so the tap area is the circular 36.dp avatar. The avatar
        // and the name below both call onProfileClick.
        SimpleImage(
            modifier = Modifier
                .size(36.dp)
                .clip(shape = CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { onProfileClick() },
            url = avatarUrl,
        )

        Spacer(Modifier.size(12.dp))

        // The column matches the avatar's 36.dp height. The weighted spacer in it pins the name to
        // the top and the time/location row to the bottom.
        Column(
            modifier = Modifier.height(36.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = name,
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { onProfileClick() },
                color = Color(0xFF567895),
                fontSize = 14.sp,
            )

            Spacer(Modifier.weight(1f))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = time,
                    color = Color(0xFFB3B3B3),
                    fontSize = 10.sp,
                )

                Spacer(Modifier.size(6.dp))

                Text(
                    text = location,
                    color = Color(0xFFB3B3B3),
                    fontSize = 10.sp,
                )
            }
        }

        // This spacer takes all the remaining row width, which pushes the trailing badge or icon
        // to the end edge.
        Spacer(Modifier.weight(1f))

        // The reviewing state takes precedence. While isReviewing is true, the "more" icon is
        // hidden even if onMoreClick is set.
        if (isReviewing) {
            Row(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { onReviewingClick?.invoke() },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // contentDescription is null, so the icon has no accessibility label of its own.
                // Only the text next to it describes the badge.
                Image(
                    painter = painterResource(R.mipmap.note_reviewing),
                    contentDescription = null,
                )

                Spacer(Modifier.size(4.dp))

                Text(
                    text = stringResource(R.string.label_note_retained),
                    color = Color(0xFF808080),
                    fontSize = 12.sp,
                )
            }
        } else if (onMoreClick != null) {
            // ContentScale.FillBounds stretches the drawable to exactly 16×16.dp, ignoring its
            // aspect ratio.
            Image(
                modifier = Modifier.size(16.dp).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { onMoreClick() },
                painter = painterResource(R.mipmap.card_more),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
            )
        }
    }
}

/*
 * Builds the two Compose cards shown after a check-in and exposes them through one public object.
 * The compact card is a fixed 300 by 420 dp panel with a title, a rank badge, the current date and
 * rank text, and two pill buttons that call the supplied callbacks. The detail card is 320 dp wide
 * and as tall as its content; it stacks the check-in time and title, the avatar and nickname, the
 * same rank badge, and a footer with a logo and a QR code. Both cards draw the badge through
 * RankImage, which scales everything against a 206 dp base width.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ellerio.quan.R
import app.compose.FrontWhiteAlphaPressIndication
import app.compose.ui.AppColors
import app.compose.ui.QrCodeImage
import app.compose.ui.SimpleImage
import app.compose.ui.createSpInlineContent
import org.joda.time.DateTime

@Composable
private fun CheckinCompleteCard(modifier: Modifier = Modifier, rank: Int, firstButtonAction: () -> Unit, secondButtonAction: () -> Unit) {
    Column(modifier
        .size(300.dp, 420.dp)
        .background(Color.White, RoundedCornerShape(12.dp))
        .padding(horizontal = 16.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.checkin_complete_title), color = Color(0xFF4D4D4D), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.size(4.dp))
        Text(stringResource(R.string.need_you_help_us_in_class), color = Color(0xFF4D4D4D), fontSize = 16.sp, fontWeight = FontWeight.Bold)

        // At 206 dp the badge's scale factor is exactly 1, so the text sizes inside RankImage come
        // out at their base values.
        RankImage(206.dp, rank)

        // The date is read from the device clock on each composition; the "yyyy.M.d" pattern
        // leaves single-digit months and days unpadded.
        Text(stringResource(R.string.checkin_date) + DateTime.now().toString("yyyy.M.d"), color = Color(0xFF808080), fontSize = 13.sp)
        // The rank is passed as a String here, so the format argument in the string resource
        // receives text rather than a number.
        Text(stringResource(R.string.checkin_rank, rank.toString()), color = Color(0xFF808080), fontSize = 13.sp)

        Spacer(Modifier.size(28.dp))
        // The inner width is 300 minus 2 times 16, which is 268 dp; two 126 dp buttons leave a 16
        // dp gap that SpaceBetween places between them.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // The interaction source is remembered so it survives recomposition and the custom
            // press indication can track the press.
            val firstButtonInteractionSource = remember { MutableInteractionSource() }
            // The modifier order matters: size and background come before clickable, so the whole
            // 126 by 50 pill responds to taps, while wrapContentSize at the end centres the label
            // inside it. RoundedCornerShape(50) takes a percentage, which makes the ends fully
            // round.
            Text(stringResource(R.string.cancel),
                Modifier
                    .size(126.dp, 50.dp)
                    .background(Color(0xFFF5F6F7), RoundedCornerShape(50))
                    .clickable(
                        interactionSource = firstButtonInteractionSource,
                        indication = FrontWhiteAlphaPressIndication
                    ) {
                        firstButtonAction()
                    }
                    .wrapContentSize(),
                color = Color(0xFF808080),
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
            // This interaction source is kept separate, so pressing one button does not show the
            // press effect on the other.
            val secondButtonInteractionSource = remember { MutableInteractionSource() }
            Text(stringResource(R.string.i_know_the_class),
                Modifier
                    .size(126.dp, 50.dp)
                    .background(AppColors.primaryGreen, RoundedCornerShape(50))
                    .clickable(
                        interactionSource = secondButtonInteractionSource,
                        indication = FrontWhiteAlphaPressIndication
                    ) {
                        secondButtonAction()
                    }
                    .wrapContentSize(),
                color = Color.White,
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
private fun RankImage(size: Dp, rank: Int) {
    // All sizes are scaled relative to the 206dp design width
    val widthFactor = 206f
    // This scale factor is the requested size divided by 206; for example, 176 dp gives about
    // 0.854.
    val actualRadius = (1f * size.value / widthFactor)
    // The suffix font scales with the badge: 12 times 0.854 gives about 10.25 sp at 176 dp.
    val r = (12 * actualRadius).sp
    // The text sits above the badge's bottom edge by 50 times the factor, about 42.7 dp at 176 dp
    // and exactly 50 dp at 206 dp.
    val vOffset = (50 * actualRadius).dp
    val rankSecondPart = stringResource(R.string.rank_checkin_card_second_part)
    // This key must match the entry in the inlineContent map below; otherwise the placeholder
    // after the rank number is not rendered.
    val inlineContentId = "2sp"

    Box {
        // The factor times 206 gives back the requested size, so the background is a square of
        // that size stretched to fill it.
        Image(painterResource(R.drawable.bg_rank_checkin_card), null, Modifier.size((widthFactor * actualRadius).dp), contentScale = ContentScale.FillBounds)
        val text = buildAnnotatedString {
            append(rank.toString())
            appendInlineContent(inlineContentId)
            // The suffix is drawn smaller than the rank number and lifted by a positive baseline
            // shift of 0.12.
            withStyle(SpanStyle(fontSize = r, baselineShift = BaselineShift(0.12f))) {
                append(rankSecondPart)
            }
        }
        val inlineContent = mapOf(
            inlineContentId to createSpInlineContent(inlineContentId)
        )
        // The rank number uses 20 times the factor, which is 20 sp at 206 dp, and is centred at
        // the bottom of the box.
        Text(text, Modifier.align(Alignment.BottomCenter).padding(bottom = vOffset), Color(0xFFDC8500), (20 * actualRadius).sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, inlineContent = inlineContent)
    }
}

@Composable
private fun CheckinCompleteCardDetail(qrCode: String, nickname: String, time: String, title: String, avatar: String, rank: Int) {
    // The width is fixed and the height wraps the content, so the card grows with long titles or
    // descriptions.
    Column(Modifier
        .width(320.dp)
        .wrapContentHeight()
        .background(Color.White)
        .padding(horizontal = 25.dp, vertical = 20.dp)) {
        Text(stringResource(R.string.checkin_time, time), color = Color(0xFF567895), fontSize = 11.sp)
        Spacer(Modifier.size(6.dp))
        Text(title, color = Color(0xFF1A1A1A), fontSize = 14.sp, fontWeight = FontWeight.Bold)

        Spacer(Modifier.size(22.dp))
        Image(painterResource(R.drawable.bg_line), null, Modifier
            .fillMaxWidth()
            .height(3.dp))

        Spacer(Modifier.size(21.dp))
        Column(Modifier.fillMaxWidth().wrapContentHeight(), horizontalAlignment = Alignment.CenterHorizontally) {
            // The box centres the 42 dp round avatar on top of the 141.5 by 51.5 dp background
            // image.
            Box(Modifier.wrapContentSize(), Alignment.Center) {
                Image(painterResource(R.drawable.bg_user_checkin_card), null, Modifier.size(141.5.dp, 51.5.dp), contentScale = ContentScale.FillBounds)
                SimpleImage(
                    Modifier
                        .size(42.dp)
                        .clip(CircleShape),
                    avatar,
                    false,
                )
            }
            Text(nickname, color = Color(0xFF4D4D4D), fontSize = 15.sp)

            // At 176 dp the badge scale factor is about 0.854, so the badge's rank text is smaller
            // than on the compact card.
            RankImage(176.dp, rank)
            // Unlike the compact card, the rank is passed here as an Int format argument.
            Text(stringResource(R.string.rank_checkin_card, rank), color = Color(0xFF1A1A1A), fontSize = 14.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.size(4.dp))
            Text(stringResource(R.string.rank_checkin_card_desc), color = Color(0xFFB3B3B3), fontSize = 11.sp)
        }

        Spacer(Modifier.size(36.dp))
        Image(painterResource(R.drawable.bg_line), null, Modifier
            .fillMaxWidth()
            .height(3.dp))

        Spacer(Modifier.size(20.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Column {
                Image(painterResource(R.drawable.logo_gray), null)
                Spacer(Modifier.size(6.dp))
                Text(stringResource(R.string.checkin_card_title), color = Color(0xFF808080), fontSize = 10.sp)
            }
            // The QR code is drawn at 64 dp from the qrCode string.
            QrCodeImage(Modifier.size(64.dp), qrCode)
        }
    }
}

/**
 * The entry points the checkin-complete screen calls; the cards above stay private to this file.
 */
object CheckinCompleteCards {

    // Cancel closes the screen; the confirm button opens the detail card.
    @Composable
    fun showCheckinCompleteCard(modifier: Modifier = Modifier, rank: Int, onCloseClick: () -> Unit, onDetailClick: () -> Unit) {
        // onCloseClick is wired to the cancel-labelled first button and onDetailClick to the
        // second button.
        CheckinCompleteCard(modifier, rank, firstButtonAction = onCloseClick, secondButtonAction = onDetailClick)
    }

    // The detail card shows the checkin time, taken from the device clock like the first card.
    @Composable
    fun showCheckinCompleteCardDetail(qrCode: String, nickname: String, groupName: String, title: String, avatar: String, rank: Int) {
        // The time argument holds only the date, in the same pattern as the compact card, with no
        // hour or minute.
        CheckinCompleteCardDetail(qrCode, nickname, DateTime.now().toString("yyyy.M.d"), title, avatar, rank)
    }
}

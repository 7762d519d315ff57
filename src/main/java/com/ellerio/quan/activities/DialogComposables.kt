/*
 * Renders a set of modal cards and sheets in Compose: several tips dialogs, a discount/recharge
 * prompt, a share/report sheet, a renewal prompt, a trial-completion card and a copy-and-jump
 * notice. Each composable takes its text from string resources, literals or parameters, and
 * reports taps only through the lambdas it is given. TrailDoneCard is the exception: its share
 * button also fires a tracking event and requests the full group by id. Most cards follow the same
 * pattern: a rounded white surface, Spacers for vertical rhythm, and an end-aligned green action
 * text. Nothing is shared between the composables except the interaction sources that each call
 * site remembers for itself.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.DefaultPressIndication
import app.compose.FrontWhiteAlphaPressIndication
import app.compose.GreenBtnPressIndication
import app.compose.GreyBtnPressIndication
import app.compose.ui.AppColors.nearBlack
import app.compose.ui.AppColors.grey
import app.compose.ui.AppColors.primaryGreen
import app.compose.ui.AppColors.mediumGrey
import app.compose.ui.AppColors.white
import app.compose.ui.GroupBackgroundImage
import analytics.EventTracker
import com.ellerio.quan.R
import com.ellerio.quan.data.manager.FullGroupDelegate
import org.joda.time.Instant

/**
 * Draws one bullet line, a small grey dot followed by the text. Both callers in this file pass
 * string resources.
 */
@Composable
internal fun DescComp(content: String) {
    // Top alignment keeps the dot beside the first line when the text wraps onto several lines,
    // instead of centring it on the whole block.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // With 9.5dp of top padding, the 3dp dot's centre sits 11dp down (9.5 + 3 / 2). That
        // places it level with the first line of 16sp text rather than at the row's top edge.
        Box(
            modifier = Modifier
                .padding(top = 9.5.dp)
                .size(3.dp)
                .background(color = mediumGrey, CircleShape)
        )
        // The 12dp gap separates the dot from the text, and the text takes the rest of the row
        // width, wrapping there.
        Spacer(modifier = Modifier.size(12.dp))
        Text(
            text = content,
            fontSize = 16.sp,
            color = nearBlack,
        )
    }
}

/**
 * Shows a titled card with three bulleted tips and an end-aligned acknowledge action. The card
 * never dismisses itself; tapping the action only invokes onClick, so the caller must close it.
 */
@Composable
internal fun IgnoreQuestionTips(onClick: () -> Unit) {
    // background comes before padding, so the white rounded shape also covers the 20dp/24dp inner
    // margins. With the order reversed, only the inset content area would be painted.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = Color.White, RoundedCornerShape(12.dp))
            .padding(horizontal = 20.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.question_tips),
            fontSize = 16.sp,
            color = nearBlack,
            fontWeight = FontWeight.Medium,
        )
        // The bullets are spaced 20dp from the title and from the action, and 12dp from each
        // other, so the three tips read as one group.
        Spacer(modifier = Modifier.size(20.dp))
        DescComp(content = stringResource(id = R.string.ignoreQuestionTips1))
        Spacer(modifier = Modifier.size(12.dp))
        DescComp(content = stringResource(id = R.string.ignoreQuestionTips2))
        Spacer(modifier = Modifier.size(12.dp))
        DescComp(content = stringResource(id = R.string.ignoreQuestionTips3))
        Spacer(modifier = Modifier.size(20.dp))
        // align(End) pushes the action to the right even though the column aligns its children to
        // Start. indication = null gives no press feedback, and the MutableInteractionSource is
        // remembered per call site, so it survives recomposition.
        Text(
            text = stringResource(id = R.string.know),
            modifier = Modifier
                .align(Alignment.End)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick),
            fontSize = 16.sp,
            color = primaryGreen
        )
    }
}

/**
 * isVip selects the body text, the buttons and whether the corner link appears. In VIP mode, the
 * single wide button calls onPrimaryClick and the top-right link calls onSecondaryClick.
 * Otherwise, the left grey button calls onPrimaryClick and the right green button calls
 * onSecondaryClick, so the same callback is wired to different controls in each mode.
 */
@Composable
internal fun DiscountDialog(isVip: Boolean, onSecondaryClick: () -> Unit, onPrimaryClick: () -> Unit) {
    // A no-op clickable without indication consumes taps anywhere on the sheet, so they do not
    // reach whatever is drawn behind it. Only the top corners are rounded.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {})
            .background(Color.White, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // The 48dp top padding leaves room above the logo for the corner link, which is drawn 16dp
        // from the top in VIP mode.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 32.dp, top = 48.dp, end = 32.dp, bottom = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // FillBounds stretches the logo to exactly 80 by 80 dp whatever its aspect ratio is.
            Image(
                painter = painterResource(id = R.mipmap.true_rights_logo_img),
                contentDescription = null,
                modifier = Modifier
                    .size(80.dp),
                contentScale = ContentScale.FillBounds
            )
            Spacer(modifier = Modifier.size(24.dp))
            Text(
                text = stringResource(id = R.string.vipRechargeTitle),
                fontSize = 16.sp,
                color = Color(0xFF4D4D4D),
                fontWeight = FontWeight.Bold,
            )
            Spacer(modifier = Modifier.size(8.dp))
            // Apart from the buttons, this body text is the only content that changes with isVip;
            // the title stays the same in both modes.
            Text(
                text = stringResource(id = if (isVip) R.string.vipRechargeContent else R.string.feeRechargeContent),
                fontSize = 14.sp,
                color = Color(0xFF808080),
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.size(40.dp))
            if (isVip) {
                // clip comes before clickable, so the press indication is confined to the 8dp
                // rounded shape. wrapContentSize(Center) comes after clickable, so the full-width
                // 50dp area stays tappable while the label is centred inside it.
                Text(
                    text = stringResource(id = R.string.vip),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(
                            onClick = onPrimaryClick,
                            indication = GreenBtnPressIndication,
                            interactionSource = remember { MutableInteractionSource() })
                        .wrapContentSize(Alignment.Center),
                    fontSize = 15.sp,
                    color = Color.White,
                )
            } else {
                // Each button takes weight 1f, so the two split whatever width the 16dp spacer
                // leaves. For example, on a 360dp-wide sheet the 32dp side paddings leave 296dp,
                // so each button is (296 - 16) / 2 = 140dp wide.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)) {
                    Text(
                        text = stringResource(id = R.string.modify),
                        modifier = Modifier
                            .weight(1f)
                            .height(50.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .clickable(
                                onClick = onPrimaryClick,
                                indication = GreyBtnPressIndication,
                                interactionSource = remember { MutableInteractionSource() })
                            .wrapContentSize(Alignment.Center),
                        fontSize = 15.sp,
                        color = Color(0xFF808080),
                    )
                    Spacer(modifier = Modifier.size(16.dp))
                    Text(
                        text = stringResource(id = R.string.know),
                        modifier = Modifier
                            .weight(1f)
                            .height(50.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .clickable(
                                onClick = onSecondaryClick,
                                indication = GreenBtnPressIndication,
                                interactionSource = remember { MutableInteractionSource() })
                            .wrapContentSize(Alignment.Center),
                        fontSize = 15.sp,
                        color = Color.White,
                    )
                }
            }
        }
        // This link is declared after the Column inside the Box, so it draws above it. TopEnd plus
        // padding places it 16dp from the top and 28dp from the right edge of the sheet.
        if (isVip) {
            Text(
                text = stringResource(id = R.string.justFee),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 16.dp, end = 28.dp)
                    .clickable(onClick = onSecondaryClick, indication = FrontWhiteAlphaPressIndication, interactionSource = remember { MutableInteractionSource() }),
                fontSize = 14.sp,
                color = Color(0xFF4D4D4D),
            )
        }
    }
}

/**
 * Shows a titled list of five grey example lines with 8dp gaps, followed by an end-aligned
 * acknowledge action that only calls onClick. The card has 4dp corners, unlike the 12dp of
 * IgnoreQuestionTips.
 */
@Composable
internal fun GroupDescExample(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White, RoundedCornerShape(4.dp))
            .padding(horizontal = 20.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This title has no explicit weight, unlike the bold or medium titles on the other tip
        // cards.
        Text(
            text = stringResource(id = R.string.example),
            fontSize = 16.sp,
            color = nearBlack,
        )
        Spacer(modifier = Modifier.size(20.dp))
        Text(
            text = stringResource(id = R.string.groupDesc1),
            fontSize = 15.sp,
            color = grey,
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = stringResource(id = R.string.groupDesc2),
            fontSize = 15.sp,
            color = grey,
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = stringResource(id = R.string.groupDesc3),
            fontSize = 15.sp,
            color = grey,
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = stringResource(id = R.string.groupDesc4),
            fontSize = 15.sp,
            color = grey,
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = stringResource(id = R.string.groupDesc5),
            fontSize = 15.sp,
            color = grey,
        )
        Spacer(modifier = Modifier.size(24.dp))
        Text(
            text = stringResource(id = R.string.know),
            modifier = Modifier
                .align(Alignment.End)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick),
            fontSize = 16.sp,
            color = primaryGreen
        )
    }
}

/**
 * Shows a bold title and five description lines. The 20dp gap after the third line splits them
 * into a group of three and a group of two. The end-aligned action only calls onClick and shows no
 * press feedback.
 */
@Composable
internal fun ViolationArticleTips(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White, RoundedCornerShape(4.dp))
            .padding(horizontal = 20.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.communityTipTitle),
            fontSize = 16.sp,
            color = nearBlack,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.size(20.dp))
        Text(
            text = stringResource(id = R.string.communityTipDesc1),
            fontSize = 15.sp,
            color = Color(0xFF1A1A1A),
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = stringResource(id = R.string.communityTipDesc2),
            fontSize = 15.sp,
            color = Color(0xFF1A1A1A),
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = stringResource(id = R.string.communityTipDesc3),
            fontSize = 15.sp,
            color = Color(0xFF1A1A1A),
        )
        Spacer(modifier = Modifier.size(20.dp))
        Text(
            text = stringResource(id = R.string.communityTipDesc4),
            fontSize = 15.sp,
            color = Color(0xFF1A1A1A),
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = stringResource(id = R.string.communityTipDesc5),
            fontSize = 15.sp,
            color = Color(0xFF1A1A1A),
        )
        Spacer(modifier = Modifier.size(24.dp))
        Text(
            text = stringResource(id = R.string.know),
            modifier = Modifier
                .align(Alignment.End)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick),
            fontSize = 16.sp,
            color = primaryGreen
        )
    }
}

/**
 * Shows four reasons with no title. The 20dp gap before the last reason sets it apart from the
 * first three, which are spaced 8dp apart.
 */
@Composable
internal fun ViolationReasonDescs(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White, RoundedCornerShape(4.dp))
            .padding(horizontal = 20.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.violationReason_groupIssues),
            fontSize = 15.sp,
            color = Color(0xFF1A1A1A),
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = stringResource(id = R.string.violationReason_largeGroupNeverReplyUser),
            fontSize = 15.sp,
            color = Color(0xFF1A1A1A),
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = stringResource(id = R.string.violationReason_adSendToUserUsePrivateMessage),
            fontSize = 15.sp,
            color = Color(0xFF1A1A1A),
        )
        Spacer(modifier = Modifier.size(20.dp))
        Text(
            text = stringResource(id = R.string.violationReason_publishedGroupFees),
            fontSize = 15.sp,
            color = Color(0xFF1A1A1A),
        )
        Spacer(modifier = Modifier.size(24.dp))
        Text(
            text = stringResource(id = R.string.know),
            modifier = Modifier
                .align(Alignment.End)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick),
            fontSize = 16.sp,
            color = primaryGreen
        )
    }
}

/**
 * Shows the same title and first four description lines as ViolationArticleTips, without the
 * fifth, and offers two actions instead of one. The feedback text calls onTopicClick and the
 * acknowledge text calls onSecondaryClick.
 */
@Composable
internal fun ViolationTopicTips(onTopicClick: () -> Unit, onSecondaryClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White, RoundedCornerShape(4.dp))
            .padding(horizontal = 20.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.communityTipTitle),
            fontSize = 16.sp,
            color = nearBlack,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.size(20.dp))
        Text(
            text = stringResource(id = R.string.communityTipDesc1),
            fontSize = 15.sp,
            color = Color(0xFF1A1A1A),
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = stringResource(id = R.string.communityTipDesc2),
            fontSize = 15.sp,
            color = Color(0xFF1A1A1A),
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = stringResource(id = R.string.communityTipDesc3),
            fontSize = 15.sp,
            color = Color(0xFF1A1A1A),
        )
        Spacer(modifier = Modifier.size(20.dp))
        Text(
            text = stringResource(id = R.string.communityTipDesc4),
            fontSize = 15.sp,
            color = Color(0xFF1A1A1A),
        )
        Spacer(modifier = Modifier.size(24.dp))
        // Arrangement.End pushes both actions to the right edge, 32dp apart. Neither shows a press
        // indication.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End
        ) {
            Text(
                text = stringResource(id = R.string.feedback),
                modifier = Modifier.clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onTopicClick),
                fontSize = 16.sp,
                color = primaryGreen
            )
            Spacer(modifier = Modifier.size(32.dp))
            Text(
                text = stringResource(id = R.string.know),
                modifier = Modifier.clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onSecondaryClick),
                fontSize = 16.sp,
                color = primaryGreen
            )
        }
    }
}

/**
 * Shows a light-grey sheet with a short bar at the top and two full-width rows: the share row
 * calls onShareClick and the report row calls onReportClick. The row labels are hard-coded
 * literals rather than string resources, so they are not localized through resources.
 */
@Composable
internal fun StarrySkyDialog(onShareClick: () -> Unit, onReportClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = { /* 拦截点击事件，不向底部传递，不响应逻辑 */ })
            .background(color = Color(0xFFF5F6F7), shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(color = Color(0xFFF5F6F7), shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.size(16.dp))
            // The 60 by 4 dp bar is centred by the column and sits 16dp below the sheet's top
            // edge.
            Box(
                modifier = Modifier
                    .size(width = 60.dp, height = 4.dp)
                    .background(color = Color(0xFFDCDCDC), shape = RoundedCornerShape(3.dp))
            )
            Spacer(modifier = Modifier.size(20.dp))
            // RoundedCornerShape(6) takes an Int, which means 6 percent of the shorter side. With
            // a 50dp row height, that gives 3dp corners.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(color = Color.White, shape = RoundedCornerShape(6))
                    .clickable(onClick = onShareClick, indication = FrontWhiteAlphaPressIndication, interactionSource = remember { MutableInteractionSource() }),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Spacer(modifier = Modifier.size(16.dp))
                // The icon is drawn at its own intrinsic size because no size modifier is given;
                // the spacers place it 16dp from the row's left edge and 12dp before the label.
                Image(painter = painterResource(id = R.mipmap.ic_share_large), contentDescription = null)
                Spacer(modifier = Modifier.size(12.dp))
                Text(text = "分享", fontSize = 15.sp, color = Color(0xFF4D4D4D))
            }
            Spacer(modifier = Modifier.size(12.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(color = Color.White, shape = RoundedCornerShape(6))
                    .clickable(onClick = onReportClick, indication = FrontWhiteAlphaPressIndication, interactionSource = remember { MutableInteractionSource() }),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Spacer(modifier = Modifier.size(16.dp))
                Image(painter = painterResource(id = R.mipmap.ic_complaint_large), contentDescription = null)
                Spacer(modifier = Modifier.size(12.dp))
                Text(text = "投诉", fontSize = 15.sp, color = Color(0xFF4D4D4D))
            }
            // The column's padding is horizontal only, so this 24dp spacer is the only space below
            // the last row.
            Spacer(modifier = Modifier.size(24.dp))
        }
    }
}

/**
 * Shows a renewal prompt whose image, title, two paragraphs and button label all come from calls
 * on data during composition. The dialog holds no state of its own. The top link calls
 * onHeaderClick and the green button calls onButtonClick.
 */
@Composable
internal fun RenewDialog(data: RenewDialogData, onHeaderClick: () -> Unit, onButtonClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White, shape = RoundedCornerShape(12.dp))
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // align(End) overrides the column's CenterHorizontally, putting the link at the top right.
        // It shows no press indication.
        Text(
            text = stringResource(id = R.string.seeNewPrice),
            modifier = Modifier
                .align(Alignment.End)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onHeaderClick),
            fontSize = 14.sp,
            color = primaryGreen
        )
        // The image is drawn at its intrinsic size from whatever drawable id data.getMipmap()
        // returns, since no size modifier is applied.
        Image(painter = painterResource(id = data.getMipmap()), contentDescription = null)
        Spacer(modifier = Modifier.size(10.dp))
        Text(text = data.getTitle(), fontSize = 16.sp, color = grey, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.size(20.dp))
        // The two paragraphs align to Start, overriding the centring, while the image and title
        // above them stay centred.
        Text(text = data.getDesc1(), modifier = Modifier.align(Alignment.Start), fontSize = 14.sp, color = grey)
        Spacer(modifier = Modifier.size(12.dp))
        Text(text = data.getDesc2(), modifier = Modifier.align(Alignment.Start), fontSize = 14.sp, color = grey)
        Spacer(modifier = Modifier.size(24.dp))
        // The Box fills the full width at 50dp high with a green rounded fill, and
        // contentAlignment centres the label. The whole bar is the tap target.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(color = primaryGreen, shape = RoundedCornerShape(6.dp))
                .clickable(onClick = onButtonClick, indication = DefaultPressIndication, interactionSource = remember { MutableInteractionSource() }),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = data.getBtnText(),
                fontSize = 15.sp,
                color = white,
            )
        }
    }
}

/**
 * Shows a card reporting that a group passed its trial, with its name and pass date, plus two
 * buttons. This composable is public, unlike the internal dialogs above it. The card is padded
 * 85dp down inside a Box. The banner image and the group image are declared after the card, so
 * they draw over its top edge.
 */
@Composable
fun TrailDoneCard(
    groupId: Long,
    passTime: Long,
    name: String,
    background: String,
    onKnowClick: () -> Unit = {}
) {
    // The context is read here during composition because the share button's click lambda runs
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    Box(
        modifier = Modifier.padding(horizontal = 16.dp),
    ) {
        // The card starts 85dp from the top. The group image spans 56dp to 146dp, so it overlaps
        // the card by 61dp. The 75dp spacer puts the name at 160dp, 14dp below the image.
        Column(
            modifier = Modifier
                .padding(top = 85.dp)
                .background(Color.White, RoundedCornerShape(10.dp)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Box(modifier = Modifier.size(75.dp))
            Text(
                text = name,
                fontSize = 17.sp,
                color = Color(0xFF4D4D4D),
                fontWeight = FontWeight.Bold,
            )
            Box(modifier = Modifier.size(4.dp))
            Text(
                text = "已通过试运营",
                fontSize = 17.sp,
                color = Color(0xFF4D4D4D),
                fontWeight = FontWeight.Bold,
            )
            Box(modifier = Modifier.size(10.dp))
            // Instant.toDateTime converts passTime (epoch milliseconds) in the device's default
            // time zone. The pattern yyyy/M/d does not zero-pad the month or day, so single-digit
            // values print as one digit.
            Text(
                text = "通过时间：${Instant.ofEpochMilli(passTime).toDateTime().toString("yyyy/M/d")}",
                fontSize = 13.sp,
                color = Color(0xFF808080),
            )
            Box(modifier = Modifier.size(24.dp))
            // Dp.Hairline draws the divider one pixel thick on any screen density, inset 30dp on
            // each side.
            Divider(
                modifier = Modifier.padding(horizontal = 30.dp),
                color = Color.Black.copy(alpha = 0.1f),
                thickness = Dp.Hairline,
            )
            Box(modifier = Modifier.size(24.dp))
            Text(
                text = "星球加入成员数无上限",
                fontSize = 13.sp,
                color = Color(0xFF808080),
            )
            Box(modifier = Modifier.size(2.dp))
            Text(
                text = "快去分享星球让更多人加入吧~",
                fontSize = 13.sp,
                color = Color(0xFF808080),
            )
            Box(modifier = Modifier.size(28.dp))
            // Three 16dp spacers frame the two weighted buttons, so each button gets half of the
            // row width minus 48dp.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Box(modifier = Modifier.size(16.dp))
                // onKnowClick defaults to a no-op, so this button does nothing unless the caller
                // passes a handler.
                Text(
                    text = "知道了",
                    modifier = Modifier
                        .height(44.dp)
                        .weight(1f)
                        .clip(RoundedCornerShape(22.dp))
                        .clickable(
                            onClick = onKnowClick,
                            indication = GreyBtnPressIndication,
                            interactionSource = remember { MutableInteractionSource() }
                        )
                        .wrapContentSize(Alignment.Center),
                    fontSize = 15.sp,
                    color = Color(0xFF808080),
                )
                Box(modifier = Modifier.size(16.dp))
                // The click records the tracking event with groupId first, then asks
                // FullGroupDelegate.getFullGroup for the group. The QrCodeGroupLoadCallback it
                // passes carries the context and onKnowClick. The card does not call onKnowClick
                // directly on this path; it only hands it to that callback.
                Text(
                    text = "分享星球",
                    modifier = Modifier
                        .height(44.dp)
                        .weight(1f)
                        .clip(RoundedCornerShape(22.dp))
                        .clickable(
                            onClick = {
                                EventTracker.trackTrialGroupShareClick(groupId)
                                FullGroupDelegate.getFullGroup(groupId, QrCodeGroupLoadCallback(context, onKnowClick))
                            },
                            indication = GreenBtnPressIndication,
                            interactionSource = remember { MutableInteractionSource() }
                        )
                        .wrapContentSize(Alignment.Center),
                    fontSize = 15.sp,
                    color = Color.White,
                )
                Box(modifier = Modifier.size(16.dp))
            }
            Box(modifier = Modifier.size(24.dp))
        }

        // The banner is drawn after the card, so it sits on top. Being 115dp tall, it overlaps the
        // card's top edge by 30dp (115 - 85).
        Image(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .size(width = 220.dp, height = 115.dp),
            painter = painterResource(R.mipmap.bg_trial_task_completed),
            contentDescription = null,
        )
        // clip and border share the same 15dp shape. Modifier.border draws inside the 90dp bounds,
        // so the white 4dp frame covers the outer 4dp of the group image rather than enlarging it.
        GroupBackgroundImage(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 56.dp)
                .size(90.dp)
                .clip(RoundedCornerShape(15.dp))
                .border(4.dp, Color.White, RoundedCornerShape(15.dp)),
            data = background
        )
    }
}

/**
 * The caller's modifier is applied first, so its constraints and placement wrap everything else.
 * The no-op clickable comes after background and before padding, so the whole card, margins
 * included, consumes taps. The button only invokes copyClick and does no copying itself.
 */
@Composable
fun MoreInfoDialog(modifier: Modifier = Modifier, copyClick: () -> Unit) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White, shape = RoundedCornerShape(12.dp))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = { /* 拦截点击事件，不向底部传递，不响应逻辑 */ })
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.tips),
            fontSize = 14.sp,
            color = grey,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.size(20.dp))
        // A 22sp line height spaces out the notice when it wraps across several lines.
        Text(
            text = stringResource(id = R.string.networkUnavailable),
            fontSize = 14.sp,
            color = grey,
            lineHeight = 22.sp,
        )
        Spacer(modifier = Modifier.size(24.dp))
        // background comes before clickable and wrapContentSize comes after it, so the whole 50dp
        // green bar is tappable. textAlign Center also centres each line if the label wraps.
        Text(
            text = stringResource(id = R.string.copyAndJump),
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(color = primaryGreen, shape = RoundedCornerShape(12.dp))
                .clickable(interactionSource = remember { MutableInteractionSource() }, onClick = copyClick, indication = FrontWhiteAlphaPressIndication)
                .wrapContentSize(Alignment.Center),
            fontSize = 15.sp,
            color = Color.White,
            textAlign = TextAlign.Center
        )
    }
}

/*
 * Two composables for a settings-style screen: a tappable label row with a trailing arrow, and a
 * card that lists labelled values. The card builds one ConstraintSet whose references are tied to
 * its Text children by matching layoutId strings. Only the name is always shown. Avatar, number,
 * description and phone are dropped when null or blank, and the same check gates both their
 * constraints and their Text children. Shown rows stack from top to bottom, and all values start
 * at one shared column after the widest title.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.ellerio.quan.R
import app.compose.DefaultPressIndication
import app.compose.ui.AppColors

@Composable
fun LabelText(title: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .height(55.dp)
            .background(color = Color.White)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = DefaultPressIndication,
                onClick = onClick
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Spacer(
            modifier = Modifier.size(16.dp)
        )
        Text(
            text = title,
            color = AppColors.nearBlack,
            fontSize = 15.sp
        )
        // This weighted spacer takes all width left over after the fixed spacers, title and arrow,
        // so the arrow stays at the end however short or long the title is.
        Spacer(modifier = Modifier.weight(1f))
        // The arrow has no content description, and FillBounds stretches the drawable to exactly
        // 6dp wide and 10dp tall.
        Image(
            painter = painterResource(id = R.drawable.ic_setting_arrow),
            contentDescription = null,
            modifier = Modifier.height(10.dp).width(6.dp),
            contentScale = ContentScale.FillBounds
        )
        Spacer(Modifier.size(20.dp))
    }
}

@Composable
fun UserInformationCard(
    name: String,
    avatar: String? = null,
    number: String? = null,
    desc: String? = null,
    phone: String? = null
) {
    ConstraintLayout(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        constraintSet = ConstraintSet {
            // Each string here must match a Modifier.layoutId in the content block below;
            // otherwise that child gets no constraints.
            val nameTitle = createRefFor("nameTitle")
            val avatarTitle = createRefFor("avatarTitle")
            val numberTitle = createRefFor("numberTitle")
            val descTitle = createRefFor("descTitle")
            val phoneTitle = createRefFor("phoneTitle")
            // Values end 24dp before the card's end edge, and titles start 16dp from its start
            // edge.
            val endGuideline = createGuidelineFromEnd(24.dp)
            val startGuideline = createGuidelineFromStart(16.dp)
            // Values start after the widest title
            val titleBarrier = createEndBarrier(
                nameTitle, avatarTitle, numberTitle, descTitle, phoneTitle, margin = 20.dp
            )
            val nameRef = createRefFor("name")
            val avatarRef = createRefFor("avatar")
            val numberRef = createRefFor("number")
            val descRef = createRefFor("desc")
            val phoneRef = createRefFor("phone")

            // The title's top is tied to its value's top, so the two share a first line even when
            // the value wraps onto more lines.
            constrain(nameTitle) {
                start.linkTo(startGuideline)
                top.linkTo(nameRef.top)
            }
            constrain(nameRef) {
                // Bias 0 keeps the value against the barrier. Filling to constraints sets its
                // width to the space between the barrier and the end guideline, so long text wraps
                // inside that column.
                linkTo(titleBarrier, endGuideline, bias = 0f)
                // The name is the first row and sits 20dp below the card's top.
                top.linkTo(parent.top, 20.dp)
                width = Dimension.fillToConstraints
            }

            // Each shown row is placed below the previous shown value
            var last = nameRef

            // This check must stay identical to the one around the avatar Text below. Example:
            // with a blank avatar, neither the avatar constraints nor the avatar Text exist, and
            // the number row links to the name's bottom.
            if (!avatar.isNullOrBlank()) {
                constrain(avatarTitle) {
                    top.linkTo(avatarRef.top)
                    start.linkTo(startGuideline)
                }
                constrain(avatarRef) {
                    linkTo(titleBarrier, endGuideline, bias = 0f)
                    top.linkTo(last.bottom, 24.dp)
                    width = Dimension.fillToConstraints
                }
                last = avatarRef
            }

            if (!number.isNullOrBlank()) {
                constrain(numberTitle) {
                    top.linkTo(numberRef.top)
                    start.linkTo(startGuideline)
                }
                constrain(numberRef) {
                    linkTo(titleBarrier, endGuideline, bias = 0f)
                    top.linkTo(last.bottom, 24.dp)
                    width = Dimension.fillToConstraints
                }
                last = numberRef
            }

            if (!desc.isNullOrBlank()) {
                constrain(descTitle) {
                    top.linkTo(descRef.top)
                    start.linkTo(startGuideline)
                }
                constrain(descRef) {
                    linkTo(titleBarrier, endGuideline, bias = 0f)
                    top.linkTo(last.bottom, 24.dp)
                    width = Dimension.fillToConstraints
                }
                last = descRef
            }

            if (!phone.isNullOrBlank()) {
                constrain(phoneTitle) {
                    top.linkTo(phoneRef.top)
                    start.linkTo(startGuideline)
                }
                constrain(phoneRef) {
                    linkTo(titleBarrier, endGuideline, bias = 0f)
                    top.linkTo(last.bottom, 24.dp)
                    width = Dimension.fillToConstraints
                }
                last = phoneRef
            }

            // The last shown value defines the card's bottom
            constrain(last) {
                // With only a name given, the card's height is 20dp, plus the name's height, plus
                // 20dp.
                bottom.linkTo(parent.bottom, 20.dp)
            }
        }
    ) {
        // Titles use mediumGrey and values use nearBlack, both at 14sp.
        Text(text = stringResource(R.string.privacy_item_name), Modifier.layoutId("nameTitle"), color = AppColors.mediumGrey, fontSize = 14.sp)

        Text(text = name, Modifier.layoutId("name"), color = AppColors.nearBlack, fontSize = 14.sp)

        if (!avatar.isNullOrBlank()) {
            Text(text = stringResource(R.string.avatar), Modifier.layoutId("avatarTitle"), color = AppColors.mediumGrey, fontSize = 14.sp)

            // Only the avatar value is capped, at two lines, with an ellipsis. The other values
            // can wrap to any number of lines, and the card grows to fit them.
            Text(text = avatar, Modifier.layoutId("avatar"), color = AppColors.nearBlack, fontSize = 14.sp, overflow = TextOverflow.Ellipsis, maxLines = 2)
        }

        if (!number.isNullOrBlank()) {
            Text(text = stringResource(R.string.privacy_item_number), Modifier.layoutId("numberTitle"), color = AppColors.mediumGrey, fontSize = 14.sp)

            Text(text = number, Modifier.layoutId("number"), color = AppColors.nearBlack, fontSize = 14.sp)
        }

        // Each optional Text pair is emitted under the same non-blank condition used when building
        // its constraints.
        if (!desc.isNullOrBlank()) {
            Text(text = stringResource(R.string.privacy_item_description), Modifier.layoutId("descTitle"), color = AppColors.mediumGrey, fontSize = 14.sp)

            Text(text = desc, Modifier.layoutId("desc"), color = AppColors.nearBlack, fontSize = 14.sp)
        }

        if (!phone.isNullOrBlank()) {
            Text(text = stringResource(R.string.privacy_item_phone), Modifier.layoutId("phoneTitle"), color = AppColors.mediumGrey, fontSize = 14.sp)

            Text(text = phone, Modifier.layoutId("phone"), color = AppColors.nearBlack, fontSize = 14.sp)
        }

    }
}

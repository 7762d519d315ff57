/*
 * Builds the Compose pieces of a renewal discount screen. A discount is an integer in tenths of
 * the listed price, and 100 means no discount. AdvanceDiscountCard draws a fixed-size card with
 * the group name and a renewal hint. Below that it shows either a discounted price block or the
 * plain original price, and a footer holds a QR code. DiscountSelector and
 * DiscountSelectorWithHint show the chosen discount in a clickable pill, and DiscountTabRow
 * switches between two discount tabs. None of them keeps state: the caller passes in discount
 * values and the selected tab, and reacts through the click callbacks.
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ellerio.quan.R
import app.compose.ui.AppColors
import app.compose.ui.QrCodeImage
import com.ellerio.quan.utils.PriceFormatter
import java.text.DecimalFormat
import org.joda.time.DateTime

/**
 * Which content appears depends on discount and activityPrice together: the price block, the
 * renewal hint and the footer wording each decide on their own. A card can therefore say
 * "discount" in the hint while still showing the full price, when activityPrice is null.
 */
@Composable
fun AdvanceDiscountCard(
    discount: Int,
    modifier: Modifier = Modifier,
    continueDate: DateTime?,
    activityPrice: Long?,
    originAmount: Long,
    qrCodeUrl: String,
    groupName: String,
) {
    // The card is a fixed 310 by 316 dp, so its children are placed with hard-coded sizes and
    // spacers. The 12 dp padding insets everything, the background image included, from the
    // gradient edge.
    Box(
        modifier = modifier
            .size(width = 310.dp, height = 316.dp)
            .background(
                brush = Brush.verticalGradient(listOf(Color(0xFFFF6048), Color(0xFFFFA458))),
            )
            .padding(12.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Drawn first so the Column and the footer Row paint over it. FillBounds stretches the
        // drawable to the padded area without keeping its aspect ratio.
        Image(
            painter = painterResource(R.drawable.bg_advance_discount_card),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(Modifier.size(22.dp))

            Text(
                text = "「${groupName}」",
                color = AppColors.nearBlack,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )

            Spacer(Modifier.size(4.dp))
            // There are four cases from two tests. A null continueDate gives the generic 90-day
            // wording, and a date gives "date 前…" using the Joda pattern, which leaves month and
            // day unpadded. A discount below 100 picks the "专享福利" ending and anything else picks
            // the "价格" ending. For example, a null date with discount 85 gives "提前 90 天内续期专享福利".
            val continueHint = if (continueDate == null && discount < 100) {
                "提前 90 天内续期专享福利"
            } else if (continueDate == null) {
                "提前 90 天内续期价格"
            } else if (discount < 100) {
                "${continueDate.toString("yyyy/M/d")} 前续期专享福利"
            } else {
                "${continueDate.toString("yyyy/M/d")}前续期价格"
            }
            Text(
                text = continueHint,
                color = AppColors.nearBlack,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )

            Spacer(Modifier.size(39.dp))
            // Both conditions must hold for the discounted block. A discount below 100 with a null
            // activityPrice falls through to the else branch and shows originAmount as the big
            // price.
            if (discount < 100 && activityPrice != null) {
                Box(
                    modifier = Modifier.size(width = 254.dp, height = 69.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Image(
                        painter = painterResource(R.drawable.bg_advance_discount_price),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                    )

                    val discountText = buildAnnotatedString {
                        // Converts tenths to the displayed figure with at most one decimal: 85
                        // gives "8.5", 80 gives "8" because "#.#" drops the trailing zero, and 75
                        // gives "7.5".
                        append(DecimalFormat("#.#").format(discount / 10f))
                        withStyle(SpanStyle(fontSize = 11.sp)) {
                            append(" 折")
                        }
                    }
                    Text(
                        text = discountText,
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(start = 18.dp, top = 12.dp),
                        color = Color.White,
                        fontSize = 23.sp,
                        fontWeight = FontWeight.Bold,
                    )

                    Column(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 18.dp),
                        horizontalAlignment = Alignment.End,
                        verticalArrangement = Arrangement.Top,
                    ) {
                        val priceText = buildAnnotatedString {
                            append("活动价￥ ")
                            // The formatted price is split on "." so the whole-number part is
                            // large and each later piece is small with its dot restored. For
                            // example, "199.50" becomes "199" at 18 sp and ".50" at 11 sp. A
                            // string with no dot yields only the first, large piece.
                            PriceFormatter.formatMoneyOptional(activityPrice, false, false)
                                .splitToSequence(".")
                                .forEachIndexed { index, s ->
                                    if (index == 0) {
                                        withStyle(SpanStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)) {
                                            append(s)
                                        }
                                    } else {
                                        withStyle(SpanStyle(fontSize = 11.sp, fontWeight = FontWeight.Bold)) {
                                            append(".")
                                            append(s)
                                        }
                                    }
                                }
                        }
                        // The 12 sp here only applies to the "活动价￥ " prefix. The price pieces
                        // carry their own span sizes.
                        Text(
                            text = priceText,
                            color = Color(0xFFF1492D),
                            fontSize = 12.sp,
                        )
                        Spacer(modifier = Modifier.size(3.dp))
                        // Shown struck through as the reference price next to the activity price.
                        // It passes true as the second formatter argument, where the other calls
                        // pass false.
                        Text(
                            text = "原价 " + PriceFormatter.formatMoneyOptional(originAmount, true, false),
                            color = Color(0xFF9B6130),
                            fontSize = 11.sp,
                            textDecoration = TextDecoration.LineThrough,
                        )
                    }
                }
            } else {
                // The fallback shown when there is no usable discount. Both texts use
                // alignByBaseline, so the 20 sp "¥" sits on the same baseline as the 52 sp amount
                // instead of following the Row's Top alignment.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        "¥",
                        modifier = Modifier.alignByBaseline(),
                        color = Color(0xFFF1492D),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(Modifier.size(5.dp))
                    Text(
                        PriceFormatter.formatMoneyOptional(originAmount, false, false),
                        modifier = Modifier.alignByBaseline(),
                        color = Color(0xFFF1492D),
                        fontSize = 52.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }

        // Aligned to the bottom of the outer Box, not placed in the Column's flow. It overlays the
        // card's lower area no matter how tall the content above it is.
        Row(modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .padding(bottom = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    text = "知识星球",
                    color = AppColors.nearBlack,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
                Spacer(Modifier.size(1.dp))
                // Chosen only from discount, independent of activityPrice.
                Text(
                    text = if (discount < 100) {
                        "扫码领取限时折扣"
                    } else {
                        "立即扫码续期"
                    },
                    color = Color(0xFFF57F59),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
            }

            // Takes all leftover width so the QR code is pushed to the right edge.
            Spacer(modifier = Modifier.weight(1f))

            QrCodeImage(
                Modifier.size(60.dp),
                qrcodeUrl = qrCodeUrl,
                color = Color(0xFF28292E),
            )
        }
    }
}

/**
 * Renders a white 93 dp panel. Only the small gradient pill responds to onClick, not the whole
 * panel.
 */
@Composable
fun DiscountSelector(
    discount: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    hint: String,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(93.dp)
            .background(Color.White, shape = RoundedCornerShape(12.dp)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // The 17 dp corner radius is half the 34 dp height, giving fully rounded ends.
        Row(
            modifier = Modifier
                .size(width = 90.dp, height = 34.dp)
                .background(
                    brush = Brush.verticalGradient(listOf(Color(0xFF4FD0BF), Color(0xFF33C7A6))),
                    shape = RoundedCornerShape(17.dp),
                )
                .clickable(
                    interactionSource = remember {
                        // Remembered so the same interaction source survives recomposition. With
                        // indication set to null, a tap shows no ripple.
                        MutableInteractionSource()
                    },
                    indication = null,
                    onClick = onClick,
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val discountText = buildAnnotatedString {
                // Only exactly 100 shows the original-price string. Every other value, including
                // ones above 100, is formatted as tenths with " 折".
                if (discount == 100) {
                    append(stringResource(R.string.original_price))
                } else {
                    append(DecimalFormat("#.#").format(discount / 10f))
                    withStyle(SpanStyle(fontSize = 12.sp)) {
                        append(" 折")
                    }
                }
            }
            Text(
                text = discountText,
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(modifier = Modifier.size(6.dp))
            Image(
                painter = painterResource(R.drawable.icon_arrow_down),
                contentDescription = null,
                modifier = Modifier.size(width = 10.dp, height = 6.dp),
            )
        }
        Spacer(modifier = Modifier.size(7.dp))
        Text(
            text = hint,
            color = Color(0xFF808080),
            fontSize = 14.sp,
        )
    }
}

/**
 * The outer Box's height matches DiscountSelector's own 93 dp when there is no hint. With a hint
 * it grows to 126 dp, so the extra 33 dp below the white selector shows the cream background and
 * holds the hint row. The modifier is applied to the Box, not to the inner selector.
 */
@Composable
internal fun DiscountSelectorWithHint(
    hintText: AnnotatedString? = null,
    hint: String,
    discount: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onHintClick: () -> Unit = {},
) {
    Box(
        modifier = modifier
            .height(
                if (hintText.isNullOrBlank()) {
                    93.dp
                } else {
                    126.dp
                }
            )
            .background(Color(0xFFFFF7E6), shape = RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        // Always drawn at the top of the Box. Its white background covers the cream colour except
        // in the extra strip added for the hint.
        DiscountSelector(discount = discount, onClick = onClick, hint = hint)
        // Uses the same test as the height above, so the hint row appears exactly when the Box has
        // been made tall enough for it.
        if (!hintText.isNullOrBlank()) {
            // The whole padded row is the tap target for onHintClick, again without a ripple.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
                    .padding(horizontal = 12.dp)
                    .clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null,
                        onClick = onHintClick,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Image(painter = painterResource(R.drawable.ic_discount_hint), contentDescription = null)
                Spacer(Modifier.size(8.dp))
                Text(hintText, color = Color(0xFF4D4D4D), fontSize = 11.5.sp)
            }
        }
    }
}

@Composable
fun DiscountTab(title: String, description: String, selected: Boolean, onClick: () -> Unit) {
    // unselectedContentColor only affects the title. The description below sets its own grey, so it
    // stays grey whether or not the tab is selected.
    Tab(selected = selected, onClick = onClick, selectedContentColor = AppColors.primaryGreen, unselectedContentColor = AppColors.mediumGrey) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            // Has no explicit colour, so it takes the content colour Tab provides for the selected
            // or unselected state.
            Text(text = title, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.size(4.dp))
            Text(text = description, color = AppColors.mediumGrey, fontSize = 10.sp)
        }
    }
}

/**
 * Always shows two tabs. onSelect receives 0 or 1, and the caller must feed that back as
 * selectedTab for the highlight and indicator to move.
 */
@Composable
internal fun DiscountTabRow(
    firstDiscount: Int = 100,
    secondDiscount: Int = 100,
    selectedTab: Int = 0,
    onSelect: (Int) -> Unit,
) {
    // 100 uses the shared original-price description. Other values become a bracketed label such
    // as "(8.5折)" for 85.
    val firstDiscountDescription = if (firstDiscount == 100) {
        stringResource(R.string.original_price_description)
    } else {
        "(" + DecimalFormat("#.#").format(firstDiscount / 10f) + "折)"
    }
    val secondDiscountDescription = if (secondDiscount == 100) {
        stringResource(R.string.original_price_description)
    } else {
        "(" + DecimalFormat("#.#").format(secondDiscount / 10f) + "折)"
    }
    TabRow(
        selectedTabIndex = selectedTab,
        modifier = Modifier.height(45.dp),
        backgroundColor = Color.White,
        indicator = { tabPositions ->
            TabIndicator(Modifier.tabIndicatorOffset(tabPositions[selectedTab]))
        }
    ) {
        DiscountTab(
            title = stringResource(R.string.continuous_renewal),
            description = firstDiscountDescription,
            selected = selectedTab == 0,
            onClick = { onSelect(0) }
        )
        DiscountTab(
            title = stringResource(R.string.advance_discount),
            description = secondDiscountDescription,
            selected = selectedTab == 1,
            onClick = { onSelect(1) }
        )
    }
}

/**
 * tabIndicatorOffset gives the inner Box the selected tab's width and position. requiredSize then
 * forces a 15 by 3 dp bar, which layout centres within that tab-wide slot. The result is a short
 * bar under the middle of the tab, lifted 4 dp off the bottom edge.
 */
@Composable
private fun TabIndicator(modifier: Modifier = Modifier) {
    Box {
        Box(
            modifier = modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 4.dp)
                .requiredSize(width = 15.dp, height = 3.dp)
                .background(Color(0xFF4D4D4D), RoundedCornerShape(2.dp))
        )
    }
}

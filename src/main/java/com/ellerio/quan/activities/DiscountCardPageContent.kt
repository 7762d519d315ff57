/*
 * Draws one of two pager pages for setting discounts. Page 0 is for the advance-renewal discount
 * and page 1 for the regular renewal discount. Each page shows a discount selector, which may
 * carry a hint line, above a card. The card is hosted through a ViewSnapshotHolder, and that
 * holder is where ShareCardFileLambda later loads an image file from. The State fields are read
 * during composition, so a page recomposes when they change. The click actions receive the State
 * objects themselves rather than their current values.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.compose.ui.HostContent
import app.compose.ui.ViewSnapshotHolder
import com.ellerio.quan.R
import org.joda.time.DateTime
import androidx.compose.foundation.pager.PagerScope

/**
 * Holds the activity, the per-page snapshot holders and the shared discount, amount, URL and time
 * states. renderPage reads these states on each composition.
 */
internal class DiscountCardPageContent(
    private val advanceDiscount: State<Long?>,
    private val renewalDiscount: State<Long?>,
    private val activity: DiscountCardActivity2,
    private val advanceHolder: ViewSnapshotHolder,
    private val originAmount: State<Long?>,
    private val renewUrl: State<String?>,
    private val discountAmount: State<Long?>,
    private val endTime: State<DateTime?>,
    private val showDialog: MutableState<Boolean>,
    private val renewalHolder: ViewSnapshotHolder,
    private val serviceEndTime: State<Long?>,
) {
    @Composable
    fun renderPage(
        scope: PagerScope,
        page: Int,
    ) {
        // Only page indices 0 and 1 produce content; any other index draws nothing.
        when (page) {
            0 -> {
                // fillMaxSize together with verticalScroll lets the column scroll when the
                // selector and card are taller than the page.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.size(20.dp))
                    // The advance and renewal values are compared as plain numbers. With advance
                    // 90 and renewal 80, 90 > 80, so the hint is built; equal values, or advance
                    // below renewal, give a null hint.
                    val advance = RenewalCardContent.readAdvanceDiscount(advanceDiscount)
                    val renewal = RenewalCardContent.readDiscount(renewalDiscount)
                    val hint = if (advance > renewal) {
                        buildAnnotatedString {
                            append("给提前续期用户更低的折扣，可提升此阶段成员的续期率")
                        }
                    } else {
                        null
                    }
                    // The displayed discount is read again from advanceDiscount and narrowed to
                    // Int. The click action gets the State object so it works with the current
                    // value rather than this snapshot.
                    DiscountSelectorWithHint(
                        hint = "到期前 90 天续期享受此折扣",
                        hintText = hint,
                        discount = RenewalCardContent.readAdvanceDiscount(advanceDiscount).toInt(),
                        modifier = Modifier
                            .padding(horizontal = 12.dp),
                        onClick = AdvanceDiscountClickAction(
                            activity = activity,
                            state = advanceDiscount
                        ),
                        onHintClick = PriceWarningDialogAction(activity)
                    )
                    Spacer(modifier = Modifier.size(20.dp))
                    // wrapContentSize keeps the Box the size of the hosted card, so the corner
                    // images align to the card's own edges. They are declared after HostContent,
                    // so the Box draws them on top of it.
                    Box(
                        modifier = Modifier.wrapContentSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // advanceHolder is the controller here, so the page 0 card is what that
                        // holder captures. discountAmount is passed as advanceAmount and endTime
                        // as serviceEndTime, so the argument names differ from the field names.
                        HostContent(
                            controller = advanceHolder,
                            content = DiscountCardContent(
                                activity = activity,
                                advanceDiscount = advanceDiscount,
                                originAmount = originAmount,
                                renewUrl = renewUrl,
                                advanceAmount = discountAmount,
                                serviceEndTime = endTime
                            )
                        )
                        // 在卡片四角叠放四个 Image 元素
                        Image(
                            painterResource(id = R.drawable.ic_ticket_crop_left_top),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .size(15.dp),
                            contentScale = ContentScale.FillBounds
                        )
                        Image(
                            painterResource(id = R.drawable.ic_ticket_crop_left_bottom),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .size(15.dp),
                            contentScale = ContentScale.FillBounds
                        )
                        Image(
                            painterResource(id = R.drawable.ic_ticket_crop_right_top),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .size(15.dp),
                            contentScale = ContentScale.FillBounds
                        )
                        Image(
                            painterResource(id = R.drawable.ic_ticket_crop_right_bottom),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .size(15.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                }
            }

            // Page 1 aligns its children to the start edge instead of centering them. It also has
            // no spacer between the selector and the card.
            1 -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.size(20.dp))
                    // The hint appears only when the renewal discount is strictly above 70; 75
                    // builds it and 70 gives null. Its "20%" span and underlined link span each
                    // get their own colour.
                    val hint = if (RenewalCardContent.readDiscount(renewalDiscount) > 70) {
                        buildAnnotatedString {
                            append("正确设置「续期折扣」，续期率可以提高")
                            withStyle(style = SpanStyle(color = Color(0xFFF57F59))) {
                                append("20%")
                            }
                            append(" ")
                            withStyle(
                                style = SpanStyle(
                                    color = Color(0xFF567895),
                                    textDecoration = TextDecoration.Underline
                                )
                            ) {
                                append("查看详情")
                            }
                        }
                    } else {
                        null
                    }
                    DiscountSelectorWithHint(
                        hint = "用户正常到期后续期享受此折扣",
                        hintText = hint,
                        discount = RenewalCardContent.readDiscount(renewalDiscount).toInt(),
                        modifier = Modifier
                            .padding(horizontal = 12.dp),
                        onClick = RenewalDiscountClickAction(
                            activity = activity,
                            state = renewalDiscount
                        ),
                        onHintClick = remember(showDialog) {
                            ShowDialogAction(
                                state = showDialog
                            )
                        }
                    )
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // renewalHolder controls this card, so it is what a page 1 snapshot
                        // captures. The serviceEndTime field is passed as the discountAmount
                        // argument, and the endTime and discountAmount fields are not used on this
                        // page.
                        HostContent(
                            controller = renewalHolder,
                            content = QrCodeAndroidViewContent(
                                activity = activity,
                                renewUrl = renewUrl,
                                discountAmount = serviceEndTime,
                                originAmount = originAmount,
                                discount = renewalDiscount
                            )
                        )
                    }
                }
            }
        }
    }
}

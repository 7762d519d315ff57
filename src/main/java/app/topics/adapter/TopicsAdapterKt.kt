/*
 * Builds the Compose pieces of the renewal promotion cards: a ticking countdown, guidance and
 * inviter lines, a last-month digest list, and two renewal banners. renewCard and
 * noDiscountRenewCard each take a descriptionView slot, and countDownDescription or the
 * red*Description composables can fill it from a caller's lambda. lastMonthDigestCard draws one
 * lastMonthDigest row per entity, and those rows open a user card or a renewal dialog on tap. Only
 * countDownDescription keeps state across recompositions: a remembered current time that it
 * refreshes once per second until the deadline passes.
 */
package app.topics.adapter

import android.graphics.drawable.ColorDrawable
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
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.ellerio.quan.App
import com.ellerio.quan.R
import com.ellerio.quan.activities.GroupMemberRenewalActivity
import com.ellerio.quan.activities.UserCardActivity
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.views.AlertDialogPlus
import app.compose.DefaultPressIndication
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Instant
import org.joda.time.Minutes
import org.joda.time.Seconds
import app.compose.ui.AppColors
import app.compose.ui.SimpleImage
import java.text.DecimalFormat

/**
 * Shows a deadline either as whole days or as HH:mm:ss, recomposing about once a second. Once
 * finalTime is before the remembered time, it emits nothing and calls onFinished during
 * composition. It calls onFinished again on every later recomposition while the deadline stays
 * passed.
 */
@Composable
fun countDownDescription(
    finalTime: Instant,
    finalText: String = "提前续期专享优惠",
    onFinished: () -> Unit = {}
) {
    // Holds the current time as state, so writing a fresh time here recomposes this function and
    // recomputes every field below. It is remembered, so it survives recomposition.
    val now = remember {
        mutableStateOf(DateTime.now())
    }

    // Returning here also skips the SideEffect below. No further tick is scheduled, so the
    // countdown stops after it fires. When finalTime equals now, this test is false and the row
    // shows zeros instead.
    if (finalTime.isBefore(now.value)) {
        Logger2.log("CountDownDescription", "finalTime.isBefore(now)")
        onFinished()
        return
    }

    // Counts whole days, and is shown only in day mode. For example, 5 days 3 hours ahead gives 5.
    val days = Days.daysBetween(now.value, finalTime).days
    // Counts total whole hours, not hours modulo 24, so 50 hours ahead gives 50 rather than 2. In
    // clock mode the hour field can reach 95, which still fits two digits.
    val hours = Hours.hoursBetween(now.value, finalTime).hours
    // Day mode starts at 96 hours. At 95 hours 59 minutes the row still reads as a clock.
    val showDays = hours >= 4 * 24
    // Measures from now plus the whole hours, so the result is the leftover minutes, 0 to 59. For
    // 2h 5m 7s ahead, this gives 5.
    val minutes =
        Minutes.minutesBetween(now.value.plusHours(hours), finalTime).minutes
    // Measures from now plus whole hours and minutes, so the result is the leftover seconds, 0 to
    // 59. For 2h 5m 7s ahead, this gives 7, and the row reads 02:05:07.
    val seconds =
        Seconds.secondsBetween(now.value.plusHours(hours).plusMinutes(minutes), finalTime).seconds

    // This scope is cancelled when the composable leaves composition, which also cancels a pending
    // one-second delay.
    val coroutineScope = rememberCoroutineScope()

    // Refresh the current time so the countdown ticks
    SideEffect {
        // SideEffect runs after each successful composition. Each run waits one second and then
        // writes a new time, which recomposes and schedules the next run. That chain is what makes
        // the countdown tick.
        coroutineScope.launch {
            delay(1000)
            now.value = DateTime.now()
        }
    }

    // Places the headline text above a row that holds a fixed label and then either the day count
    // or the three clock fields.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = finalText,
            fontSize = 14.sp,
            color = Color(0xFFFFF6B6),
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.size(8.dp))

        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = "距结束仅剩", fontSize = 12.sp, color = Color(0xffffffff))

            Spacer(modifier = Modifier.size(6.dp))

            // Day mode shows one number box followed by a unit character. Clock mode shows three
            // zero-padded boxes separated by bold colons.
            if (showDays) {
                countDownText(days.toString())

                Spacer(modifier = Modifier.size(6.dp))

                Text(text = "天", fontSize = 12.sp, color = Color(0xffffffff))
            } else {
                // The "00" pattern pads to at least two digits, so 7 becomes "07" and 50 stays
                // "50".
                countDownText(DecimalFormat("00").format(hours))

                Spacer(modifier = Modifier.size(4.dp))

                Text(
                    text = ":",
                    fontSize = 12.sp,
                    color = Color(0xffffffff),
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.size(4.dp))

                countDownText(DecimalFormat("00").format(minutes))

                Spacer(modifier = Modifier.size(4.dp))

                Text(
                    text = ":",
                    fontSize = 12.sp,
                    color = Color(0xffffffff),
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.size(4.dp))

                countDownText(DecimalFormat("00").format(seconds))
            }
        }
    }
}

/**
 * Draws one countdown number on a small white rounded tile.
 */
@Composable
fun countDownText(text: String) {
    // The background comes before the padding, so the white tile includes the padding. The minimum
    // width of 19dp keeps one-digit and two-digit values on tiles of similar size.
    Text(
        text = text,
        modifier = Modifier
            .defaultMinSize(minWidth = 19.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(2.dp)
            )
            .padding(
                horizontal = 2.5.dp,
                vertical = 1.5.dp
            )
            .wrapContentSize(),
        fontSize = 12.sp,
        color = Color(0xFFF57F59),
        fontWeight = FontWeight.Bold
    )
}

/**
 * Draws one gray rounded 34dp line with a circular avatar, the name followed by a full-width
 * colon, and a title.
 */
@Composable
fun guidanceCard(
    avatar: String,
    name: String,
    title: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(34.dp)
            .background(
                color = Color(0xFFF5F6F7),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(
                horizontal = 12.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SimpleImage(
            url = avatar,
            modifier = Modifier
                .size(20.dp)
                .clip(CircleShape)
        )

        Box(modifier = Modifier.size(8.dp))

        Text(
            text = "${name}：",
            fontSize = 12.sp,
            color = Color(0xFFF57F59),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // The title takes the width left after the avatar and name, and ellipsizes inside it. The
        // name has no weight, so a long name narrows the title first.
        Text(
            modifier = Modifier.weight(1f, true),
            text = title,
            fontSize = 12.sp,
            color = Color(0xFF808080),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Draws a small image 18dp from the start, above a gray line that reads prefix string, name,
 * postfix string next to a circular avatar.
 */
@Composable
fun inviterRenewedCard(
    avatar: String,
    name: String
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // This 8x5dp image sits above the row in the column. FillBounds stretches the drawable to
        // exactly that size.
        Image(
            modifier = Modifier
                .padding(start = 18.dp)
                .size(
                    width = 8.dp,
                    height = 5.dp
                ),
            painter = painterResource(id = R.drawable.topics_adapter_inviter_renewed_card_bg_icon),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(34.dp)
                .background(
                    color = Color(0xFFF5F6F7),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(
                    horizontal = 12.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Coil loads the avatar URL. The same gray ColorDrawable is shown while loading, on
            // error, and when the data is null.
            Image(
                modifier = Modifier
                    .size(20.dp)
                    .clip(CircleShape),
                painter = rememberImagePainter(
                    data = avatar,
                    builder = {
                        placeholder(ColorDrawable(Color.Gray.toArgb()))
                        error(ColorDrawable(Color.Gray.toArgb()))
                        fallback(ColorDrawable(Color.Gray.toArgb()))
                    }
                ),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )

            Box(modifier = Modifier.size(8.dp))

            Text(
                text = stringResource(id = R.string.inviter_renewed_prefix),
                fontSize = 12.sp,
                color = Color(0xFF808080)
            )

            // StringUtils.abbreviate keeps strings of up to 11 characters as they are. A longer
            // name becomes its first 8 characters plus "...", for example "abcdefghijkl" becomes
            // "abcdefgh...".
            Text(
                text = StringUtils.abbreviate(name, 11),
                fontSize = 12.sp,
                color = Color(0xFFF57F59),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Text(
                text = stringResource(id = R.string.inviter_renewed_postfix),
                fontSize = 12.sp,
                color = Color(0xFF808080)
            )
        }
    }
}

/**
 * Draws one digest entry: an avatar, name and time header above up to five lines of content. Taps
 * on the avatar or name open the user card, and a tap on the content opens a renewal dialog.
 */
@Composable
fun lastMonthDigest(entity: LastMonthDigestEntity) {
    val context = LocalContext.current

    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each clickable gets its own remembered interaction source. With indication set to
            // null, taps on the avatar and name show no press feedback.
            val avatarInteractionSource = remember {
                MutableInteractionSource()
            }

            // A userId of zero or below makes the avatar show the default drawable instead of
            // entity.avatar, and makes taps on it do nothing.
            Image(
                modifier = Modifier
                    .size(26.dp)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = avatarInteractionSource,
                        indication = null,
                        onClick = {
                            if (entity.userId <= 0) {
                                return@clickable
                            } else {
                                UserCardActivity.start(context, entity.userId, entity.groupId)
                            }
                        }
                    ),
                painter = rememberImagePainter(
                    data = if (entity.userId <= 0) R.drawable.avatar_default_icon else entity.avatar,
                    builder = {
                        placeholder(ColorDrawable(Color.Gray.toArgb()))
                        error(ColorDrawable(Color.Gray.toArgb()))
                        fallback(ColorDrawable(Color.Gray.toArgb()))
                    }
                ),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )

            Box(modifier = Modifier.size(8.dp))

            val nameInteractionSource = remember {
                MutableInteractionSource()
            }

            // Applies the same userId rule as the avatar, so both open UserCardActivity with the
            // same userId and groupId.
            Text(
                text = entity.name,
                modifier = Modifier.clickable(
                    interactionSource = nameInteractionSource,
                    indication = null,
                    onClick = {
                        if (entity.userId <= 0) {
                            return@clickable
                        } else {
                            UserCardActivity.start(context, entity.userId, entity.groupId)
                        }
                    }
                ),
                fontSize = 14.sp,
                color = AppColors.grayBlue
            )

            // This weighted empty box takes the free width, which pushes the time text to the end
            // of the row.
            Box(modifier = Modifier.weight(1f, true))

            // The preview string replaces the formatted date when running in inspection mode, so a
            // preview never calls DateUtils2.
            Text(
                text = if (LocalInspectionMode.current) stringResource(id = R.string.preview) else DateUtils2.formatMinuteDate(
                    entity.createTime.millis
                ),
                fontSize = 10.sp,
                color = AppColors.silverGrey
            )
        }

        Box(modifier = Modifier.size(10.dp))

        val contentInteractionSource = remember {
            MutableInteractionSource()
        }

        // The tap works whatever the userId. It builds an AlertDialogPlus on the composition's
        // context, while the button and message strings come from App.getAppContext(). The
        // negative button's handler is empty.
        Text(
            modifier = Modifier
                .clickable(
                    interactionSource = contentInteractionSource,
                    indication = DefaultPressIndication,
                    onClick = {
                        val dialog = AlertDialogPlus(context)
                        dialog.setMessage(App.getAppContext().getString(R.string.title_tip))
                        dialog.setNegativeButton(App.getAppContext().getString(R.string.i_know_it)) { }
                        dialog.setPositiveButton(
                            App.getAppContext().getString(R.string.renew)
                        ) {
                            // The positive button looks up the group in SimpleGroupListManager by
                            // entity.groupId and passes it to GroupMemberRenewalActivity with the
                            // "renew_button" tag.
                            GroupMemberRenewalActivity.start(
                                context,
                                SimpleGroupListManager.getInstance()
                                    .get(entity.groupId),
                                null,
                                "renew_button"
                            )
                        }
                        dialog.show()
                    }
                ),
            text = entity.content,
            fontSize = 15.sp,
            color = AppColors.nearBlack,
            overflow = TextOverflow.Ellipsis,
            maxLines = 5
        )
    }
}

/**
 * Draws a bordered card with a header row and one divider plus one digest row per entity. An empty
 * list shows only the header.
 */
@Composable
fun lastMonthDigestCard(list: List<LastMonthDigestEntity>, skippedCount: Int) {
    // Counts below 10 show an empty string. Counts of 100 or more show a fixed text. Counts from
    // 10 to 99 fill the count into a format string, so 42 gives that text with 42.
    val resolvedSkippedText = if (skippedCount < 10) "" else if (skippedCount >= 100) stringResource(
        id = R.string.digest_more_than_100_renewal_log
    ) else stringResource(id = R.string.digest_skipped_renewal_log, skippedCount)

    // The padding comes before the border, so the 0.5dp outline is inset 16dp horizontally and 5dp
    // vertically from the card's outer bounds.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .padding(
                horizontal = 16.dp,
                vertical = 5.dp
            )
            .border(
                width = 0.5.dp,
                color = Color(0x14000000),
                shape = RoundedCornerShape(6.dp)
            )
    ) {
        Row(
            modifier = Modifier
                .height(47.dp)
                .padding(
                    horizontal = 16.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.last_month_digest),
                fontSize = 15.sp,
                color = AppColors.nearBlack
            )

            Box(modifier = Modifier.weight(1f, true))

            Text(
                text = resolvedSkippedText,
                fontSize = 12.sp,
                color = AppColors.mediumGrey
            )
        }

        // The divider is drawn before each entry, including the first, so it also separates the
        // header from the first entry.
        for (entry in list) {
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = Color(0x14000000),
                thickness = 0.5.dp
            )

            lastMonthDigest(entity = entry)
        }
    }
}

/**
 * Draws a 72dp dark gradient banner with a description slot on the left and a fixed "renew now"
 * pill on the right. An optional close icon sits at the top-end corner.
 */
@Composable
fun noDiscountRenewCard(
    showClose: Boolean,
    onCloseClick: () -> Unit,
    onRenewClick: () -> Unit,
    descriptionView: @Composable () -> Unit
) {
    // The Box lets the close icon overlap the banner row rather than being laid out beside it.
    Box {
        // The clickable comes before the padding, so the whole 72dp area, padding included,
        // triggers onRenewClick.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(
                            Color(0xFF5C5D70),
                            Color(0xFF424359)
                        )
                    ),
                    shape = RoundedCornerShape(8.dp)
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onRenewClick() }
                )
                .padding(
                    horizontal = 16.dp,
                    vertical = 14.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The description column takes the width left after the 32dp spacer and the 89dp pill.
            Column(Modifier.weight(1f)) {
                descriptionView.invoke()
            }

            Spacer(
                modifier = Modifier
                    .size(32.dp)
            )

            // The pill has no handler of its own, so a tap on it reaches the row's onRenewClick.
            Box(
                modifier = Modifier
                    .size(
                        width = 89.dp,
                        height = 32.dp
                    )
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                Color(0xFFFED4A4),
                                Color(0xFFF8BF7D)
                            )
                        ), shape = RoundedCornerShape(16.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.renew_now),
                    fontSize = 14.sp,
                    color = Color(0xFF81511A),
                    fontWeight = FontWeight.Bold
                )
            }
        }

        // The icon is aligned to the Box's top-end and drawn over the row's corner with its own
        // click handler for onCloseClick.
        if (showClose) {
            Image(
                painter = painterResource(id = R.drawable.currency_close_icon),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(16.dp)
                    .clickable(
                        onClick = { onCloseClick() }
                    )
                    .clip(RoundedCornerShape(topEnd = 8.dp, bottomStart = 8.dp)),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

/**
 * Puts a 12sp title over a 13sp subtitle, a smaller-over-larger pair. It fits the description
 * slots above when wrapped in a lambda.
 */
@Composable
fun redDownDescription(
    title: String,
    subTitle: String
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = title,
            fontSize = 12.sp,
            color = Color(0xE6FFFFFF),
        )

        Box(modifier = Modifier.size(4.dp))

        Text(
            text = subTitle,
            fontSize = 13.sp,
            color = Color(0xFFFFF6B6)
        )
    }
}

/**
 * Shows a single 14sp line in the same pale yellow used by the other description variants.
 */
@Composable
fun redOnlyDescription(title: String) {
    Text(
        text = title,
        fontSize = 14.sp,
        color = Color(0xFFFFF6B6)
    )
}

/**
 * The reverse of redDownDescription: a 15sp title over a 12sp, slightly translucent subtitle.
 */
@Composable
fun redTopDescription(
    title: String,
    subTitle: String
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = title,
            fontSize = 15.sp,
            color = Color(0xFFFFF6B6)
        )

        Box(modifier = Modifier.size(4.dp))

        Text(
            text = subTitle,
            fontSize = 12.sp,
            color = Color(0xCCFCFCFC),
        )
    }
}

/**
 * Draws a 78dp red banner with a description slot on the left and a framed discount panel on the
 * right holding the discount value and a renew pill. A torn-edge image covers the seam between
 * them, and a close icon is optional.
 */
@Composable
fun renewCard(
    discount: Int,
    showClose: Boolean,
    onCloseClick: () -> Unit = {},
    onRenewClick: () -> Unit = {},
    descriptionView: @Composable () -> Unit = {},
    renewText: String = "立即续期"
) {
    // The clickable is applied before the background, and spans the whole 78dp box, so any tap not
    // taken by the close icon calls onRenewClick.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(78.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onRenewClick() }
            )
            .background(
                Color(0xFFFF6E56),
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        // The gradient is painted first, then padding of 6dp on the top, bottom and end, then the
        // cream fill. This leaves a 6dp gradient frame on three sides of the 123dp panel and none
        // on its start side.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width((123).dp)
                .align(Alignment.CenterEnd)
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(
                            Color(0xFFEB4126),
                            Color(0xFFFF9484)
                        )
                    ),
                    shape = RoundedCornerShape(
                        topStart = 0.dp,
                        bottomStart = 0.dp,
                        topEnd = 8.dp,
                        bottomEnd = 8.dp
                    )
                )
                .padding(
                    end = 6.dp,
                    top = 6.dp,
                    bottom = 6.dp,
                    start = 0.dp
                )
                .background(
                    color = Color(0xFFFFF2DD),
                    shape = RoundedCornerShape(
                        topStart = 0.dp,
                        bottomStart = 0.dp,
                        topEnd = 5.dp,
                        bottomEnd = 5.dp
                    )
                ),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Bottom arrangement stacks the discount row above the pill. The column sits 18dp from
            // the panel's inner end and 8dp above its inner bottom.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(
                        end = 18.dp,
                        bottom = 8.dp
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Bottom
            ) {
                Row(verticalAlignment = Alignment.Bottom) {
                    // Divides by ten and shows one decimal, so 85 gives "8.5", 80 gives "8.0" and
                    // 5 gives "0.5". String.format uses the default locale, so the decimal
                    // separator follows it.
                    Text(
                        text = String.format("%.1f", discount / 10.0f),
                        modifier = Modifier.alignByBaseline(),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFFFF6148)
                    )

                    Box(modifier = Modifier.size(2.dp))

                    Text(
                        text = "折",
                        modifier = Modifier.alignByBaseline(),
                        fontSize = 12.sp,
                        color = Color(0xFFFF6148)
                    )
                }

                Box(modifier = Modifier.size(4.dp))

                Box(
                    modifier = Modifier
                        .size(
                            width = 78.dp,
                            height = 24.dp
                        )
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    Color(0xFFFF7760),
                                    Color(0xFFFF553C)
                                )
                            ), shape = RoundedCornerShape(22.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = renewText,
                        fontSize = 12.sp,
                        color = Color.White,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }

        // Fills the height and ends 105dp from the right edge with an 18dp width. It therefore
        // covers 105 to 123dp from the right, which is the first 18dp of the 123dp panel.
        Image(
            painter = painterResource(id = R.drawable.renew_card_edge),
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .fillMaxHeight()
                .padding(end = 105.dp)
                .width(18.dp),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )

        // The 137dp end padding is the 123dp panel plus a 14dp gap. It caps the description's
        // width, so its text cannot run under the panel.
        Column(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(
                    start = 16.dp,
                    end = 137.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            descriptionView.invoke()
        }

        // The close icon uses a different drawable from noDiscountRenewCard, but the same size,
        // corner shape and top-end placement.
        if (showClose) {
            Image(
                painter = painterResource(id = R.drawable.currency_close_icon1),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(16.dp)
                    .clickable(
                        onClick = { onCloseClick() }
                    )
                    .clip(RoundedCornerShape(topEnd = 8.dp, bottomStart = 8.dp)),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

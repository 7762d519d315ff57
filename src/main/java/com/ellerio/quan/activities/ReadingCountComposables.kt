/*
 * Builds a shareable reading card in Compose. It shows a header with the app name and date, then a
 * white panel holding the avatar and name, the reading count with thousands separators, optional
 * label chips, a favorite-group section picked from the counts, and a footer with a logo and a QR
 * code. ReadingCard renders all of it. It hands the label chips to StaggeredFlow, a custom
 * wrapping layout that uses gravityOffset to place each child vertically within its row. It hands
 * the favorite-group area to favGroup or favGroupEmpty. Every image comes from a Coil request with
 * hardware bitmaps turned off, so Coil decodes to regular software bitmaps.
 */
package com.ellerio.quan.activities

import android.view.Gravity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.ellerio.quan.R
import com.ellerio.quan.data.ReadingLabelBean
import io.reactivex.rxjava3.core.Observable
import qrcode.QrCodeBuilder
import app.compose.ui.AppColors
import display.DensityUtils

/**
 * Every value is derived from the parameters on each composition. A null labels list counts the
 * same as an empty one, and haveQuickThanked picks the thanked text only when it is exactly true,
 * so both null and false pick the other text.
 */
@Composable
internal fun ReadingCard(
    entity: ReadingCountEntity,
    haveQuickThanked: Boolean? = false,
    labels: List<ReadingLabelBean>? = null,
) {
    // hasLabels is true only for a non-null, non-empty list. When the chips are shown, the count
    // font shrinks from 40sp to 23sp, which leaves the panel room for them.
    val hasLabels = labels?.isNotEmpty() == true
    val numberFontSize = if (hasLabels) 23 else 40
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.theme_color)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The background is drawn first, so the Column below paints over it. FillBounds stretches
        // the image to the full card width without keeping its aspect ratio.
        Image(
            painter = painterResource(id = R.mipmap.ic_reading_card_bg),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillBounds,
        )
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Spacer(modifier = Modifier.size(27.dp))
            Text(
                text = stringResource(id = R.string.app_name),
                modifier = Modifier.padding(start = 25.dp),
                color = Color.White,
                fontSize = 36.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 53.5.sp,
            )
            Spacer(modifier = Modifier.size(7.5.dp))
            Text(
                text = entity.dateTime,
                modifier = Modifier
                    .padding(start = 25.dp)
                    .alpha(0.8f),
                color = Color.White,
                fontSize = 13.sp,
                lineHeight = 15.sp,
            )
            Spacer(modifier = Modifier.size(27.dp))
            // Modifier order matters here: padding comes before clip and background, so the white
            // rounded panel starts 16dp in from the sides and the bottom instead of filling the
            // card.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.size(25.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(modifier = Modifier.size(25.dp))
                    val url = entity.avatar
                    // The avatar is cropped to a circle twice, once by the Coil transformation and
                    // once by the CircleShape clip. The grey background is clipped with it and
                    // shows behind the painter until the image is drawn.
                    val avatarImageRequest = ImageRequest.Builder(LocalContext.current)
                        .data(url)
                        .scale(Scale.FILL)
                        .transformations(CircleCropTransformation())
                        .allowHardware(false)
                        .build()
                    val avatarPainter = rememberAsyncImagePainter(avatarImageRequest)
                    Image(
                        painter = avatarPainter,
                        contentDescription = "avatar",
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .background(AppColors.backgroundGrey),
                        contentScale = ContentScale.Crop,
                    )
                    Spacer(modifier = Modifier.size(10.dp))
                    Text(
                        text = entity.userName,
                        color = Color(0xFF1A1A1A),
                        fontSize = 16.sp,
                    )
                }
                Spacer(modifier = Modifier.size(32.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    Spacer(modifier = Modifier.size(25.dp))
                    Text(
                        text = if (haveQuickThanked == true) {
                            stringResource(id = R.string.share_reading_had_quick_thank)
                        } else {
                            stringResource(id = R.string.share_reading_no_quick_thank)
                        },
                        modifier = Modifier.alignByBaseline(),
                        color = Color(0xFF1A1A1A),
                        fontSize = 16.sp,
                    )
                    Spacer(modifier = Modifier.size(8.dp))

                    // 按三位一组加千分位逗号
                    val numbersPerUnit = 3
                    // Adds thousands separators by reversing the digits, grouping them by three,
                    // joining with commas and reversing back. For 1234567: reversed "7654321" is
                    // grouped as "765", "432", "1", joined as "765,432,1", then reversed to
                    // "1,234,567". blockingGet returns synchronously, because fromIterable is not
                    // given a scheduler. A count of 0 gives "0".
                    val spliterator = Observable.fromIterable("${entity.readingCount}".toList().reversed())
                        .buffer(numbersPerUnit)
                        .map { it.joinToString("") }
                        .toList()
                        .blockingGet()
                        .joinToString(",")
                        .reversed()
                    Text(
                        text = spliterator,
                        modifier = Modifier.alignByBaseline(),
                        color = Color(0xFF16B998),
                        fontSize = numberFontSize.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                    Text(
                        text = stringResource(id = R.string.unit_word),
                        modifier = Modifier.alignByBaseline(),
                        color = Color(0xFF1A1A1A),
                        fontSize = 16.sp,
                    )
                }
                // With labels, a divider, a title and the chip flow fill this space. Without them,
                // a fixed 48dp gap keeps the sections below apart.
                if (hasLabels) {
                    Column(
                        modifier = Modifier.padding(horizontal = 25.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Spacer(modifier = Modifier.size(27.dp))
                        Divider(
                            color = colorResource(id = R.color.color_D9D9D9),
                            thickness = 0.5.dp,
                        )
                        Spacer(modifier = Modifier.size(24.dp))
                        Text(
                            text = stringResource(id = R.string.title_common_labels),
                            color = colorResource(id = R.color.text_gray),
                            fontSize = 14.sp,
                        )
                        Spacer(modifier = Modifier.size(11.dp))
                        // The chips wrap into rows inside the 25dp-padded column, minus a further
                        // 17dp at the end. The rows are 8dp apart, and the horizontal spacing is
                        // left at 0.
                        StaggeredFlow(
                            modifier = Modifier.padding(end = 17.dp),
                            verticalSpacing = 8.dp,
                        ) {
                            labels?.forEach {
                                Text(
                                    text = it.label,
                                    modifier = Modifier
                                        .background(
                                            color = colorResource(id = R.color.theme_color_light),
                                            shape = RoundedCornerShape(4.dp),
                                        )
                                        .padding(horizontal = 10.dp, vertical = 6.dp),
                                    color = colorResource(id = R.color.theme_color),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.size(24.dp))
                } else {
                    Spacer(modifier = Modifier.size(48.dp))
                }
                when {
                    // The branches are tested in order and the first match wins. With readingCount
                    // 0 and favGroupReadingCount 3, the empty view is shown. If no branch matches,
                    // for example when favGroupReadingCount is negative, nothing is drawn here and
                    // the 30dp spacer follows directly.
                    entity.readingCount == 0 -> {
                        favGroupEmpty()
                    }
                    entity.favGroupReadingCount > 0 -> {
                        favGroup(entity)
                    }
                    // This branch covers a positive reading count with no favorite-group readings.
                    // It shows only a placeholder image, pushed 79dp down and centered
                    // horizontally.
                    entity.readingCount > 0 && entity.favGroupReadingCount == 0 -> {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Spacer(modifier = Modifier.size(79.dp))
                            Image(
                                painter = painterResource(id = R.mipmap.ic_reading_no_favorite),
                                contentDescription = null,
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.size(30.dp))
                // The footer has a fixed height of 83dp. The logo column fills that height, so
                // Arrangement.Center centers the logo and the description row vertically within
                // it.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(83.dp)
                        .background(Color(0xFFFAFBFC)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(modifier = Modifier.size(30.dp))
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier.fillMaxHeight(),
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.ic_logo_150_31),
                            contentDescription = null,
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = stringResource(id = R.string.share_reading_short_desc),
                                color = colorResource(id = R.color.text_black),
                                fontSize = 12.sp,
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                            Image(
                                painter = painterResource(id = R.mipmap.ic_big_v),
                                contentDescription = null,
                            )
                        }
                    }
                    // The weighted spacer takes all the spare width, which pushes the QR code to
                    // the right edge before the last 30dp spacer.
                    Spacer(modifier = Modifier.weight(1f))
                    // The QR bitmap is generated synchronously from qrCodeUrl in grey on white. It
                    // is not remembered, so it is rebuilt each time this body recomposes. Coil
                    // then draws the bitmap through the same painter path as the remote images.
                    val bitmap = QrCodeBuilder.create(entity.qrCodeUrl)
                        .setColors(AppColors.grey.toArgb(), AppColors.white.toArgb())
                        .generatePlain()
                    val qrCodeImageRequest = ImageRequest.Builder(LocalContext.current)
                        .data(bitmap)
                        .allowHardware(false)
                        .build()
                    val qrCodePainter = rememberAsyncImagePainter(qrCodeImageRequest)
                    Image(
                        painter = qrCodePainter,
                        contentDescription = null,
                        modifier = Modifier.size(50.dp),
                    )
                    Spacer(modifier = Modifier.size(30.dp))
                }
            }
        }
    }
}

/**
 * Places children left to right and starts a new row when the next child would pass
 * constraints.maxWidth. Each row is as tall as its tallest child. The total height is the sum of
 * the row heights plus one vertical gap between each pair of rows, and the width reported is
 * always maxWidth. Only gravity equal to exactly Gravity.CENTER or Gravity.BOTTOM moves children
 * vertically. Any other value, including combined flags, keeps them at the top of the row.
 */
@Composable
fun StaggeredFlow(
    modifier: Modifier = Modifier,
    horizontalSpacing: androidx.compose.ui.unit.Dp = 0.dp,
    verticalSpacing: androidx.compose.ui.unit.Dp = 0.dp,
    // gravity 取 android.view.Gravity 的取值，决定子项在行内的纵向位置
    gravity: Int = Gravity.START,
    content: @Composable () -> Unit,
) {
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints,
            ): MeasureResult {
                // 每行的列表与各行的最大高度
                val listOfRowTops = mutableListOf<Int>()
                val listOfRowSpaces = mutableListOf<List<Placeable>>()

                // 状态位
                var rowSpace = mutableListOf<Placeable>()
                var rowSpaceWidth = 0
                var rowSpaceHeight = 0
                var totalNeedHeight = 0

                // 第一遍：分行
                measurables.forEachIndexed { index, measurable ->
                    val placeable = measurable.measure(constraints)
                    val w = placeable.width
                    val h = placeable.height
                    // The check compares the row's width plus the candidate's width with the
                    // limit. Example with maxWidth 300, zero spacing and widths 120, 120, 120: the
                    // row grows to 120 and then 240. The third child would reach 360, so the row
                    // closes with two children and a new row starts at width 120.
                    if (rowSpaceWidth + w > constraints.maxWidth) {
                        // 换行
                        listOfRowTops.add(rowSpaceHeight)
                        listOfRowSpaces.add(rowSpace)
                        rowSpace = mutableListOf()

                        // A gap is added only when a row closes by wrapping, so the last row gets
                        // no trailing gap. Example: rows 30px and 40px tall with verticalSpacing
                        // 8dp at density 2 (16px) give 30 + 16 + 40 = 86px.
                        totalNeedHeight += rowSpaceHeight + verticalSpacing.toPx().toInt()
                        rowSpaceHeight = h
                        rowSpaceWidth = w
                    } else {
                        // The spacing is skipped only for index 0. After a wrap, the wrap branch
                        // sets the first child of the new row directly as w, so no row begins with
                        // a gap.
                        rowSpaceWidth += w + if (index == 0) 0 else horizontalSpacing.toPx().toInt()
                        rowSpaceHeight = maxOf(rowSpaceHeight, h)
                    }
                    rowSpace.add(placeable)
                    // The last child closes the final row. With no children this never runs, so
                    // there are no rows and the height stays 0.
                    if (index == measurables.size - 1) {
                        totalNeedHeight += rowSpaceHeight
                        listOfRowTops.add(rowSpaceHeight)
                        listOfRowSpaces.add(rowSpace)
                    }
                }

                // 第二遍：定位
                return layout(constraints.maxWidth, totalNeedHeight) {
                    // This is the running top edge of the current row. It advances by the row
                    // height plus the same pixel gap used in measuring, so the rows fill exactly
                    // totalNeedHeight.
                    var startTopHeight = 0
                    listOfRowSpaces.forEachIndexed { rowIndex, row ->
                        val lineHeight = listOfRowTops[rowIndex]
                        var x = 0
                        row.forEach { p ->
                            val y = startTopHeight + gravityOffset(gravity, lineHeight, 0, p.height)
                            p.placeRelative(x, y)
                            // x advances by the child's width plus the horizontal spacing, which
                            // resets for each row. placeRelative mirrors these positions in
                            // right-to-left layouts.
                            x += p.width + horizontalSpacing.toPx().toInt()
                        }
                        startTopHeight += lineHeight + verticalSpacing.toPx().toInt()
                    }
                }
            }
        },
    )
}

/**
 * Returns top plus the child's offset inside a row of height lineHeight. With lineHeight 40 and
 * childHeight 24, CENTER gives 8, BOTTOM gives 16, and other values give top. Integer division
 * rounds odd gaps down: 40 - 25 = 15 gives 7 for CENTER.
 */
private fun gravityOffset(gravity: Int, lineHeight: Int, top: Int, childHeight: Int): Int {
    var offsetY = top
    when (gravity) {
        Gravity.CENTER -> offsetY += (lineHeight - childHeight) / 2
        Gravity.BOTTOM -> offsetY += (lineHeight - childHeight)
        // 其他取值使用行的起始Y坐标（即offsetY）
    }
    return offsetY
}

/**
 * Shows the favorite group's cover, name and reading-count badge. ReadingCard calls it only when
 * readingCount is non-zero and favGroupReadingCount is positive.
 */
@Composable
fun favGroup(entity: ReadingCountEntity) {
    val ctx = LocalContext.current
    Column(
        modifier = Modifier.padding(start = 25.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.title_fav_group),
            fontSize = 14.sp,
            color = AppColors.nearBlack,
        )
        Spacer(modifier = Modifier.size(15.dp))
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // The cover is rounded twice, once by Coil with a radius from DensityUtils.dpToPx(ctx,
            // 6) and once by the 6dp clip on the Image. The grey rounded background shows until
            // the image is drawn.
            val favGroupCoverRequest = ImageRequest.Builder(ctx)
                .data(entity.favGroupCoverUrl)
                .allowHardware(false)
                .transformations(RoundedCornersTransformation(DensityUtils.dpToPx(ctx, 6).toFloat()))
                .build()
            val favGroupCoverPainter = rememberAsyncImagePainter(favGroupCoverRequest)
            Image(
                painter = favGroupCoverPainter,
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .background(AppColors.backgroundGrey, RoundedCornerShape(6.dp))
                    .clip(RoundedCornerShape(6.dp)),
            )
            Spacer(modifier = Modifier.size(10.dp))
            // The column is fixed at 40dp to match the cover. The weighted Spacer takes all the
            // free height, so SpaceEvenly has nothing left to spread: the name sits at the top and
            // the badge at the bottom.
            Column(
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.height(40.dp),
            ) {
                Text(
                    text = entity.favGroupName,
                    fontSize = 13.sp,
                    color = AppColors.nearBlack,
                )
                Spacer(modifier = Modifier.weight(1f))
                Box(
                    modifier = Modifier
                        .background(Color(0x1416B998), shape = RoundedCornerShape(9.dp))
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                ) {
                    // favGroupReadingCount is passed as the format argument of the string
                    // resource, so the count is formatted into the text.
                    Text(
                        text = stringResource(id = R.string.reading_fav_group_reading, entity.favGroupReadingCount),
                        modifier = Modifier.align(Alignment.Center),
                        color = AppColors.primaryGreen,
                        fontSize = 10.sp,
                    )
                }
            }
        }
    }
}

/**
 * Shows the favorite-group title and a no-favorites message. ReadingCard picks this view whenever
 * readingCount is 0, whatever favGroupReadingCount holds.
 */
@Composable
fun favGroupEmpty() {
    Column(
        modifier = Modifier.padding(start = 25.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.title_fav_group),
            fontSize = 13.sp,
            color = AppColors.nearBlack,
        )
        Spacer(modifier = Modifier.size(25.dp))
        Text(
            text = stringResource(id = R.string.no_any_favorite_group),
            fontSize = 12.sp,
            color = AppColors.silverGrey,
        )
    }
}

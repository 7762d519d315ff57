/*
 * Shows a topic's attached images: nothing for an empty list, one image sized by its aspect ratio
 * through SingleImage, or several images in a grid through GridImages. GridImages measures the
 * available width, works out a square side that fits three cells and two 5.dp gaps per row, and
 * passes row slices to RowImages, which places SquareImage cells with 5.dp spacers between them.
 * Every image loads asynchronously with crop scaling and shows a grey color while loading, on
 * error, or when the url is null.
 */
package app.video

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.ui.AppColors
import coil.compose.AsyncImage
import kotlin.math.ceil
import kotlin.math.min

/**
 * 话题配图相关的工具。
 *
 * */

@Composable
fun TopicImages(
    modifier: Modifier = Modifier,
    entities: List<ImageMapper>,
) {
    if (entities.isEmpty()) {
        return // 不显示
    }
    if (entities.size == 1) {
        // 只有1张图
        SingleImage(modifier, entities[0])
    } else {
        // 有多张图
        GridImages(modifier, entities)
    }
}

//==================================================================================================

/**
 * 包含多张图片的，使用九宫格显示。
 *
 * @param entities 要显示的图片
 */
@Composable
fun GridImages(
    modifier: Modifier = Modifier,
    entities: List<ImageMapper>,
) {
    BoxWithConstraints(modifier) {
        val divider = 5.dp

        // Three cells and two gaps fill the width exactly; with maxWidth 320.dp each side is (320
        // - 10) / 3 ≈ 103.3.dp.
        val size = (maxWidth - divider * 2) / 3 // 图片正方形的边长

        // 一整排的图片
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
        ) {
            // Four images go into two rows of two; the general branch below would lay them out as
            // 3 and then 1.
            if (entities.size == 4) {
                // 4张图时排成两排，每排2张

                // 第一排
                RowImages(
                    entities = entities.subList(0, 2), // 2张图片
                    size = size,
                )
                Spacer(Modifier.height(divider))

                // 第二排
                RowImages(
                    entities = entities.subList(2, entities.size),
                    size = size,
                )
            } else {
                // Row count is rounded up, so 7 images give ceil(7 / 3) = 3 rows.
                val rows = ceil(entities.size.toFloat() / 3).toInt()

                for (index in 0 until rows) {
                    val down = index * 3
                    // The min keeps the slice end inside the list; for 7 images, row 2 slices [6,
                    // 7) and holds one image.
                    val top = min(down + 3, entities.size)
                    val imageGroup = entities.subList(down, top)

                    RowImages(
                        entities = imageGroup,
                        size = size,
                    )
                    // Gaps go only between rows, so none is added below the last row.
                    if (index != rows - 1) {
                        // 第[rows]行的时候，就不需要间隔Spacer了
                        Spacer(Modifier.height(divider))
                    }
                }
            }
        }
    }
}

@Composable
fun RowImages(
    entities: List<ImageMapper>,
    size: Dp,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // For an empty list lastIndex is -1 and the loop body never runs.
        val last = entities.lastIndex
        for (index in entities.indices) {
            val image: ImageMapper = entities[index]
            SquareImage(image, size)

            if (index != last) {
                // 不是最后一个，就有间隔显示
                Spacer(Modifier.size(5.dp))
            }
        }
    }
}

//==================================================================================================

/**
 * 以[size]为边长的正方形图片，裁剪显示。
 */
@Composable
fun SquareImage(
    entity: ImageMapper,
    size: Dp,
) {
    // Crop fills the whole square without distortion and cuts off whatever overflows.
    AsyncImage(
        model = entity.url(),
        contentDescription = null,
        modifier = Modifier.size(size),
        contentScale = ContentScale.Crop,
        placeholder = ColorPainter(AppColors.backgroundGrey),
        error = ColorPainter(AppColors.backgroundGrey),
        fallback = ColorPainter(AppColors.backgroundGrey),
    )
}

@Composable
fun SingleImage(
    modifier: Modifier = Modifier,
    entity: ImageMapper,
) {
    // Ratio is width / height; a zero height counts as 1 (square) instead of being divided by. A
    // zero width with a nonzero height gives 0, which is superLong.
    val ratio = if (entity.height() == 0) 1f else entity.width().toFloat() / entity.height()

    val ratioD = ratio.toDouble()

    val superLong = ratio < 0.333
    // A ratio of exactly 1 matches none of these flags and falls to the square else branch.
    val tooShort = (ratio >= 0.333 && ratio < 1)

    val superWide = ratio > 4 // 超宽
    // The range is inclusive, so ratios of exactly 2 and exactly 4 count as tooWide, not
    // wideScreen or superWide.
    val tooWide = (ratioD in 2.0..4.0) // 过宽

    val wideScreen = (ratio > 1 && ratio < 2)

    BoxWithConstraints(modifier) {
        val maxWidth = maxWidth

        // 图片显示的宽高，根据宽高比决定
        val (boxWidth, boxHeight) = when {
            superLong -> {
                Pair(
                    60.dp,
                    180.dp,
                )
            }

            // The height is fixed at 180.dp and the width scales, e.g. ratio 0.5 gives 90.dp ×
            // 180.dp.
            tooShort -> {
                Pair(
                    180.dp * ratio,
                    180.dp,
                )
            }

            superWide -> {
                Pair(
                    maxWidth,
                    72.dp,
                )
            }

            // Full width, with the height kept to the ratio, e.g. 300.dp wide at ratio 2.5 gives
            // 120.dp high.
            tooWide -> {
                Pair(
                    maxWidth,
                    maxWidth / ratio,
                )
            }

            // The width is fixed at 180.dp and the height shrinks, e.g. ratio 1.5 gives 180.dp ×
            // 120.dp.
            wideScreen -> {
                Pair(
                    180.dp,
                    180.dp / ratio,
                )
            }

            else -> {
                Pair(
                    180.dp,
                    180.dp,
                )
            }
        }

        // The heightIn cap sits outside size, so the tooWide height is clamped to 144.dp; 400.dp
        // wide at ratio 2 asks for 200.dp but gets 144.dp.
        AsyncImage(
            model = entity.url(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.heightIn(max = if (tooWide) 36.dp * 4 else Dp.Unspecified)
                .size(
                    width = boxWidth,
                    height = boxHeight
                ),
            placeholder = ColorPainter(AppColors.backgroundGrey),
            error = ColorPainter(AppColors.backgroundGrey),
            fallback = ColorPainter(AppColors.backgroundGrey),
        )
    }
}

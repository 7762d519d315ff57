/*
 * Two 44dp-tall Compose toolbars, each with a back icon that calls onNavigationClick. AppToolbar
 * stacks layers in a Box: a title centered across the full width, the back icon at the start, and
 * a trailing action at the end. Because these layers overlap, the title position does not depend
 * on how wide the icon or the action is. LongTitleAppToolbar instead lays out a Row, so its
 * left-aligned title only gets the width left between the icon and a trailing slot.
 */
package app.compose.ui

import com.ellerio.quan.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.FrontColorAlphaPressIndication

/**
 * A non-null title replaces titleContent, and a non-null actionText replaces actionContent. So
 * each slot lambda is composed only when its matching string is null.
 */
@Composable
fun AppToolbar(
    title: String? = null,
    titleContent: @Composable () -> Unit = {},
    backgroundColor: Color = AppColors.backgroundGrey,
    actionText: String? = null,
    actionContent: @Composable () -> Unit = {},
    onActionClick: () -> Unit = {},
    onNavigationClick: () -> Unit = {},
    contentColor: Color = AppColors.charcoal,
) {
    // Children draw in declaration order, later ones on top. The icon and action therefore sit
    // above the title layer and receive touches first.
    Box(
        Modifier
            .background(backgroundColor)
            .fillMaxWidth()
            .height(44.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // This layer fills the whole bar, so the title centers on the full width. An ellipsized
        // title can extend under the icon and action areas.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            if (title != null) Text(
                title,
                color = contentColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            ) else {
                titleContent()
            }
        }
        // The touch target is 44dp wide and the bar's full 44dp height. ContentScale.Inside only
        // scales the drawable down, so a small icon stays its intrinsic size in the middle.
        Image(
            painter = painterResource(R.drawable.icon_back),
            contentDescription = null,
            contentScale = ContentScale.Inside,
            modifier = Modifier
                .fillMaxHeight()
                .width(44.dp)
                .clickable(onClick = onNavigationClick)
        )
        // clickable comes after fillMaxHeight but before wrapContentHeight and padding. This keeps
        // the touch area at full bar height, including the 20dp end padding, while the text itself
        // centers vertically. The remembered interaction source keeps press state across
        // recompositions.
        if (actionText != null) Text(
            actionText,
            modifier = Modifier
                .fillMaxHeight()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = FrontColorAlphaPressIndication(backgroundColor),
                    onClick = { onActionClick() }
                )
                .wrapContentHeight()
                .align(Alignment.CenterEnd)
                .padding(end = 20.dp),
            textAlign = TextAlign.Center,
            color = AppColors.grayBlue,
            fontSize = 15.sp
        ) else Box(
            Modifier
                .wrapContentHeight()
                .align(Alignment.CenterEnd)
                .widthIn(min = 0.dp, max = 100.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Custom action content is capped at 100dp wide and pinned to the end.
            actionContent()
        }
    }
}

/**
 * Both the title and the trailing content are always composed here; there is no string-or-slot
 * choice.
 */
@Composable
fun LongTitleAppToolbar(
    title: String = "",
    backgroundColor: Color = AppColors.backgroundGrey,
    content: @Composable () -> Unit = {},
    onNavigationClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .background(backgroundColor)
            .fillMaxWidth()
            .height(44.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.icon_back),
            contentDescription = null,
            contentScale = ContentScale.Inside,
            modifier = Modifier
                .fillMaxHeight()
                .width(44.dp)
                .clickable(onClick = onNavigationClick)
        )
        // The Row measures unweighted children first, so weight(1f) gives the title whatever width
        // remains. For example, a 360dp bar with a full 100dp slot leaves 360 − 44 − 12 − 100 =
        // 204dp before ellipsis.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                title,
                color = AppColors.charcoal,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }

        // size also sets a 12dp height, which fits within the 44dp row and only adds a horizontal
        // gap.
        Spacer(modifier = Modifier.size(12.dp))

        Box(
            Modifier
                .wrapContentHeight()
                .widthIn(min = 0.dp, max = 100.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Content gets 0 to 100dp of width, which bounds how much it can take from the title.
            content()
        }
    }
}

/*
 * Renders one tappable feature row from a FeatureEntity. The row is a rounded card with a press
 * highlight, holding an optional icon, a title with an optional subtitle, an optional description,
 * and then either a small text button or a right arrow. An optional badge is laid over the card's
 * top-right corner. Tapping the card calls onItemClick, and the button, present only when btnTitle
 * is set, calls onBtnClick. Each nullable field of the entity decides whether its piece is drawn.
 */
package app.compose.group

import com.ellerio.quan.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.BackgroundColorPressIndication
import app.compose.ui.AppColors

@Composable
fun SingleFeatureEntry(entity: FeatureEntity) {
    val title = entity.title
    val icon = entity.icon
    val badge = entity.badge
    val description = entity.description
    val subtitle = entity.subtitle
    val onBtnClick = entity.onBtnClick
    val btnTitle = entity.btnTitle
    val onItemClick = entity.onItemClick
    // Box stacks its children, so the badge added after the Row can align TopEnd and draw over the
    // card.
    Box(
        modifier = Modifier.background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // Remembered so the same source survives recomposition and the press state driving the
        // indication is not lost.
        val interactionSource = remember { MutableInteractionSource() }
        // Modifier order matters: the first padding sits outside clip and clickable, so the card
        // is inset 16dp sideways and 8dp vertically (55dp tall out of 71dp). The second horizontal
        // padding lies inside, keeping content 12dp from the card's rounded edge.
        Row(
            modifier = Modifier.fillMaxWidth()
                .height(71.dp)
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .clip(RoundedCornerShape(6.dp))
                .clickable(
                    interactionSource = interactionSource,
                    indication = BackgroundColorPressIndication(
                        backgroundColor = Color(0XFFF5F6F7),
                        pressColor = Color(0XFFEEEEEE)
                    ),
                    onClick = onItemClick
                )
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (icon != null) {
                Image(
                    modifier = Modifier.size(20.dp),
                    painter = icon, contentDescription = null
                )
            }
            // This 6dp gap is drawn even when the icon is null.
            Box(modifier = Modifier.size(6.dp))
            // weight(1f) takes the width left after the fixed-size pieces, so this column is what
            // shrinks, and the single-line title ellipsizes.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = AppColors.nearBlack,
                    fontSize = 15.sp,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
                if (subtitle != null) {
                    Box(modifier = Modifier.size(2.dp))
                    Text(
                        text = subtitle,
                        color = Color(0X7F060313),
                        fontSize = 12.sp
                    )
                }
            }

            // requiredSize keeps the 5dp gap even under tighter incoming constraints.
            Box(modifier = Modifier.requiredSize(5.dp))
            if (description != null) {
                Text(
                    text = description,
                    color = Color(0XFFB3B3B3),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Right
                )
                // This 8dp gap exists only when a description is shown.
                Box(modifier = Modifier.requiredSize(8.dp))
            }
            if (btnTitle != null) {
                // Because remember sits inside the branch, the source is dropped when btnTitle
                // becomes null and recreated when it returns.
                val btnInteractionSource = remember { MutableInteractionSource() }
                // The background is applied before the padding, so the white pill surrounds the
                // 10dp by 4dp padding around the text. indication = null gives the button no press
                // feedback.
                Text(
                    modifier = Modifier.background(Color.White, RoundedCornerShape(14.dp))
                        .clickable(
                            interactionSource = btnInteractionSource,
                            indication = null,
                            onClick = onBtnClick
                        )
                        .wrapContentSize()
                        .padding(10.dp, 4.dp, 10.dp, 4.dp),
                    text = btnTitle,
                    color = Color(0XFF567895),
                    fontSize = 12.sp,
                )
            } else {
                // The arrow is drawn only when there is no button.
                Image(
                    modifier = Modifier.requiredSize(12.dp),
                    painter = painterResource(id = R.mipmap.ic_arrow_right),
                    contentDescription = null,
                )
            }
        }
        // The card starts 8dp from the top and ends 16dp from the right. Top 6dp and end 14dp
        // therefore push the badge 2dp past both edges. Its bottom-start corner stays square.
        if (badge != null) {
            Text(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 6.dp, end = 14.dp)
                    .background(
                        color = Color(0XFFF57F59),
                        shape = RoundedCornerShape(
                            topStart = 8.dp,
                            topEnd = 8.dp,
                            bottomStart = 0.dp,
                            bottomEnd = 8.dp
                        )
                    )
                    .padding(horizontal = 5.dp, vertical = 1.dp),
                text = badge,
                color = Color.White,
                fontSize = 10.sp
            )
        }
    }
}

/*
 * Draws one feature card from a FeatureEntity as a rounded tile that fills the width, is 86dp tall
 * and calls the entity's onItemClick when tapped outside its optional button. Box children stack
 * in declaration order: the arrow, the optional icon and the optional badge are painted first,
 * then the text Column, which covers the whole tile, is painted over them. Each optional part
 * appears only when its entity field is non-null.
 */
package app.compose.group

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.BackgroundColorPressIndication
import app.compose.ui.AppColors
import com.ellerio.quan.R

@Composable
fun MultipleFeatureEntry(entity: FeatureEntity) {
    // Clipping comes first in the chain, so the indication's press colour and all children stay
    // inside the 6dp rounded corners. The remembered interaction source keeps press state across
    // recompositions.
    return Box(
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .fillMaxWidth()
            .height(86.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = BackgroundColorPressIndication(
                    pressColor = Color(0xFFEEEEEE),
                    backgroundColor = Color(0xFFF5F6F7),
                ),
                onClick = { entity.onItemClick() }
            ),
        contentAlignment = Alignment.TopStart,
        content = {
            Image(
                painter = painterResource(id = R.mipmap.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = 12.dp,
                        end = 8.dp,
                    )
                    .requiredSize(12.dp)
            )
            when {
                // When icon is null, nothing is drawn in the bottom-end corner.
                entity.icon != null -> {
                    Image(
                        painter = entity.icon!!,
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .size(40.dp)
                    )
                }
            }
            when {
                entity.badge != null -> {
                    // The white background, the 1dp start and top padding and then the orange
                    // background paint a thin white edge on the badge's top and left sides. That
                    // edge shows where the badge overlaps the icon at the bottom end.
                    Text(
                        text = entity.badge,
                        color = Color.White,
                        fontSize = 10.sp,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .background(Color.White, RoundedCornerShape(topStart = 6.dp))
                            .padding(start = 1.dp, top = 1.dp)
                            .background(Color(0xFFF57F59), RoundedCornerShape(topStart = 6.dp))
                            .padding(
                                horizontal = 5.dp,
                                vertical = 1.dp,
                            )
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(
                        start = 12.dp,
                        top = 8.dp,
                        bottom = 8.dp,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The 28dp end padding keeps the title clear of the arrow, which takes 8dp of
                // padding plus 12dp of image at the top end. A title longer than titleMaxLines
                // lines ends in an ellipsis.
                Text(
                    text = entity.title,
                    color = AppColors.nearBlack,
                    fontSize = 13.sp,
                    modifier = Modifier.padding(end = 28.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = entity.titleMaxLines,
                )
                when {
                    entity.subtitle != null -> {
                        // This 2dp box acts as a fixed vertical gap between the title and the
                        // subtitle.
                        Box(modifier = Modifier.requiredSize(2.dp))
                        Text(
                            text = entity.subtitle,
                            color = colorResource(R.color.feature_entry_note),
                            fontSize = 12.sp,
                        )
                    }
                }
                when {
                    entity.btnTitle != null -> {
                        // The weighted spacer takes all leftover height in the 86dp column, which
                        // pushes the button and any description down to the bottom padding. If the
                        // content above already fills the column, the spacer gets zero height.
                        Spacer(modifier = Modifier.weight(1f))
                        // Adds a fixed 8dp gap above the button on top of whatever the spacer
                        // provides.
                        Box(modifier = Modifier.requiredSize(8.dp))
                        // The button's own clickable consumes the tap, so pressing it calls
                        // onBtnClick instead of onItemClick, and it shows no press feedback. The
                        // white rounded background comes before the padding, so it covers the
                        // text's 10dp by 4dp padding.
                        Text(
                            text = entity.btnTitle,
                            color = Color(0xFF567895),
                            fontSize = 12.sp,
                            modifier = Modifier
                                .background(Color.White, RoundedCornerShape(14.dp))
                                .clickable(
                                    onClick = entity.onBtnClick,
                                    indication = null,
                                    interactionSource = remember { MutableInteractionSource() }
                                )
                                .wrapContentSize()
                                .padding(
                                    start = 10.dp,
                                    top = 4.dp,
                                    end = 10.dp,
                                    bottom = 4.dp,
                                )
                        )
                    }
                }
                when {
                    // Without a button there is no weighted spacer, so the description sits
                    // directly under the title or subtitle rather than at the bottom.
                    entity.description != null -> {
                        Box(modifier = Modifier.requiredSize(2.dp))
                        Text(
                            text = entity.description,
                            color = colorResource(R.color.feature_entry_note),
                            fontSize = 12.sp,
                            modifier = Modifier.padding(end = 28.dp),
                        )
                    }
                }
            }
        }
    )
}

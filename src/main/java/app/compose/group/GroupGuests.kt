/*
 * Draws a guest card: a 60dp rounded background image with an optional diamond badge, beside the
 * entity's name, a row of overlapping avatars and a tappable label. GroupGuestInfo reads
 * everything it shows from one UserCardInfo and passes the avatar URL list to GroupGuests, which
 * stacks the avatars. The label row is the only interactive part and forwards taps to the caller's
 * onClick, which defaults to a no-op.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.BackgroundColorPressIndication
import app.compose.ui.GroupBackgroundImage
import app.compose.ui.SimpleImage

@Composable
fun GroupGuestInfo(entity: UserCardInfo, onClick: () -> Unit = {}) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // Clipping the Box rounds the corners of both the background and the badge, so the badge's
        // outer corner follows the card's curve.
        Box(modifier = Modifier.clip(RoundedCornerShape(12.dp)), contentAlignment = Alignment.TopStart) {
            GroupBackgroundImage(
                modifier = Modifier.size(60.dp),
                entity.background
            )
            if (entity.isShowDiamond) {
                // Only the top-start corner is rounded, so the badge sits flush in the
                // bottom-right corner; the 4dp padding leaves a 12dp icon inside the 20dp square.
                Image(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(20.dp)
                        .clip(RoundedCornerShape(topStart = 8.dp))
                        .background(Color(0xFFFFA042))
                        .padding(4.dp),
                    painter = painterResource(id = R.drawable.icon_diamond),
                    contentDescription = null
                )
            }
        }
        // Empty 12dp boxes act as fixed gaps between siblings here and below.
        Box(modifier = Modifier.size(12.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A fixed 180dp width with one unwrapped line makes long names end in an ellipsis
            // instead of widening the card.
            Text(
                text = entity.name,
                modifier = Modifier.width(180.dp),
                color = Color.White,
                fontSize = 18.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
            Box(modifier = Modifier.size(12.dp))
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                GroupGuests(entity.avatars)
                Box(modifier = Modifier.size(12.dp))
                // The interaction source is remembered so it survives recomposition, and it is
                // shared with clickable so the custom indication receives the press states.
                val remember = remember { MutableInteractionSource() }
                // Modifier order matters: clipping before clickable keeps the press background
                // inside the rounded shape, and padding after clickable makes the padded area both
                // tappable and tinted.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .clickable(
                            interactionSource = remember,
                            indication = BackgroundColorPressIndication(
                                backgroundColor = Color.Black.copy(alpha = 0.16F),
                                pressColor = Color.Black.copy(alpha = 0.3F)
                            )
                        ) {
                            onClick()
                        }
                        .padding(horizontal = 10.dp, vertical = 3.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(text = "去提问", color = Color.White, fontSize = 12.sp)
                    Box(modifier = Modifier.size(5.dp))
                    Image(
                        modifier = Modifier.size(width = 6.dp, height = 10.dp),
                        painter = painterResource(id = R.drawable.icon_arrow_right),
                        contentDescription = null
                    )
                }
            }
        }
    }
}

@Composable
fun GroupGuests(users: List<String>) {
    // Later children of the Box draw on top of earlier ones, so each avatar overlaps the one
    // before it. An empty list draws nothing.
    Box(contentAlignment = Alignment.TopStart) {
        // Avatars overlap, each shifted 14dp further to the right
        users.forEachIndexed { index, s ->
            SimpleImage(
                modifier = Modifier
                    .padding(start = (14 * index).dp)
                    .size(20.dp)
                    .clip(CircleShape)
                    .background(Color.White)
                    .padding(1.dp)
                    .clip(CircleShape),
                url = s
            )
        }
    }
}

/*
 * Draws a notification banner: a title that takes the spare width, a fixed gap, then a pill-shaped
 * button text whose tap passes the current Android Context to onClick. The Row's modifier chain
 * puts a white outer margin around a tinted rounded card with its own inner padding.
 */
package app.compose.group

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.BackgroundColorPressIndication

@Composable
fun NotificationItem(title: String, btnTitle: String, onClick: (Context) -> Unit = {}) {
    // Read here because LocalContext can only be read while composing, not inside the click
    // lambda.
    val context = LocalContext.current
    // Order matters: the first background also paints the outer 16/8 dp padding, fillMaxWidth then
    // fills inside it, and the second background draws the card inside that margin.
    Row(
        modifier = Modifier
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .background(Color(0xFFFFF5EF), RoundedCornerShape(4.dp))
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all width left after the gap and button, so a long title
        // wraps instead of pushing the button out.
        Text(text = title, color = Color(0xFFF57F59), fontSize = 14.sp, modifier = Modifier.weight(1f))
        // requiredSize keeps the 16 dp gap even if the incoming constraints are tighter.
        Box(modifier = Modifier.requiredSize(16.dp))
        // Clip comes before clickable so the press indication stays inside the rounded shape, and
        // padding comes after so it is part of the tap area; at the 24 dp minimum height a 12 dp
        // radius makes fully rounded ends.
        Text(
            text = btnTitle,
            color = Color.White,
            fontSize = 12.sp,
            modifier = Modifier
                .defaultMinSize(minHeight = 24.dp)
                .clip(RoundedCornerShape(12.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = BackgroundColorPressIndication(
                        Color(0xFFF57F59),
                        Color(0xFFE37855)
                    ),
                    onClick = { onClick(context) }
                )
                .padding(horizontal = 10.dp, vertical = 3.dp)
                .wrapContentSize()
        )
    }
}

/*
 * Draws a warning banner in two overloaded forms, each a white strip with a pale rounded box
 * holding an orange title. The first adds a pill-shaped button as its only clickable part. The
 * second makes the whole pale box clickable without a ripple, and can show a small trailing image.
 * Both pass the current Context to the click callback.
 */
package app.compose.group

import com.ellerio.quan.R
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun WarningItem(title: String, buttonString: String, onItemClick: (Context) -> Unit) {
    // Read during composition so the click lambda can hand it to onItemClick later.
    val context = LocalContext.current

    // Modifier order matters: the white background comes before the 16/8dp padding, so it also
    // paints that margin. The pale background then fills only the inner area, and the last 10dp
    // pads the content inside it.
    Row(
        modifier = Modifier
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .background(color = Color(0xFFFFF5EF), shape = RoundedCornerShape(4.dp))
            .padding(10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = Color(0xFFF57F59),
            fontSize = 14.sp,
        )

        // Pushes the button to the end of the row
        Box(
            modifier = Modifier
                .size(26.dp)
                .weight(1f)
        )

        // Because clickable comes after the 10/3dp padding, only the text area inside the pill
        // reacts to taps, while the background drawn earlier covers the whole pill.
        Text(
            text = buttonString,
            modifier = Modifier
                .background(
                    color = Color(0xFFF57F59),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(start = 10.dp, top = 3.dp, end = 10.dp, bottom = 3.dp)
                .clickable(
                    onClick = {
                        onItemClick(context)
                    }
                ),
            color = Color.White
        )
    }
}

/**
 * By default the icon is shown and a click does nothing.
 */
@Composable
fun WarningItem(title: String, showIcon: Boolean = true, onItemClick: (Context) -> Unit = {}) {
    val context = LocalContext.current

    // The clickable sits after the pale background but before the 10dp padding, so the whole pale
    // box, padding included, takes taps, and the white outer margin does not. A null indication
    // means no ripple appears.
    Row(
        modifier = Modifier
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .background(color = Color(0xFFFFF5EF), shape = RoundedCornerShape(4.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    onItemClick(context)
                }
            )
            .padding(all = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = Color(0xFFF57F59),
            fontSize = 14.sp,
        )

        // Without a weight spacer, Arrangement.Center keeps the title, 4dp gap and 6x10dp image
        // grouped in the middle of the row.
        if (showIcon) {
            Box(
                modifier = Modifier
                    .size(4.dp)
            )

            Image(
                modifier = Modifier
                    .size(width = 6.dp, height = 10.dp),
                painter = painterResource(R.drawable.alm_str_001),
                contentDescription = null
            )
        }
    }
}

/*
 * Draws a one-row profile header: a round avatar at the left, a 16dp gap, then a text column with
 * the owner's name and, if it is not blank, a smaller, dimmer description. Every part is laid out
 * inside the fixed 43dp row height.
 */
package com.ellerio.quan.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.ui.SimpleImage

@Composable
fun renderHeader(
    ownerAvatar: String,
    ownerName: String,
    ownerDesc: String
) {
    // The height is fixed at 43dp to match the avatar, so the text column's fillMaxHeight lays out
    // in a bounded 43dp band.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(43.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        // Clipping to CircleShape after the size step turns the 43dp square image into a circle.
        SimpleImage(
            modifier = Modifier
                .size(43.dp)
                .clip(CircleShape),
            url = ownerAvatar,
            false,
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ){
            Text(
                text = ownerName,
                color = Color(0xFFC5BCA9),
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // When the description is blank, both the spacer and the second line are skipped, so
            // the name sits alone, centred by the column's arrangement.
            if (ownerDesc.isNotBlank()){
                // The weighted spacer takes all leftover height, which pushes the name to the top
                // and the description to the bottom of the 43dp column.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = ownerDesc,
                    color = Color(0xFFC5BCA9).copy(alpha = 0.6f),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}

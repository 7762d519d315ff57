/*
 * Draws a full-width rounded banner that centres a title between two short hairline rules in one
 * row. The caller gives the title and may override the background colour, while the rule and text
 * colours are fixed here.
 */
package app.longimage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.ui.AppColors

@Composable
fun ScanView(title: String, color: Color = Color(0xff1f2024)) {
    // The row is fixed at 70dp tall, and centred arrangement keeps the rule-title-rule group in
    // the middle whatever the title length.
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(70.dp)
        .background(color, RoundedCornerShape(6.dp)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically) {
        // Each rule is fixed at 50dp and uses the shared green at 30% alpha, so a longer title
        // widens the group but never the rules.
        Divider(modifier = Modifier.width(50.dp),
            color = AppColors.primaryGreen.copy(alpha = 0.3f),
            thickness = Dp.Hairline)
        // The 16dp gaps on both sides keep the title evenly spaced between the rules.
        Spacer(modifier = Modifier.size(16.dp))
        Text(text = title,
            color = Color(0xcc16b998),
            fontSize = 14.sp)
        Spacer(modifier = Modifier.size(16.dp))
        Divider(modifier = Modifier.width(50.dp),
            color = AppColors.primaryGreen.copy(alpha = 0.3f),
            thickness = Dp.Hairline)
    }
}

/*
 * Shows one full-width row with a single-line caption at the start and a QR code for qrCodeUrl at
 * the end. The caption and its color, the QR background and the QR foreground can all be
 * overridden; when omitted, the caption comes from a string resource and the colors are fixed
 * gray, beige and black.
 */
package app.longimage

import com.ellerio.quan.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.ui.QrCodeImage

@Composable
fun QrCodeZone(
    qrCodeUrl: String,
    title: String = stringResource(R.string.share_local_title),
    textColor: Color = Color(0xff808080),
    painter: Painter = painterResource(R.drawable.cstac_icon),
    backgroundColor: Color = Color(0xffE3D8C1),
    qrColor:Color=Color.Black
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // maxLines = 1 keeps the caption on one line, so the 63dp QR image usually sets the
            // row height.
            Text(
                text = title,
                color = textColor,
                fontSize = 12.sp,
                maxLines = 1
            )
        }
        // This weighted spacer takes all width left after the caption and the QR image, which
        // pushes the QR image to the row's end edge.
        Spacer(modifier = Modifier.weight(1F))
        // The background is applied before the padding, so a 3dp frame of backgroundColor
        // surrounds the code; of the 63dp square, 57dp is left for the code itself.
        QrCodeImage(
            modifier = Modifier
                .size(63.dp)
                .background(backgroundColor, RoundedCornerShape(1.dp))
                .padding(3.dp),
            qrcodeUrl = qrCodeUrl,
            color = qrColor
        )
    }
}

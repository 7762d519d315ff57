/*
 * Renders a full-width dark panel for a LongImageEntity, stacking the owner header, a divider, the
 * entity's rich text inside a card, a scan tip and a QR code zone from top to bottom. The entity
 * is only read, and the composable keeps no state of its own.
 */
package app.longimage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.ui.CardContainer
import com.ellerio.quan.R
import com.ellerio.quan.fragments.renderHeader

@Composable
fun HidePanel(modifier: Modifier = Modifier, entity: LongImageEntity) {
    // Values are taken straight from the entity with no null or empty checks here, so how blank
    // text or a missing QR URL looks is up to the child composables.
    val title = entity.ownerName
    val avatar = entity.ownerAvatar
    val desc = entity.ownerDesc
    val content = entity.text
    val groupName = entity.groupName
    val like = entity.like
    val comment = entity.comment
    val images = entity.images
    val files = entity.files
    val qrCode = entity.qrCodeUrl

    // Fades from transparent into the panel background colour
    val gradient = Brush.verticalGradient(listOf(Color(0x28292E), Color(0xFF28292E)))

    // The caller's modifier is applied first, so its constraints come before the fill, background
    // and padding chained here. Because padding follows background, the padded margins are painted
    // in the panel colour.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = Color(0xFF28292E))
            .padding(start = 24.dp, top = 60.dp, end = 24.dp, bottom = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        renderHeader(avatar, title, desc)
        Spacer(modifier = Modifier.size(30.dp))
        LongImage3CommonDivider()
        Spacer(modifier = Modifier.size(30.dp))

        // The gradient ends in the same colour as the Column background, so the card's lower edge
        // blends into the panel.
        CardContainer(hide = true, background = gradient) {
            RichContentText(
                fontSize = 17.sp,
                color = Color(0xFFC5BCA9),
                richText = content,
                lineHeight = 28.sp
            )
        }

        Spacer(modifier = Modifier.size(30.dp))
        ScanView(title = stringResource(id = R.string.long_image_scan_tip))
        Spacer(modifier = Modifier.size(30.dp))
        // The group name fills the format argument of the string resource to build the zone title.
        QrCodeZone(qrCodeUrl = qrCode, title = stringResource(R.string.long_image_from_group, groupName))
    }
}

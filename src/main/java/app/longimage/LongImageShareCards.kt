/*
 * Lays out a shareable long-image card for a special-topic entity: a grey backdrop with a 270dp
 * header image, the group name and subtitle drawn over it, a round avatar in the top-right corner,
 * and a white card that overlaps the header from 124dp down. The caller's content fills the top of
 * the card. An optional author, time and like/comment line follows, and a QR code row closes the
 * card. Every value is read once from the entity at the start, and showInfo is the only other
 * switch: it decides whether the info line and its divider are drawn.
 */
package app.longimage

import com.ellerio.quan.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.ui.AppColors
import app.compose.ui.QrCodeImage
import app.compose.ui.SimpleImage

/**
 * subtitleDesc and whoShare are null-checked and drawn only when present. like and comment are
 * compared against 0L, so they are Long counts, and a zero count is hidden.
 */
@Composable
fun BaseShareSpecialTopicContainer(entity: BaseSpecialEntity, showInfo: Boolean, content: @Composable () -> Unit) {
    val groupName = entity.groupName
    val subtitle = entity.subtitle
    val subtitleDesc = entity.subtitleDesc
    val createTime = entity.createTime
    val like = entity.like
    val comment = entity.comment
    val whoShare = entity.whoShare
    val avatar = entity.avatar
    val qrCodeUrl = entity.qrCodeUrl
    val qrCodeDesc = entity.qrCodeDesc

    // Box stacks its children in order, so later ones draw on top: the header image first, then
    // the title column, then the avatar, and last the card, which covers the header from 124dp
    // down.
    Box(modifier = Modifier.background(Color(0xFFF5F6F7))) {
        Image(
            painter = painterResource(id = R.drawable.icon_share_header_bg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(270.dp),
            contentScale = ContentScale.FillBounds
        )
        // The 70dp end padding keeps the title clear of the avatar. The avatar sits 24dp from the
        // edge and is 32dp wide, so it takes 56dp and leaves a 14dp gap before the title's end.
        Column(
            modifier = Modifier.padding(start = 24.dp, end = 70.dp, top = 36.dp)
        ) {
            Text(
                text = groupName,
                color = Color(0xFF4D4D4D),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.size(6.dp))
            Row {
                Text(
                    text = subtitle,
                    color = Color(0xFF4D4D4D),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
                // When subtitleDesc is null, only subtitle shows. Otherwise subtitleDesc follows
                // it in the same row in the accent colour, after a leading space.
                if (subtitleDesc != null) {
                    Text(
                        text = " $subtitleDesc",
                        color = AppColors.accent,
                        fontSize = 14.sp,
                    )
                }
            }
        }
        // The modifier clips to a circle, paints white, pads 1dp and clips again, which leaves a
        // 1dp white ring around the avatar. At a size of 32dp, the picture itself is 30dp across.
        SimpleImage(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 60.dp, end = 24.dp)
                .size(32.dp)
                .clip(CircleShape)
                .background(Color.White)
                .padding(1.dp)
                .clip(CircleShape),
            url = avatar,
            false
        )
        // The card grows with its content but is never shorter than 254dp. Its 12dp side padding
        // makes it wider than the title column above it.
        Card(
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, top = 124.dp, bottom = 20.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .defaultMinSize(minHeight = 254.dp)
                .background(Color.White, RoundedCornerShape(6.dp)),
            elevation = 0.dp,
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 18.dp),
            ) {
                // The caller's content gets a column at least 77dp tall, however little it
                // measures.
                Column(modifier = Modifier.defaultMinSize(minHeight = 77.dp)) {
                    content()
                }
                // The author, time and count line, and the divider under it, appear only when
                // showInfo is false.
                if (!showInfo) {
                    Spacer(modifier = Modifier.size(24.dp))
                    Row(verticalAlignment = Alignment.Top) {
                        if (whoShare != null) {
                            Text(
                                text = "作者: ${whoShare}",
                                modifier = Modifier
                                    .sizeIn(maxWidth = 180.dp),
                                color = Color(0xFFB3B3B3),

                                fontSize = 12.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            Spacer(modifier = Modifier.size(12.dp))
                            // With an author present and both counts at zero, this weighted spacer
                            // takes the leftover width and pushes the time to the row's right end.
                            // If any count is above zero, the counts follow the time and nothing
                            // is pushed.
                            if (like == 0L && comment == 0L) {
                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }

                        Text(
                            text = createTime.toString("yyyy/M/dd HH:mm"),
                            color = Color(0xFFB3B3B3),
                            fontSize = 12.sp,

                            )
                        // The 12dp gap after the time appears only when at least one count follows
                        // it.
                        if (like > 0 || comment > 0) {
                            Spacer(modifier = Modifier.size(12.dp))
                        }
                        if (like > 0) {
                            Text(
                                text = stringResource(id = R.string.share_like, like),
                                color = Color(0xFFB3B3B3),
                                fontSize = 12.sp,
                            )
                        }
                        // The dot separator is drawn only between two counts. For example, with
                        // like 3 and comment 0, only the like text shows.
                        if (like > 0 && comment > 0) {
                            Text(
                                text = " · ",
                                color = Color(0xFF808080),
                                fontSize = 12.sp,
                            )
                        }
                        if (comment > 0) {
                            Text(
                                text = stringResource(id = R.string.share_comment, comment),
                                color = Color(0xFFB3B3B3),
                                fontSize = 12.sp,
                            )
                        }
                    }
                    Spacer(modifier = Modifier.size(24.dp))
                    Divider(color = Color(0x14000000), thickness = Dp.Hairline)
                }
                Spacer(modifier = Modifier.size(24.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(modifier = Modifier.wrapContentHeight()) {
                        Text(
                            text = qrCodeDesc,
                            color = Color(0xFF808080),
                            fontSize = 12.sp,
                            maxLines = 1,
                        )
                    }
                    // The weighted spacer pushes the QR code to the right end, with the one-line
                    // description on the left. The QR image is sized 63dp with 3dp padding inside,
                    // so the code is drawn in 57dp.
                    Spacer(modifier = Modifier.weight(1f))
                    QrCodeImage(
                        modifier = Modifier
                            .size(63.dp)
                            .padding(3.dp),
                        qrcodeUrl = qrCodeUrl,
                        color = Color.Black
                    )
                }
                // This bottom spacer mirrors the 24dp gap above the QR row, so the code sits
                // between equal margins inside the card.
                Spacer(modifier = Modifier.size(24.dp))
            }
        }
    }
}

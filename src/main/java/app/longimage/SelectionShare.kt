/*
 * Renders a selection as a share image. The entity's group name, time, owner and QR code URL fill
 * the shared special-topic container, and the entity's rich text becomes the container's body. The
 * user's name and avatar come from the session.
 */
package app.longimage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ellerio.quan.R
import com.ellerio.quan.data.session.Session

/**
 * The two zero arguments and the trailing false are literal values, not taken from the entity.
 */
@Composable
fun SelectionShare(entity: SelectionShareEntity) {
    // Placeholder values keep the preview from reading the session
    BaseShareSpecialTopicContainer(BaseSpecialEntity(
        entity.groupName,
        if (LocalInspectionMode.current) "?" else Session.userName,
        stringResource(id = R.string.selection),
        entity.createTime,
        0,
        0,
        entity.topicOwner,
        if (LocalInspectionMode.current) "?" else Session.userAvatarUrl,
        entity.qrCodeUrl),
        false) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Spacer(modifier = Modifier.size(20.dp))
            // After a 20dp top gap, the body text is drawn at 17sp with a 28sp line height.
            RichContentText(fontSize = 17.sp,
                color = Color(0xff4d4d4d),
                richText = entity.text,
                lineHeight = 28.sp)
        }
    }
}

/*
 * Renders a check-in share card. It turns the entity's fields into a BaseSpecialEntity header and
 * passes that, with isEmpty, to BaseShareSpecialTopicContainer, whose content lambda draws the
 * body. The body is a title, a double divider, optional rich text, and then either the images and
 * file rows or, when isEmpty is true, a ScanView. An optional canHideState is updated from the
 * measured line count of the text.
 */
package app.longimage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.ui.AppColors
import app.compose.ui.CardContainer
import app.compose.ui.SimpleImage
import app.file2.FileTypes
import com.ellerio.quan.R
import com.ellerio.quan.activities.CanHideState

@Composable
fun CheckinShare(entity: CheckinShareEntity, isEmpty: Boolean, canHideState: CanHideState? = null) {
    BaseShareSpecialTopicContainer(
        entity.run {
            BaseSpecialEntity(
                groupName, if (LocalInspectionMode.current) "?" else topicOwner,
                stringResource(R.string.evaluate_result_checkin),
                createTime, like, comment, null, avatar, qrCodeUrl,
                stringResource(R.string.share_self_state_checkin)
            )
        }, isEmpty) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.size(20.dp))
            Text(
                text = entity.checkinTitle,
                color = AppColors.primaryGreen,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.size(20.dp))
            // This divider and the next one, 2dp apart and in the same colour, draw a double rule
            // under the title.
            Divider(
                color = Color(0xFFEEF4F3),
                thickness = Dp.Hairline
            )
            Spacer(modifier = Modifier.size(2.dp))
            Divider(
                color = Color(0xFFEEF4F3),
                thickness = Dp.Hairline
            )
            Spacer(modifier = Modifier.size(30.dp))
            // Blank or whitespace-only text skips the card, its line-count callback and the gap
            // that follows it.
            if (entity.text.isNotBlank()) {
                // The card is still composed when isEmpty is true, but hide is passed so the
                // container can conceal it.
                CardContainer(hide = isEmpty) {
                    // The callback sets canHide to true at seven or more laid-out lines: six lines
                    // give false and seven give true. With a null canHideState, nothing is
                    // recorded.
                    RichContentText(
                        fontSize = 17.sp, color = Color(0xFF1A1A1A),
                        onTextLayout = { textLayoutResult: TextLayoutResult ->
                            canHideState?.canHide = textLayoutResult.lineCount >= 7
                        }, richText = entity.getTextContent(), lineHeight = 28.sp
                    )
                }
                // The 24dp gap is added only when images or files will actually be drawn below the
                // text.
                if (!isEmpty && (entity.images.isNotEmpty() || entity.files.isNotEmpty())) {
                    Spacer(modifier = Modifier.size(24.dp))
                }
            }

            if (!isEmpty) {
                // Each image is stretched to the full width, and its height follows from
                // ContentScale.FillWidth.
                entity.images.forEachIndexed { index, imageUrl: String ->
                    SimpleImage(
                        modifier = Modifier.fillMaxWidth(),
                        isCircle = false,
                        contentScale = ContentScale.FillWidth,
                        url = imageUrl,
                    )
                    // Adds a gap after every image except the last one when no files follow.
                    if (!(index == entity.images.lastIndex && entity.files.isEmpty())) {
                        Spacer(modifier = Modifier.size(8.dp))
                    }
                }
                // Each file row gets an icon that FileTypes.getAltFileIconResId chooses from the
                // title string.
                entity.files.forEachIndexed { index, fileTitle: String ->
                    FileViewInLongImage(
                        name = fileTitle, backgroundColor = Color(0xFFF5F6F7), textColor = Color(0xFF808080),
                        painter = painterResource(id = FileTypes.getAltFileIconResId(fileTitle))
                    )
                    // Gaps go only between file rows, so three files produce two 8dp spacers.
                    if (index != entity.files.lastIndex) {
                        Spacer(modifier = Modifier.size(8.dp))
                    }
                }
            } else {
                // In the empty state, a ScanView showing the completed_well string takes the place
                // of every attachment.
                Spacer(modifier = Modifier.size(30.dp))
                ScanView(
                    title = stringResource(id = R.string.completed_well),
                    color = Color(0xFFFAFBFC)
                )
            }
        }
    }
}

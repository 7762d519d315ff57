/*
 * Builds the shareable long-image card for a task. It maps the entity's header fields into
 * BaseShareSpecialTopicContainer and fills the container's body with the task's rich text,
 * prefixed by an inline status badge. In compact mode the body ends with a scan footer; otherwise
 * it ends with the task's images and then its file entries. The compact flag is also passed to the
 * container and to CardContainer. When a CanHideState is supplied, each text layout writes back
 * whether the text reached seven lines.
 */
package app.longimage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.ui.CardContainer
import app.compose.ui.SimpleImage
import app.file2.FileTypes
import app.richtext.StringContent
import app.richtext.RichTextParser
import app.richtext.TaskHeaderContent
import app.video.RichTextUtils
import com.ellerio.quan.R
import com.ellerio.quan.activities.CanHideState

@Composable
fun TaskShare(entity: TaskShareEntity, compact: Boolean, canHideState: CanHideState? = null) {
    // The with scope lets the entity's properties (groupName, text, images, files and so on) be
    // read unqualified throughout the body.
    with(entity) {
        // The entity fields are passed positionally, so their order must match BaseSpecialEntity's
        // parameter order. The two nulls fill parameters this card leaves empty.
        BaseShareSpecialTopicContainer(
            BaseSpecialEntity(
                groupName, topicOwner, null,
                createTime, like, comment, null, avatar, qrCodeUrl
            ), compact
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Spacer(modifier = Modifier.size(20.dp))
                CardContainer(hide = compact) {
                    // The with scope brings RichContentText, buildRichText and
                    // buildRichInlineContentMaps into scope as members of RichTextUtils.
                    with(RichTextUtils) {
                        // onTextLayout sets canHide to true once the laid-out text has 7 or more
                        // lines and false otherwise. Nothing is written when canHideState is null.
                        RichContentText(
                            fontSize = 17.sp,
                            color = Color(0xFF1A1A1A),
                            annotatedString = RichTextParser.parse(text).toMutableList().apply {
                                // task header badge first, then a gap before the parsed text
                                add(0, StringContent("  "))
                                // Both items are inserted at index 0, so the one inserted last
                                // ends up first. For parsed [a, b], the list becomes ["  ", a, b]
                                // and then [header, "  ", a, b].
                                add(0, TaskHeaderContent())
                            }.let { buildRichText(it) },
                            onTextLayout = { canHideState?.canHide = it.lineCount >= 7 },
                            lineHeight = 28.sp,
                            inlineContent = buildRichInlineContentMaps(17.sp).toMutableMap().apply {
                                // Compose draws this content wherever the text holds an inline
                                // placeholder with this id. Assigning into the copied map replaces
                                // any entry with the same key from the base map.
                                this["task_header"] = InlineTextContent(
                                    placeholder = Placeholder(60.sp, 21.sp, PlaceholderVerticalAlign.Center),
                                ) {
                                    // Only the end corners are rounded, so the badge is square on
                                    // its start side. The 100.dp radius exceeds half of the 21.dp
                                    // height, which makes the end a full semicircle.
                                    Button(onClick = {}, contentPadding = PaddingValues(0.dp),
                                        modifier = Modifier.size(60.dp, 21.dp),
                                        shape = RoundedCornerShape(bottomEnd = 100.dp, topEnd = 100.dp),
                                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFe6f3ff),
                                            contentColor = Color(0xFF4c98f8))
                                    ) {
                                        Text(text = "进行中", color = Color(0xFF4c98f8), fontSize = 10.sp)
                                    }
                                }
                            }
                        )
                    }
                }
                if (compact.not()) {
                    Spacer(modifier = Modifier.size(24.dp))
                }
                // Compact mode shows only a spacer and the scan footer. The images and files are
                // rendered only in the full layout.
                if (compact) {
                    Spacer(modifier = Modifier.size(30.dp))
                    ScanView(stringResource(id = R.string.word_longimage_task_platform), Color(0xFFFAFBFC))
                } else {
                    images.forEachIndexed { index, image ->
                        SimpleImage(
                            modifier = Modifier.fillMaxWidth(),
                            url = image,
                            false,
                            contentScale = ContentScale.FillWidth
                        )
                        // A gap follows every image except the last one. The last image also gets
                        // a gap when files come after it. For 2 images and 1 file, both images get
                        // a gap and the file gets none.
                        if (index != images.lastIndex || files.isNotEmpty()) {
                            Spacer(modifier = Modifier.size(8.dp))
                        }
                    }
                    files.forEachIndexed { index, file ->
                        FileViewInLongImage(
                            name = file,
                            backgroundColor = Color(0xFFF5F6F7),
                            textColor = Color(0xFF808080),
                            painter = painterResource(FileTypes.getAltFileIconResId(file))
                        )
                        // No trailing gap after the final file, so the column ends flush with the
                        // last entry.
                        if (index != files.lastIndex) {
                            Spacer(modifier = Modifier.size(8.dp))
                        }
                    }
                }
            }
        }
    }
}

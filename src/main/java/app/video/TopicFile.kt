package app.video

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.longimage.FileViewInLongImage

/**
 * One attached file of a previewed topic: its icon and its name, shortened when it is too long.
 */
@Composable
fun TopicFile(file: FileItem) {
    // Light colours, as the preview page is white.
    FileViewInLongImage(name = file.name, backgroundColor = Color(0xFFF7F7F7), textColor = Color(0xFF4D4D4D))
}

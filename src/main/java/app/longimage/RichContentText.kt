/*
 * Displays either a ready AnnotatedString or a markup string that RichTextParser parses and
 * RichTextUtils turns into styled text. The result goes to a Material Text with the caller's
 * styling. By default, inlineContent is built from fontSize so that inline items match the text
 * size.
 */
package app.longimage

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.richtext.RichTextParser
import app.video.RichTextUtils

@Composable
fun RichContentText(
    modifier: Modifier = Modifier,
    fontSize: TextUnit,
    color: Color,
    annotatedString: AnnotatedString? = null,
    richText: String? = null,
    fontWeight: FontWeight? = null,
    maxLines:Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    lineHeight:TextUnit = TextUnit.Unspecified,
    inlineContent: Map<String, InlineTextContent> = RichTextUtils.buildRichInlineContentMaps(fontSize)
) {
    // This empty text is the fallback when no richText is given, so Text never receives null.
    val defaultBuildString = AnnotatedString.Builder().toAnnotatedString()
    val buildString =
        if (null != richText) RichTextUtils.buildRichText(RichTextParser.parse(richText)) else defaultBuildString
    // annotatedString wins over richText. If both are passed, annotatedString is shown; if neither
    // is passed, an empty line is rendered.
    Text(
        text = annotatedString ?: buildString,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        lineHeight = lineHeight,
        overflow = overflow,
        maxLines = maxLines,
        inlineContent = inlineContent,
        onTextLayout = onTextLayout
    )
}

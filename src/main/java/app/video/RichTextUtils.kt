/*
 * Turns a list of rich-content pieces into a Compose AnnotatedString, and builds the inline
 * content map that draws its placeholders. buildRichText wraps mention, hashtag and web spans in
 * string annotations whose value is the piece's raw text, so a click handler can find them by tag.
 * It emits emoji, hashtag-sign and task-header runs as inline content under string keys.
 * buildRichInlineContentMaps returns sized placeholders under those same keys, so the text and the
 * map must be handed to the text composable together.
 */
package app.video

import com.ellerio.quan.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import app.richtext.EmojiContent
import app.richtext.HashTagContent
import app.richtext.MentionContent
import app.richtext.StringContent
import app.richtext.RichContent
import app.richtext.TaskHeaderContent
import app.richtext.UnknownContent
import app.richtext.WebContent

object RichTextUtils {

    /**
     * Each pushStringAnnotation is closed by its own pop after the visible text, so the annotation
     * covers exactly that span; a missing pop would stretch it over every later piece.
     */
    fun buildRichText(contents: List<RichContent>): AnnotatedString {
        // Hashtags and web links share one colour.
        val hashtagTextStyle = SpanStyle(color = Color(0xFF567895))
        val webTextStyle = SpanStyle(color = Color(0xFF567895))
        return buildAnnotatedString {
            for (richContent in contents) {
                when (richContent) {
                    is EmojiContent -> appendInlineContent("emoji", richContent.getTitle())

                    is MentionContent -> {
                        pushStringAnnotation("mention", richContent.getRawText())
                        append(richContent.getTitle())
                        pop()
                    }

                    is HashTagContent -> {
                        pushStringAnnotation("hashtag", richContent.getRawText())
                        // The # sign is drawn as an icon inside the hashtag annotation, then the
                        // tag text follows in the hashtag colour without its symbol.
                        appendInlineContent("hashtag", "#")
                        withStyle(hashtagTextStyle) {
                            append(richContent.noSymbolTitle)
                        }
                        pop()
                    }

                    is WebContent -> {
                        pushStringAnnotation("web", richContent.getRawText())
                        withStyle(webTextStyle) {
                            append(richContent.getTitle())
                        }
                        pop()
                    }

                    is TaskHeaderContent -> appendInlineContent("task_header", richContent.getTitle())

                    is StringContent -> append(richContent.getTitle())

                    is UnknownContent -> append(richContent.getTitle())
                }
            }
        }
    }

    @Composable
    fun buildRichInlineContentMaps(textSize: TextUnit): Map<String, InlineTextContent> {
        val density = LocalDensity.current
        // Drawable widths are read from the painters so that each header placeholder matches its
        // icon's width.
        val taskPlaceHolder = R.drawable.icon_zp_task_header
        val taskPainter = painterResource(id = taskPlaceHolder)
        // Converts the icon's pixel width to sp with the current density and font scale. For
        // example, a 48 px wide icon at density 3 and font scale 1 gives 16 sp.
        val taskPlaceHolderUnit = density.run { taskPainter.intrinsicSize.width.toSp() }
        val solutionPlaceHolder = R.drawable.icon_zp_solution_header
        val solutionPainter = painterResource(id = solutionPlaceHolder)
        val solutionPlaceHolderUnit = density.run { solutionPainter.intrinsicSize.width.toSp() }
        val hashtagPainter = painterResource(id = R.drawable.icon_zp_inline_hashtag)
        // For 14 sp text, the emoji box is 18.2 sp square and the hashtag icon is 11.2 sp square.
        val emojiSize = textSize * 1.3
        val hashtagSize = textSize * 0.8f
        return mapOf(
            "hashtag" to InlineTextContent(Placeholder(hashtagSize, hashtagSize, PlaceholderVerticalAlign.Center)) {
                // FillBounds stretches the hashtag icon to the full square placeholder.
                Image(
                    modifier = Modifier.fillMaxSize(),
                    painter = hashtagPainter,
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds
                )
            },
            "emoji" to InlineTextContent(Placeholder(emojiSize, emojiSize, PlaceholderVerticalAlign.Center), RichTextInlineContents.emojiContent),
            "task_header" to InlineTextContent(Placeholder(taskPlaceHolderUnit, textSize, PlaceholderVerticalAlign.Center)) {
                Image(modifier = Modifier.fillMaxSize(), painter = taskPainter, contentDescription = null)
            },
            "solution_header" to InlineTextContent(Placeholder(solutionPlaceHolderUnit, textSize, PlaceholderVerticalAlign.Center)) {
                Image(modifier = Modifier.fillMaxSize(), painter = solutionPainter, contentDescription = null)
            },
        )
    }
}

/*
 * Splits a string into plain text, emoji and <e .../> tag pieces, keeping source order. parse
 * looks for each "<e" and passes the span up to the next "/>" to a SAX parser. When the tag is
 * accepted, it first flushes the buffered text through splitAndAppend and then adds the tag's
 * content. Text that is not a valid tag builds up in one shared buffer, and splitAndAppend cuts
 * that buffer at emoji matches and then empties it.
 */
package app.richtext

import android.util.Xml
import app.menu.EmotionRepository
import com.ellerio.quan.SpannableMaker
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

/**
 * 解析富文本
 */
object RichTextParser {
    /**
     * For 'hi <e type="hashtag" title="%23a%23" hid="1"/> ok' the result is StringContent('hi '),
     * a HashTagContent titled '#a#', and StringContent(' ok'); null or empty input returns an
     * empty list.
     */
    fun parse(content: String?): List<RichContent> {
        val richContents = ArrayList<RichContent>()
        if (content == null || content.isEmpty()) {
            return richContents
        }
        val pendingContent = StringBuilder()
        var index = 0
        while (true) {
            val startTag = content.indexOf("<e", index)
            // startTag is never below index, so the text between them is buffered and index moves
            // to the tag start.
            if (startTag > 0) {
                if (startTag != index) {
                    pendingContent.append(content.substring(index, startTag))
                    index = startTag
                }
            }
            if (startTag < 0) {
                pendingContent.append(content.substring(index))
                splitAndAppend(pendingContent, richContents)
                return richContents
            }
            // Searching from index, which now equals startTag, finds the first '/>' after the tag
            // opens; a '/>' inside an attribute value cuts the span short and makes parsing throw.
            val endTag = content.indexOf("/>", index)
            if (endTag < 0) {
                break
            }
            val rawText = content.substring(startTag, endTag + 2)
            try {
                // Only the handler moves index past the whole tag, and only after it accepts the
                // tag.
                Xml.parse(rawText, object : DefaultHandler() {
                    override fun startElement(
                        uri: String?,
                        localName: String?,
                        qName: String?,
                        atts: Attributes
                    ) {
                        if (qName != "e") {
                            throw Exception("invalid tag")
                        }
                        val tag = RichTag(rawText)
                        tag.name = atts.getValue("name") ?: ""
                        tag.type = atts.getValue("type") ?: ""
                        tag.title = atts.getValue("title") ?: ""
                        tag.uid = atts.getValue("uid") ?: ""
                        tag.hid = atts.getValue("hid") ?: ""
                        tag.href = atts.getValue("href") ?: ""
                        tag.style = atts.getValue("style") ?: ""

                        if (!tag.isValid()) {
                            throw Exception("invalid tag")
                        }
                        // The buffer is flushed first so that earlier text comes before the tag in
                        // the list.
                        splitAndAppend(pendingContent, richContents)
                        richContents.add(tag.toContent())

                        index = endTag + 2
                    }
                })
            } catch (e: Exception) {
                // On any failure only '<e' is kept as text, and scanning resumes right after it,
                // so a later '<e' inside the same span still gets its own attempt.
                pendingContent.append(content.substring(startTag, startTag + 2))
                index = startTag + 2
            }
        }
        // 没有闭合的标签，剩余部分当作普通文本
        pendingContent.append(content.substring(index))
        splitAndAppend(pendingContent, richContents)
        return richContents
    }

    /**
     * 把待处理文本拆分为表情和普通文本追加到列表，然后清空待处理文本
     */
    private fun splitAndAppend(ref: StringBuilder, contents: MutableList<RichContent>) {
        if (ref.isEmpty()) {
            return
        }
        val source = ref.toString()
        val pattern = SpannableMaker.getEmojiPattern()
        var pendingOriginIndex = 0
        val matcher = pattern.matcher(source)
        // Text before each match becomes StringContent; the match becomes EmojiContent when
        // EmotionRepository returns a positive index, and otherwise becomes a separate
        // StringContent.
        while (matcher.find()) {
            val emoji = matcher.group()
            val start = matcher.start()
            val end = start + emoji.length
            if (pendingOriginIndex < start) {
                val text = source.substring(pendingOriginIndex, start)
                contents.add(StringContent(text))

                pendingOriginIndex = start
            }
            if (EmotionRepository.getEmotionIndex(emoji) > 0) {
                // 是已知的emotion表情
                contents.add(EmojiContent(source.substring(start, end)))
            } else {
                // 不是已知的emotion表情，当作普通文本
                val text = source.substring(pendingOriginIndex, end)
                contents.add(StringContent(text))
            }
            pendingOriginIndex = end
        }
        if (pendingOriginIndex < source.length) {
            val text = source.substring(pendingOriginIndex)
            contents.add(StringContent(text))
        }
        // Clearing is required because parse reuses the buffer; without it the same text would be
        // emitted again on the next flush.
        ref.setLength(0)
    }
}

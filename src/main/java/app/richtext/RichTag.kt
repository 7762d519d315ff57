/*
 * Collects the attributes of one <e/> tag, checks that they are usable, and turns them into the
 * matching RichContent with URL-decoded display text.
 */
package app.richtext

import java.net.URLDecoder

/**
 * 一段富文本标签
 */
class RichTag(
    private val rawText: String
) {
    var type: String = ""
    var title: String = ""
    var href: String = ""
    var style: String = ""
    var uid: String = ""
    var hid: String = ""
    var name: String = ""

    /**
     * Decodes the text as UTF-8 URL encoding, so '%23a' becomes '#a' and '+' becomes a space; a
     * malformed escape returns the text unchanged.
     */
    private fun unescapeTitle(title: String): String {
        return try {
            URLDecoder.decode(title, "utf-8")
        } catch (e: Exception) {
            title
        }
    }

    /**
     * An empty type is always invalid; '@' tags need a name and every other type needs a title.
     */
    fun isValid(): Boolean {
        if (type.isEmpty()) {
            return false
        }
        return if (type == "@") {
            name.isNotEmpty()
        } else {
            title.isNotEmpty()
        }
    }

    fun toContent(): RichContent {
        // The '@' type takes its label from name and adds a leading '@'; href is passed on without
        // decoding, and an unrecognised style maps to LinkType.None.
        return when (type) {
            "@" -> MentionContent(rawText, "@${unescapeTitle(name)}", uid)
            "mention" -> MentionContent(rawText, unescapeTitle(title), uid)
            "hashtag" -> HashTagContent(rawText, unescapeTitle(title), hid)
            "web" -> {
                val url = href
                val linkType = when (style) {
                    "book" -> LinkType.Book
                    "icon" -> LinkType.Icon
                    else -> LinkType.None
                }
                WebContent(rawText, unescapeTitle(title), url, linkType)
            }
            else -> UnknownContent(rawText, unescapeTitle(title))
        }
    }
}

/*
 * Holds a parsed hashtag; noSymbolTitle strips '#' only when it is at both ends, so '#a#' becomes
 * 'a' and '#a' stays as it is.
 */
package app.richtext


data class HashTagContent(
    private val rawText: String,
    private val title: String,
    val hid: String,
    val noSymbolTitle: String = title.removeSurrounding("#")
) : RichContent() {
    override fun getRawText() = rawText

    override fun getTitle() = title
}

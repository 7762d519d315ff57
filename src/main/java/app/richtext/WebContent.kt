/*
 * Holds a web link: its href and the LinkType taken from the tag's style.
 */
package app.richtext

data class WebContent(
    private val rawText: String,
    private val title: String,
    private val href: String,
    private val type: LinkType
) : RichContent() {
    override fun getRawText() = rawText

    override fun getTitle() = title
}

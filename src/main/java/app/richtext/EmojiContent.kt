/*
 * Holds one emoji the repository recognises; the title defaults to the raw text.
 */
package app.richtext

data class EmojiContent(
    private val rawText: String,
    private val title: String = rawText
) : RichContent() {
    override fun getRawText() = rawText

    override fun getTitle() = title
}

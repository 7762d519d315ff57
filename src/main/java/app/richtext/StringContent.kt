/*
 * Holds a run of plain text; the title defaults to the text.
 */
package app.richtext

data class StringContent(
    private val rawText: String,
    private val title: String = rawText
) : RichContent() {
    override fun getRawText() = rawText

    override fun getTitle() = title
}

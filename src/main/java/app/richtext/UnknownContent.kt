/*
 * Holds a tag whose type is not recognised, together with its title.
 */
package app.richtext

data class UnknownContent(
    private val rawText: String,
    private val title: String
) : RichContent() {
    override fun getRawText() = rawText

    override fun getTitle() = title
}

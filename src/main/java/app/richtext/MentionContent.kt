/*
 * Holds a mention built from an '@' or 'mention' tag, with the user's uid.
 */
package app.richtext

/**
 * 富文本@xx
 */
data class MentionContent(
    private val rawText: String,
    private val title: String,
    private val uid: String
) : RichContent() {
    override fun getRawText() = rawText

    override fun getTitle() = title
}

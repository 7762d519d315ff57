package app.richtext

import pf.c_2

/**
 * noSymbolTitle is computed once from title and "#" at construction.
 */
data class HashTagContent(
    private val rawText: String,
    private val title: String,
    val hid: String,
    val noSymbolTitle: String = c_2.s(title, "#")
) : RichContent() {
    override fun getRawText() = rawText

    override fun getTitle() = title
}

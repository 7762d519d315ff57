/*
 * A closed set of rich-text pieces, each giving its source text and display title.
 */
package app.richtext

sealed class RichContent {
    abstract fun getRawText(): String

    abstract fun getTitle(): String
}

/*
 * Immutable article reference; equality compares id, title, url and inlineUrl together.
 */
package com.ellerio.quan.database.model

data class EmbeddedArticle(
    val id: String,
    val title: String,
    val url: String,
    val inlineUrl: String
)

/*
 * Holds one article's id, title, two URL forms and its content text.
 */
package com.ellerio.quan.data

data class TopicArticle (
    var article_id: String = "",
    var title: String? = "",
    var article_url: String? = "",
    var inline_article_url: String? = "",
    var content: String? = ""
)

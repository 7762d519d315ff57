/*
 * Gson model of an article, with its id, title, content and two URLs, all nullable and mapped from
 * snake_case JSON keys.
 */
package com.ellerio.quan.data2

import com.google.gson.annotations.SerializedName

class Article {
    @SerializedName("article_id")
    var articleId: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("inline_article_url")
    var inlineArticleUrl: String? = null

    @SerializedName("article_url")
    var articleUrl: String? = null
}

/*
 * Gson-mapped question content: text, images, files, the owning member and a linked article, each
 * null when the JSON omits it.
 */
package com.ellerio.quan.data2

import com.google.gson.annotations.SerializedName

class Question {
    @SerializedName("text")
    var text: String? = null

    @SerializedName("images")
    var images: List<Image>? = null

    @SerializedName("files")
    var files: List<FileBean>? = null

    @SerializedName("owner")
    var owner: Member? = null

    @SerializedName("article")
    var article: Article? = null
}

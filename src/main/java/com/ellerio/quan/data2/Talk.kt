/*
 * Gson-mapped talk content: text, images, files, owner and a linked article, each left null when
 * the JSON lacks it.
 */
package com.ellerio.quan.data2

import com.google.gson.annotations.SerializedName

class Talk {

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

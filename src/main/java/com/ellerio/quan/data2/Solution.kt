/*
 * Gson-mapped solution content with text, images, files and owner, each null when its key is
 * absent.
 */
package com.ellerio.quan.data2

import com.google.gson.annotations.SerializedName

class Solution {
    @SerializedName("text")
    var text: String? = null

    @SerializedName("images")
    var images: List<Image>? = null

    @SerializedName("files")
    var files: List<FileBean>? = null

    @SerializedName("owner")
    var owner: Member? = null
}

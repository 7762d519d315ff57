/*
 * Gson maps a task JSON object onto these nullable fields by their serialized names.
 */
package com.ellerio.quan.data2

import com.google.gson.annotations.SerializedName

// {"owner":{},"text":"第几十九届第十一附件放假二十八节奥斯卡即可登上","files":[],"images":[]}
class Task {
    @SerializedName("text")
    var text: String? = null

    @SerializedName("owner")
    var owner: Member? = null

    /**
     * Stays null when the key is absent from the JSON.
     */
    @SerializedName("files")
    var files: List<FileBean>? = null

    @SerializedName("images")
    var images: List<Image>? = null
}

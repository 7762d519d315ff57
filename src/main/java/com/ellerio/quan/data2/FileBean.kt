/*
 * Gson model of an uploaded file's metadata, with its id, name, hash, size, creation time and
 * duration, mapped from JSON keys.
 */
package com.ellerio.quan.data2

import com.google.gson.annotations.SerializedName

class FileBean {

    @SerializedName("file_id")
    var id: Long = 0L

    @SerializedName("name")
    val name: String = ""

    @SerializedName("hash")
    val hash: String = ""

    @SerializedName("size")
    var size: Long = 0

    @SerializedName("create_time")
    var createTime: UTCTime? = null

    @SerializedName("duration")
    var duration: Long = 0
}

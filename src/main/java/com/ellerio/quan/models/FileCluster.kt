package com.ellerio.quan.models

import com.google.gson.annotations.SerializedName

/**
 * A named group of a circle's files, shown as a button in search and opened as a file list.
 */
data class FileCluster(
    @SerializedName("name")
    val name: String?
)

package com.ellerio.quan.topic.database

/**
 * Stored inline in its owner's table; url and size are nullable, width and height are not.
 */
data class EmbeddedImageInfo(
    var width: Int,
    var height: Int,
    var url: String?,
    var size: Long?
)

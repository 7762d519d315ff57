/*
 * Mutable image metadata; width, height, url and size may each be null.
 */
package com.ellerio.quan.database.model

data class EmbeddedImageInfo(
    var width: Int?,
    var height: Int?,
    var url: String?,
    var size: Long?
)

/*
 * ObjectBox entity for an image attached to a comment, with a URL and pixel size for each of the
 * thumbnail, large and original versions. The comment ToOne feeds ObComment.images.
 */
package com.ellerio.quan.topic.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
class ObImage() {

    @Id
    var id: Long = 0

    var thumbnailUrl = ""
    var thumbnailWidth: Long = 0
    var thumbnailHeight: Long = 0

    var largeUrl = ""
    var largeWidth: Long = 0
    var largeHeight: Long = 0

    var originalUrl = ""
    var originalWidth: Long = 0
    var originalHeight: Long = 0

    var type = "jpg"

    var localAbsFilePath = ""

    /* Relations */
    lateinit var comment: ToOne<@JvmSuppressWildcards ObComment>

}

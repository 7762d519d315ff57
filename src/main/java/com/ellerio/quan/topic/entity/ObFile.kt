/*
 * ObjectBox entity for a file attached to a comment. Setting its comment ToOne is what makes the
 * file appear in that comment's files backlink.
 */
package com.ellerio.quan.topic.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
class ObFile() {

    @Id
    var id: Long = 0

    var name = ""
    var size: Long = 0

    var hash = ""

    var createTime: String = ""
    var downloadCount: Long = 0

    var fielId: Long = 0
    var duration: Long = 0
    var localAbsFilePath = ""

    /* Relations */
    lateinit var comment: ToOne<@JvmSuppressWildcards ObComment>

}

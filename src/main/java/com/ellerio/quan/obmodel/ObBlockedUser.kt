/*
 * Rows get their own ObjectBox id; the blocked user's id sits separately in userId.
 */
package com.ellerio.quan.obmodel

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * 本人拉黑的用户的信息
 */
@Entity
class ObBlockedUser {
    @Id
    var id: Long = 0

    var userId: Long = 0

    var username: String? = "?"

    var avatarUrl: String? = ""

    var addTime: Long = 0
}

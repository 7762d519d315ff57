/*
 * Stores one blocked-user entry in ObjectBox (user id, name, avatar and add time) under an id that
 * ObjectBox assigns.
 */
package com.ellerio.quan.objectbox.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class ObBlockedUser {
    @Id
    var id: Long = 0
    var userId: Long = 0
    
    var username: String? = "?"
    
    var avatarUrl: String? = ""
    var addTime: Long = 0
}

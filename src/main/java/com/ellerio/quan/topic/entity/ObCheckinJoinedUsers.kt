/*
 * ObjectBox entity for one check-in participant, holding a caller-assigned ID and a URL.
 */
package com.ellerio.quan.topic.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * 接口返回的参与打卡的用户信息, 对应的Entity.
 */
@Entity
class ObCheckinJoinedUsers {
    @Id(assignable = true)
    var dbId: Long = 0
    var url: String = ""
}

/*
 * Caches a user's profile data, counts and follow state in ObjectBox, keyed by a caller-assigned
 * id. The new-follower count sits beside the time followers were last checked.
 */
package com.ellerio.quan.objectbox.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class ObUserStatistics {
    /**
     * Assignable: set id before putting. It is stored apart from userId.
     */
    @Id(assignable = true)
    var id: Long = 0

    /** 指的是用户  */
    var userId: Long = 0

    // 唯一ID
    var uniqueId: String? = ""

    var footprintUrl: String? = ""

    // 头像
    var avatarUrl: String? = ""

    var username: String? = "?"
    var followersCount: Long = 0
    var followeesCount: Long = 0

    /** 新增的关注者数量  */
    var increaseFollowersCount: Long = 0

    /** 最后检查followers数时间  */
    var latestCheckFollowersTime: Long = 0
    var topicsCount: Long = 0

    /** 我是否关注了此用户  */
    var iAmFollowedThisUser = false

    /** 是否进入过足迹管理页面  */
    var enteredFootprintManagePage = false

    /** 一句话介绍  */
    var introduction = ""
}

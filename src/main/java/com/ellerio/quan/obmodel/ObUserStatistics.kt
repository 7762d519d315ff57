/*
 * Holds one user's profile values plus follow and topic counters for local storage, together with
 * flags for local bookkeeping.
 */
package com.ellerio.quan.obmodel

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class ObUserStatistics {

    /**
     * Database key, kept apart from userId, which is the user's own id.
     */
    @Id
    var id: Long = 0

    var userId: Long = 0

    var uniqueId: String? = ""

    var username: String? = "?"

    var introduction: String = ""

    var footprintUrl: String? = ""

    var avatarUrl: String? = ""

    // 我关注的用户数
    var followeesCount: Long = 0

    // 关注我的用户数
    var followersCount: Long = 0

    // 是否已关注用户
    var iAmFollowedThisUser: Boolean = false

    // 发布的话题数，包括动态、问题、任务、解答
    var topicsCount: Long = 0

    var enteredFootprintManagePage: Boolean = false // 是否进入过内容管理页面

    var increaseFollowersCount: Long = 0 // 新增关注数

    var latestCheckFollowersTime: Long = 0 // 上次检查最新关注者时间

}

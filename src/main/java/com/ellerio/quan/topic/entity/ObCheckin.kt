/*
 * ObjectBox entity holding the check-in details returned by the interface, plus the current user's
 * progress flags and a to-many link to participant records.
 */
package com.ellerio.quan.topic.entity

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

/**
 * 接口返回的签到详情信息, 对应的Entity.
 */
@Entity
class ObCheckin {
    /**
     * Kept transient and filled in by ObjectBox, it lets the ToMany relation below resolve against
     * the store.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    /**
     * Assignable, so the caller sets this ID instead of ObjectBox allocating one on put.
     */
    @Id(assignable = true)
    var dbId: Long = 0
    // 签到ID.
    var checkinId: Long = 0
    // 打卡标题.
    var title: String = ""
    // 打卡描述.
    var text: String = ""
    // 创建时间.
    var createTime: Long = 0
    // 所属组.
    var groupId: Long = 0
    // 创建者ID.
    var ownerId: Long = 0
    // 打卡天数.
    var checkinDays: Long = 0
    // 已参与的数量.
    var joinedCount: Long = 0
    // 当前用户是否已经参与.
    var isJoined: Boolean = false
    // 当前用户是否已经在今天完成打卡.
    var isCheckinToday: Boolean = false
    // 打卡是否已经完成.
    var isCompleted: Boolean = false
    // 当前用户已完成打卡天数.
    var checkinedDays: Long = 0
    // 最后一次检查打卡的时间.
    var lastCheckCheckinTime: Long = 0
    // 签到参与者.
    var joinedUsers: ToMany<ObCheckinJoinedUsers> = ToMany(this, ObCheckinInfo.joinedUsers)
    // 是否在时间线上显示(批量).
    var showTopicsOnTimeLine: Boolean = true
    // 打卡的结束时间.
    var endTime: Long? = null
    // 打卡当前状态.
    var status: CheckinStatus2 = CheckinStatus2.Unknown
}

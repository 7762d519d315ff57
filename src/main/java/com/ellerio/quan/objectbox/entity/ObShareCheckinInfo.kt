package com.ellerio.quan.objectbox.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class ObShareCheckinInfo {
    /**
     * dbId is the ObjectBox key; checkinId is a plain field with no uniqueness enforced here.
     */
    @Id
    var dbId: Long = 0

    // 签到ID
    var checkinId: Long = 0

    /** 我是否参与了该签到，true表示参加了此次签到  */
    var amICheckinToday = false

    // 我的签到数据
    var myCheckinedDays = 0
}

/*
 * Stores one recorded topic summary in ObjectBox, holding the owner, display text, roles, group
 * and times, with an auto-assigned id.
 */
package com.ellerio.quan.objectbox.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class ObRecordTopic {
    /**
     * ObjectBox assigns id on put when it is 0; topicId holds the topic's own id.
     */
    @Id
    var id: Long = 0

    // topicID
    var topicId: Long = 0

    // 头像
    var avatarUrl = "?"

    // 话题内容/展示文字
    var display: String = "内容"
    var ownerName: String = "?"

    // 是否为群主创建的
    var isGroupOwner = false

    // 是否为群嘉宾
    var isGroupGuest = false

    // 话题创建时间
    var createTime: Long = 0

    // 请求时间
    var recordTime: Long = 0

    // 话题所属的群组
    var groupId: Long = 0
    var zoneInfo: ZoneInfo = ZoneInfo.ALL
}

/*
 * Holds a pending topic-creation job as a flat ObjectBox entity; every field except the two Long
 * ids is nullable and stays null until assigned.
 */
package com.ellerio.quan.database.model

import io.objectbox.annotation.Entity

@Entity
class CreateTopicJobEntity {

    var dbId: Long = 0L
    var id: Long = 0L

    var unionId: String? = null
    var status: Int? = null
    var type: String? = null
    var sendTaskToFlow: Boolean? = null
    var taskId: Long? = null
    var groupId: Long? = null
    var anonymous: Boolean? = null
    var createTime: Long? = null

    var text: String? = null
    /**
     * Paths and remote ids are plain Strings here, so any list of them has to be packed into one
     * value by whatever writes this entity.
     */
    var imagePaths: String? = null
    var remoteImageIds: String? = null
    var originalImage: Boolean? = null
    var feeOrderNo: String? = null
    var referencedRootTopicId: Long? = null
    var checkinId: Long? = null
    var filePaths: String? = null
    var remoteFileIds: String? = null
    var questioneeId: Long? = null
    var questioneeName: String? = null
    var questioneeAvatar: String? = null
    var topicId: Long? = null
}

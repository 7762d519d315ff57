/*
 * One row per group, stored under the caller's id because the key is assignable; the review status
 * stays null until set.
 */
package com.ellerio.quan.obmodel

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import app.checkin3.ReviewStatus

@Entity
class ObGroupInfo {
    @Id(assignable = true)
    var groupId: Long = 1    // groupId 本身作为主键

    var needSubmitRecordation: Boolean = false

    var recordationStatus: ReviewStatus? = null
}

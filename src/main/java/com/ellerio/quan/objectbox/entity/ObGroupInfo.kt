/*
 * Keeps a per-group ReviewStatus and a submit flag in ObjectBox, keyed by a caller-assigned
 * groupId.
 */
package com.ellerio.quan.objectbox.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import app.checkin3.ReviewStatus

@Entity
class ObGroupInfo {
    @Id(assignable = true)
    var groupId = 1L

    var recordationStatus: ReviewStatus? = null

    var needSubmitRecordation = false
}

/*
 * Records per group, keyed by a caller-assigned dbGroupId, the last time its digest was checked.
 */
package com.ellerio.quan.objectbox.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import org.joda.time.DateTime

@Entity
class ObLatestCheckGroupDigestFragment {
    
    // dbGroupId
    @Id(assignable = true)
    var dbGroupId: Long = 0
    /**
     * Starts at DateTime(0), the epoch.
     */
    var checkDigestTime: DateTime = DateTime(0L)
}

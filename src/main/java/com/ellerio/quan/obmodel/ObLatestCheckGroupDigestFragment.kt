package com.ellerio.quan.obmodel

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import org.joda.time.DateTime

/**
 * checkDigestTime defaults to the epoch, DateTime(0L), until a check is stored.
 */
@Entity
class ObLatestCheckGroupDigestFragment {
    @Id(assignable = true)
    var dbGroupId: Long = 0

    // time of the latest digest check
    var checkDigestTime: DateTime = DateTime(0L)
}

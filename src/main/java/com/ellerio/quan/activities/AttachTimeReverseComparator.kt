/*
 * Orders topic records by attachTime, newest first, with arguments swapped, giving the same order
 * as AttachTimeDescComparator.
 */
package com.ellerio.quan.activities

import com.ellerio.quan.database.model.ColumnTopicInfoPO
import java.util.Comparator

class AttachTimeReverseComparator : Comparator<ColumnTopicInfoPO> {

    override fun compare(a: ColumnTopicInfoPO, b: ColumnTopicInfoPO): Int {
        return compareValues(b.attachTime, a.attachTime)
    }

}

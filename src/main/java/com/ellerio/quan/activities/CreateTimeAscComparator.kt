/*
 * Orders topic records by createTime, earliest first; equal times return zero, so a stable sort
 * keeps their input order.
 */
package com.ellerio.quan.activities

import com.ellerio.quan.database.model.ColumnTopicInfoPO
import java.util.Comparator

class CreateTimeAscComparator : Comparator<ColumnTopicInfoPO> {

    override fun compare(a: ColumnTopicInfoPO, b: ColumnTopicInfoPO): Int {
        return compareValues(a.createTime, b.createTime)
    }

}

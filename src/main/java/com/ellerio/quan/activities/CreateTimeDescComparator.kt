/*
 * Orders topic records by createTime, latest first, by swapping the arguments given to
 * compareValues.
 */
package com.ellerio.quan.activities

import com.ellerio.quan.database.model.ColumnTopicInfoPO
import java.util.Comparator

class CreateTimeDescComparator : Comparator<ColumnTopicInfoPO> {

    override fun compare(a: ColumnTopicInfoPO, b: ColumnTopicInfoPO): Int {
        return compareValues(b.createTime, a.createTime)
    }

}

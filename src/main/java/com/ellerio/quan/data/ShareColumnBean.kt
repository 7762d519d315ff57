/*
 * Entry in a column share list, with an optional column, an optional topic and a flag for the more
 * position; type starts at 0, which equals more_type.
 */
package com.ellerio.quan.data

import androidx.compose.runtime.internal.StabilityInferred
import com.ellerio.quan.database.model.GroupColumnPO
import com.ellerio.quan.network.apireq.request.GetGroupColumnTopicsRequest

@StabilityInferred(parameters = 0)
class ShareColumnBean {
    var type = 0
    var column: GroupColumnPO? = null
    var topic: GetGroupColumnTopicsRequest.Topic2? = null
    var moreShowPosition = false
    companion object {
        const val more_type = 0
        const val content_type = 1
        const val title_type = 2
    }
}

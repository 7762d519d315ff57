/*
 * Holds mutable settings for a topic list: a group id that defaults to -1L, an optional time
 * window, and the layout resources for the header, empty state and items.
 */
package com.ellerio.quan.fragments.topics.fragment

import androidx.annotation.LayoutRes
import com.ellerio.quan.R

open class TopicsListConfig(
    val groupId: Long = -1L
) {
    //限定时间
    var startTime: Long? = null
    var endTime: Long? = null

    //布局
    @LayoutRes
    var headerLayoutRes: Int = 2131559002
    @LayoutRes
    var emptyLayoutRes: Int = R.layout.subview_empty_topics_in_group
    @LayoutRes
    var itemLayoutRes: Int = R.layout.list_item_footer_no_more
}

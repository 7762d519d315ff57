/*
 * Callbacks from a checkin list view to its host: the host's fragment type, refresh and load-more
 * state, and adapter change notifications.
 */
package app.checkin

import app.image.BaseChildView
import com.ellerio.quan.fragments.topics.fragment.TopicType

interface CheckinListViewCallback : BaseChildView<CheckinListView> {

    val fragmentType: TopicType

    fun notifyAllItemsChanged()

    fun hideRefreshing()

    fun setIsLoadingMore(loading: Boolean)

    fun setLoadMoreEnabled(enabled: Boolean)

    fun notifyItemRangeInserted(positionStart: Int, itemCount: Int)

}

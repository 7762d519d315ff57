/*
 * A topic-list presenter whose items are only the status items plus footer state. It reports
 * restricted mode exactly when the list is empty.
 */
package app.group

import app.checkin.CheckinListViewCallback
import app.checkin.TopicListPresenter as TopicListModel
import com.ellerio.quan.fragments.topics.fragment.TopicListPresenter
import com.ellerio.quan.utils.TopicActionHelper
import viewmodel.GroupViewModel

open class RejectedListPresenter(view: CheckinListViewCallback, model: TopicListModel, sceneSwitcher: TopicActionHelper, groupId: Long, viewModel: GroupViewModel?) : TopicListPresenter(view, model, sceneSwitcher, groupId, viewModel) {

    /**
     * The list is cleared and refilled before the footer state is updated, so the footer reflects
     * the new items.
     */
    override fun buildItems() {
        mTopicItems.clear()
        buildStatusItems()
        updateFooterState()
    }

    /**
     * Re-evaluated on every call, following the loaded topics.
     */
    override fun isRestrictedMode(): Boolean = isEmpty()
}

package app.group

import app.checkin.CheckinListViewCallback
import checkin.TopicListModel
import com.ellerio.quan.utils.TopicActionHelper
import extensions.isRestricted
import viewmodel.GroupViewModel

open class RejectedListPresenter(view: CheckinListViewCallback, model: TopicListModel, sceneSwitcher: TopicActionHelper, groupId: Long, viewModel: GroupViewModel?) : TopicListPresenter(view, model, sceneSwitcher, groupId, viewModel) {

    /**
     * Status items are rebuilt after clearing and before the footer update, so the footer sees the
     * fresh list.
     */
    override fun resetItems() {
        topicItems.clear()
        buildStatusItems()
        updateFooterState()
    }

    /**
     * Re-evaluated on every read, following currentGroup.
     */
    override val isRestrictedMode: Boolean
        get() = isRestricted(currentGroup)
}

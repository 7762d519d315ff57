/*
 * Builds a list holding at most one item, which carries the group's digest topic count read from
 * the cached full group. After it come the parent's status items and footer state. The item list
 * is cleared first, so repeated builds never stack count items.
 */
package com.ellerio.quan.fragments.topics.fragment

import app.topics.adapter.Item as AdapterItem
import app.topics.adapter.ItemData
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.utils.TopicActionHelper
import com.ellerio.quan.utils.CollectionUtils
import com.ellerio.quan.fragments.topics.fragment.TopicListPresenter
import app.checkin.CheckinListViewCallback
import app.checkin.TopicListPresenter as TopicListModel
import viewmodel.GroupViewModel

/**
 * 数据源：精选帖子个数
 */
class GroupTopicCountFragment(
    view: CheckinListViewCallback,
    model: TopicListModel,
    sceneSwitcher: TopicActionHelper,
    groupId: Long,
    viewModel: GroupViewModel?,
): TopicListPresenter(view, model, sceneSwitcher, groupId, viewModel) {

    /**
     * This holds the constructor's groupId so the full group can be looked up.
     */
    private val groupId2: Long

    init {
        this.groupId2 = groupId
    }

    override fun buildItems() {
        getTopicItems().clear()

        addTopicCountItem()
        buildStatusItems()
        updateFooterState()
    }

    fun addTopicCountItem() {
        val fullGroup = FullGroupManager.getFullGroup(groupId2)
        // A missing full group or missing statistics yields 0, and no item is added then. For
        // example, a count of 5 adds one item carrying 5L.
        val topicDigestsCount = fullGroup?.statistics?.topicDigestsCount ?: 0L
        if (topicDigestsCount > 0L) {
            getTopicItems().add(AdapterItem(93, ItemData(topicDigestsCount)))
        }
    }


    override fun isRestrictedMode(): Boolean {
        // Only getTopicPresenters() is checked; restricted when it is null or empty.
        return CollectionUtils.isEmptyOrNull(getTopicPresenters())
    }
}

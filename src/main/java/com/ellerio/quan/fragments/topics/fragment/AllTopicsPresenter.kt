package com.ellerio.quan.fragments.topics.fragment

import app.checkin.CheckinListViewCallback
import app.checkin.TopicListPresenter as TopicListModel
import com.ellerio.quan.utils.TopicActionHelper
import viewmodel.GroupViewModel

/**
 * Presenter of the group's "all topics" list.
 */
class AllTopicsPresenter(
    view: CheckinListViewCallback,
    model: TopicListModel,
    sceneSwitcher: TopicActionHelper,
    groupId: Long,
    viewModel: GroupViewModel?
) : TopicListPresenter(view, model, sceneSwitcher, groupId, viewModel) {

    /** Whether ongoing checkins or task topics are shown above the topics. */
    fun hasLocalDrafts(): Boolean = hasLocalDrafts
}

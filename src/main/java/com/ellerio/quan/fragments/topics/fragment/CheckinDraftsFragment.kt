/*
 * Builds the item list for one check-in from the group's locally stored topic drafts that carry
 * this checkinId. buildItems clears the inherited item list, then appends draft items, at most one
 * failure notice, topic items made from those drafts, and finally the parent's status items and
 * footer state. Each helper queries DraftManager on its own. They share the inherited item list,
 * the essence presenters and mPublishingDrafts.
 */
package com.ellerio.quan.fragments.topics.fragment

import app.topics.adapter.Item as AdapterItem
import app.topics.adapter.ItemData
import com.ellerio.quan.draft2.Draft
import com.ellerio.quan.draft2.TopicDraft2
import com.ellerio.quan.utils.CollectionUtils
import com.ellerio.quan.utils.TopicActionHelper
import app.draft.DraftManager
import app.draft.DraftType
import com.ellerio.quan.fragments.topics.fragment.TopicListPresenter
import app.checkin.CheckinListViewCallback
import app.checkin.TopicListPresenter as TopicListModel
import viewmodel.GroupViewModel

/**
 * 数据源：打卡主页里的草稿
 */
class CheckinDraftsFragment(
    view: CheckinListViewCallback,
    model: TopicListModel,
    sceneSwitcher: TopicActionHelper,
    groupId: Long,
    checkinId: Long,
    viewModel: GroupViewModel?
): TopicListPresenter(view, model, sceneSwitcher, groupId, viewModel) {

    /**
     * Every draft filter compares against this value. A draft whose talk is null never matches,
     * because null never equals a Long.
     */
    val checkinId: Long

    init {
        this.checkinId = checkinId
    }

    /**
     * Clearing first matters because every helper only appends, so a rebuild without it would
     * duplicate items. The call order fixes the list order: drafts, notice, topics, status.
     */
    override fun buildItems() {
        getTopicItems().clear()
        addDraftItems()
        addFailedNotice()
        addTopicItems()
        buildStatusItems()
        updateFooterState()
    }

    fun addTopicItems() {
        // loadCheckinTopics replaces the essence presenters before the loop reads them, so the
        // loop only sees presenters built from the current drafts.
        loadCheckinTopics()
        for (topicPresenter in getEssencePresenters()) {
            getTopicItems().add(AdapterItem(10, ItemData(topicPresenter)))
        }
    }

    /** 获取打卡的草稿 **/
    private fun loadCheckinTopics() {
        // Unlike addDraftItems, this does not skip blank-text drafts. Drafts whose getTopic()
        // returns null are dropped before a presenter is made.
        val essenceTopics = DraftManager.getInstance()
            .queryDrafts(DraftType.TopicDraft, groupId = getGroupId())
            .asSequence()
            .map { it as TopicDraft2 }
            .filter {
                it.topicContent.talk?.checkinId == checkinId
            }
            .filter {
                // Only failed or in-progress drafts pass, and drafts in any other status are left
                // out.
                it.status.statusType == Draft.StatusType.PUBLISH_FAILED ||
                        it.status.statusType == Draft.StatusType.PUBLISHING
            }
            .mapNotNull { it.getTopic() }
            .map { createTopicItem(it) }
            .toList()

        // The existing list is cleared and refilled rather than swapped for a new one.
        val essencePresenters = getEssencePresenters()
        essencePresenters.clear()
        essencePresenters.addAll(essenceTopics)
    }

    /**
     * 有文字内容、发布失败或发布中的草稿
     */
    fun addDraftItems() {
        // With no full group, this returns before clearing, so mPublishingDrafts keeps its previous
        // contents.
        fullGroup ?: return
        // Only drafts tied to this checkinId are kept, and drafts with null or blank text are skipped.
        val drafts = DraftManager.getInstance()
            .queryDrafts(DraftType.TopicDraft, groupId = getGroupId())
            .filterIsInstance<TopicDraft2>()
            .filter { it.topicContent.talk?.checkinId == checkinId }
            .filterNot { it.topicContent.text.isNullOrBlank() }
            .filter {
                // This is the same status filter as in loadCheckinTopics, so both lists cover the
                // same statuses.
                it.status.statusType == Draft.StatusType.PUBLISH_FAILED ||
                        it.status.statusType == Draft.StatusType.PUBLISHING
            }

        // The list is replaced, not appended to, so repeated builds never accumulate drafts.
        mPublishingDrafts.clear()
        mPublishingDrafts.addAll(drafts)
        for (draft in mPublishingDrafts) {
            getTopicItems().add(AdapterItem(16, ItemData(draft)))
        }
    }


    /** 有发布失败的打卡草稿时，显示提示条目 **/
    fun addFailedNotice() {
        // With one PUBLISHING draft only, no notice is added. With three PUBLISH_FAILED drafts,
        // exactly one notice item is added.
        if (!hasFailedCheckinDraft()) {
            return
        }
        getTopicItems().add(AdapterItem(12))
    }

    fun hasFailedCheckinDraft(): Boolean {
        // This queries again instead of reusing mPublishingDrafts, so drafts with blank text also count
        // here.
        val groupDrafts = DraftManager.getInstance()
            .queryDrafts(DraftType.TopicDraft, groupId = getGroupId())
        val topicDrafts = groupDrafts.filterIsInstance<TopicDraft2>()
        val checkinDrafts = topicDrafts.filter {
            it.topicContent.talk?.checkinId == checkinId
        }
        return checkinDrafts.any { it.status.statusType == Draft.StatusType.PUBLISH_FAILED }
    }

    /**
     * Restricted only when both getTopicPresenters() and the essence presenters are null or empty.
     */
    override fun isRestrictedMode(): Boolean {
        return CollectionUtils.isEmptyOrNull(getTopicPresenters()) && CollectionUtils.isEmptyOrNull(getEssencePresenters())
    }
}

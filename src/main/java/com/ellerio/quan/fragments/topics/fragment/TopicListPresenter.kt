/*
 * Builds the adapter items for a group's topic list. buildItems clears mTopicItems and appends in
 * a fixed order: a membership prompt, publishing or failed topic drafts, sticky topics, a payment
 * renewal prompt, a publish-failed notice and local draft topics. It then prunes mTopicPresenters
 * of entries that duplicate sticky topics or drafts. Sticky presenters live in mPresenters and
 * mCheckinPresenters, and draft presenters live in mEssencePresenters; each list is cleared and
 * refilled by its refresh step. Draft data comes from DraftManager, filtered by groupId and by
 * PUBLISHING or PUBLISH_FAILED status.
 */
package com.ellerio.quan.fragments.topics.fragment

import app.topics.adapter.Item as AdapterItem
import app.topics.adapter.ItemData
import androidx.compose.runtime.internal.StabilityInferred
import com.ellerio.quan.data.identifier.LocalAnswerTopicIdentifier
import com.ellerio.quan.data.identifier.LocalEditTopicIdentifier
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.draft2.AnswerDraft2 as AnswerDraft
import com.ellerio.quan.draft2.Draft
import com.ellerio.quan.draft2.TopicDraft2 as TopicDraft
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.CollectionUtils
import com.ellerio.quan.utils.TopicActionHelper
import app.draft.DraftManager
import app.draft.DraftType
import org.greenrobot.eventbus.Subscribe
import app.checkin.CheckinListViewCallback
import app.checkin.TopicListPresenter as TopicListModel
import presenter.BaseTopicListPresenter
import app.manager.ObBoxes
import viewmodel.GroupViewModel

@StabilityInferred(parameters = 0)
open class TopicListPresenter(
    view: CheckinListViewCallback,
    model: TopicListModel,
    sceneSwitcher: TopicActionHelper,
    groupId: Long,
    viewModel: GroupViewModel?
) : BaseTopicListPresenter(view, model, sceneSwitcher, groupId, viewModel) {

    /**
     * A list topic is dropped when its id equals any sticky topic id, so the topic is not shown
     * twice.
     */
    fun removeItemsMatchingStickyTopics() {
        mTopicPresenters.removeAll { item ->
            stickyTopics.any { topic -> item.topic.id == topic.id }
        }
    }

    fun removeItemsMatchingAnswers() {
        // 移除已由本地发布中或发布失败的草稿代表的话题
        val myAnswerRecords = mEssencePresenters
        val myAnswerRecordIds = myAnswerRecords.map { presenter -> presenter.topic.identifier }
        // A topic is removed only when a draft identifier is a LocalAnswerTopicIdentifier or a
        // LocalEditTopicIdentifier whose remoteId equals the topic id; identifiers of other kinds
        // never match.
        mTopicPresenters.removeAll { topicPresenter ->
            myAnswerRecordIds.any { identifier ->
                (identifier as? LocalAnswerTopicIdentifier)?.remoteId == topicPresenter.topic.id ||
                    (identifier as? LocalEditTopicIdentifier)?.remoteId == topicPresenter.topic.id
            }
        }
    }

    fun refreshStickyTopics() {
        // Clearing both lists first means an empty or null sticky list leaves no items behind from
        // the previous build.
        mPresenters.clear()
        mCheckinPresenters.clear()

        // 置顶话题只有一条且未关闭时单独放置，否则一并放置
        if (stickyTopics.isNullOrEmpty()) {
            return
        }
        val presenters = stickyTopics.map { topic -> createTopicItem(topic) }
        // Example: one sticky topic that ObBoxes does not report as closed goes to
        // mCheckinPresenters and is shown late as view type 15. Two sticky topics, or one closed
        // topic, go to mPresenters and are shown as view type 11 after the drafts.
        if (presenters.size == 1) {
            if (!ObBoxes.isTopicClosed(stickyTopics.first().id)) {
                mCheckinPresenters.addAll(presenters)
                return
            }
        }
        mPresenters.addAll(presenters)
    }

    /**
     * Appends view type 5 with latestResult and reports whether it did so; addTopPrompt ignores
     * that result.
     */
    fun addMembershipPrompt(): Boolean {
        if (!needsMembershipRenew()) {
            return false
        }
        mTopicItems.add(AdapterItem(5, ItemData(latestResult)))
        return true
    }

    private fun addTopPrompt() {
        addMembershipPrompt()
    }

    private fun addFirstTopicItems() {
        // Sticky items are rendered only when isUnlimitedRange holds; otherwise the presenter
        // lists are filled but not shown.
        if (!isUnlimitedRange()) {
            return
        }
        for (presenter in mPresenters) {
            mTopicItems.add(AdapterItem(11, ItemData(presenter)))
        }
    }

    private fun addSecondaryTopicItems() {
        if (!isUnlimitedRange()) {
            return
        }
        for (presenter in mCheckinPresenters) {
            mTopicItems.add(AdapterItem(15, ItemData(presenter)))
        }
    }

    /**
     * 付费群会员需要续费，且当前用户不是特权成员时，显示续费提示
     */
    private fun addPaymentRenewItem() {
        val fullGroup = fullGroup ?: return
        if (fullGroup.isPaymentGroup && fullGroup.userSpecific.isMembershipNeedRenew
                && GroupUtils.isPrivilegedMember(fullGroup, Session.userId).not()) {
            mTopicItems.add(AdapterItem(19, ItemData()))
        }
    }

    /**
     * EventBus delivers any posted ItemData here. The handler stores today's dismissal for this
     * group, turns off the no-topic tip and re-enables loading more. It then drops the trailing
     * item, which buildItems adds as view type 4 when the tip shows, and rebuilds status and
     * footer items.
     */
    @Subscribe
    fun hintBeOverdueLayout(itemData: ItemData) {
        AppPrefs.getInstance().setTodayShowBeOverdue(groupId, System.currentTimeMillis())
        mViewModel?.showNoTopicTip()?.value = false
        view.setLoadMoreEnabled(true)
        hasMoreData = true
        // 移除最后一条提示
        mTopicItems.removeAt(mTopicItems.size - 1)
        buildStatusItems()
        updateFooterState()
        notifyAllItemsChanged()
    }

    /**
     * Order matters: refreshStickyTopics fills mPresenters before addFirstTopicItems reads it, and
     * addAnswerDraftItems refreshes mEssencePresenters before removeItemsMatchingAnswers compares
     * against it.
     */
    override fun buildItems() {
        mTopicItems.clear()

        // 会员续费提示
        addTopPrompt()
        // 发布中或发布失败的话题草稿
        addPublishingDraftItems()
        refreshStickyTopics()
        addFirstTopicItems()
        // 付费群续费提示
        addPaymentRenewItem()
        // 存在发布失败的话题草稿时的提示
        addPublishFailedItem()
        // 发布中或发布失败的草稿对应的话题
        addAnswerDraftItems()
        // 排除与置顶话题、本地草稿重复的话题
        removeItemsMatchingStickyTopics()
        removeItemsMatchingAnswers()
        addSecondaryTopicItems()
        // A null view model or unset value counts as false. When the tip shows, view type 4 ends
        // the list and no status or footer items are built.
        val showNoTopicTip = mViewModel?.showNoTopicTip()?.value ?: false
        if (showNoTopicTip) {
            mTopicItems.add(AdapterItem(4, ItemData()))
        } else {
            buildStatusItems()
            updateFooterState()
        }
    }

    fun addAnswerDraftItems() {
        // Topic drafts come first, then answer drafts, each added as view type 10.
        refreshDraftItems()
        for (presenter in mEssencePresenters) {
            mTopicItems.add(AdapterItem(10, ItemData(presenter)))
        }
    }

    fun addPublishingDraftItems() {
        if (fullGroup == null) {
            return
        }
        // Drafts from other groups, drafts with blank text and drafts in any other status are left
        // out.
        val topicDrafts = DraftManager.getInstance().queryDrafts(DraftType.TopicDraft) as List<TopicDraft>
        val publishingDrafts = topicDrafts
            .filter { it.groupId == groupId }
            .filter { !it.topicContent.text.isNullOrBlank() }
            .filter {
                it.status.statusType == Draft.StatusType.PUBLISH_FAILED ||
                    it.status.statusType == Draft.StatusType.PUBLISHING
            }
        // The list is replaced, not appended to, so repeated builds do not duplicate drafts.
        mPublishingDrafts.clear()
        mPublishingDrafts.addAll(publishingDrafts)
        for (draft in mPublishingDrafts) {
            mTopicItems.add(AdapterItem(16, ItemData(draft)))
        }
    }

    fun addPublishFailedItem() {
        // This check does not need fullGroup and ignores draft text, unlike
        // addPublishingDraftItems.
        if (!hasFailedTopicDrafts()) {
            return
        }
        mTopicItems.add(AdapterItem(12))
    }

    private fun refreshDraftItems() {
        // 发布中或发布失败的草稿
        val topicDraftItems = DraftManager.getInstance()
            .queryDrafts(DraftType.TopicDraft, groupId = groupId)
            .map { it as TopicDraft }
            .filter {
                it.status.statusType == Draft.StatusType.PUBLISH_FAILED ||
                    it.status.statusType == Draft.StatusType.PUBLISHING
            }
            .filter { it.topicContent.talk?.checkinId == null }
            .mapNotNull { it.getTopic() }
            .map { topic -> createTopicItem(topic) }
        mEssencePresenters.clear()
        mEssencePresenters.addAll(topicDraftItems)
        mEssencePresenters.addAll(
            DraftManager.getInstance()
                .queryDrafts(DraftType.AnswerDraft, groupId = groupId)
                .map { it as AnswerDraft }
                .filter {
                    it.status.statusType == Draft.StatusType.PUBLISH_FAILED ||
                        it.status.statusType == Draft.StatusType.PUBLISHING
                }
                .mapNotNull { it.getTopicWithAnswer() }
                .map { topic -> createTopicItem(topic) }
        )
    }

    /**
     * 是否需要显示会员续费提示
     * @return
     */
    fun needsMembershipRenew(): Boolean {
        // Without fullGroup no prompt is shown. Example: needRenew is false and canRenew is true;
        // if prefs show the view was already displayed, the result is false, otherwise true.
        val group = fullGroup ?: return false

        // 会员需要续费
        if (group.userSpecific.isMembershipNeedRenew) {
            return true
        }

        // 可以续费，且未显示过续费提示
        val todayShowGroupRenewView = AppPrefs.getInstance().hasShowGroupRenewView(groupId)
        return group.userSpecific.isMembershipCanRenew && !todayShowGroupRenewView
    }

    override fun isEmpty(): Boolean {
        // Counts only list topics and draft topics; sticky topics and prompts do not make the list
        // non-empty.
        return CollectionUtils.isEmptyOrNull(mTopicPresenters) && CollectionUtils.isEmptyOrNull(mEssencePresenters)
    }

    val hasLocalDrafts: Boolean
        get() = mCheckins.isNotEmpty() || mTaskTopics.isNotEmpty()

    fun isUnlimitedRange(): Boolean {
        // True only when the last load time is exactly 0 and the topic count equals this exact
        // constant. A null model gives false.
        return model?.getLastLoadTime() == 0L && model?.getTopicsCount() == 32472144000000L
    }

    fun hasFailedTopicDrafts(): Boolean {
        // Queries topic drafts from every group and then filters by groupId here.
        val topicDraftList = DraftManager.getInstance().queryDrafts(DraftType.TopicDraft)
            .filter { it.groupId == groupId }
        if (topicDraftList.isEmpty()) {
            return false
        }
        return topicDraftList.any { draft -> draft.status.statusType == Draft.StatusType.PUBLISH_FAILED }
    }
}

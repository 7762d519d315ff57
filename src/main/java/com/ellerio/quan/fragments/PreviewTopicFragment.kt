/*
 * Shows a read-only preview of a topic to a user who cannot open it in full, built as a Compose
 * screen inside a fragment. The fragment reads all its data from a view model scoped to the
 * activity. It merges three of that model's streams (expired details, group and renewal info) into
 * one card model through a mediator, and draws the preview body, a tip and a group card from the
 * topic state. The nested factory creates this fragment only for the two preview info types.
 */
package com.ellerio.quan.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.checkin3.TopicInfoType
import app.video.FileItem
import app.video.ImageMapper
import app.video.PreviewTopicEntity
import app.video.VideoEntity
import app.video.kindOf
import app.viewmodel.TopicViewModel3
import analytics.EventTracker
import analytics.MembershipStatus
import com.ellerio.quan.R
import com.ellerio.quan.activities.GroupPreviewActivity
import com.ellerio.quan.activities.TopicActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.network.apireq.request.GetGroupRenewalsRequest.GetGroupRenewalsResponse
import com.ellerio.quan.network.apireq.request.GetMyGroupExpiredDetailsRequest.GetMyGroupExpiredDetailsResponse
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.Duration2
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.PeriodUnit
import com.ellerio.quan.utils.ToastUtils2
import dagger.hilt.android.AndroidEntryPoint
import org.joda.time.Instant

@AndroidEntryPoint
class PreviewTopicFragment : Hilt_PreviewTopicFragment() {

    /**
     * Scoped to the activity, so this fragment shares it with its host. The renewalFlag written
     * from the expired card is seen by anything observing the same instance.
     */
    val vm: TopicViewModel3 by activityViewModels()

    /**
     * Lazy, so the view model is first touched when the composition reads this, not at
     * construction. Each source stores its last non-null value in the captured locals, so a later
     * null never clears it. A value is emitted only once all three are present, and again on every
     * later update.
     */
    private val groupEntityLiveData: LiveData<ExpiredGroupEntity?> by lazy {
        val result = MediatorLiveData<ExpiredGroupEntity?>()
        var expiredDetail: GetMyGroupExpiredDetailsResponse? = null
        var renewalInfo: GetGroupRenewalsResponse? = null
        var group: Group? = null

        result.addSource(vm.expiredDetails) { v ->
            Logger2.info("PreviewTopicFragment", "expiredDetails: $v")
            // A null from any source is dropped and the previously cached value is kept.
            if (v == null) return@addSource
            expiredDetail = v
            // The combine step returns null until all three values have arrived, so nothing is
            // posted before then.
            combinePreviewState(expiredDetail, group, renewalInfo)?.let { result.value = it }
        }
        result.addSource(vm.group) { v ->
            Logger2.info("PreviewTopicFragment", "groupInfo: $v")
            if (v == null) return@addSource
            group = v
            combinePreviewState(expiredDetail, group, renewalInfo)?.let { result.value = it }
        }
        result.addSource(vm.renewalInfo) { cVal ->
            Logger2.info("PreviewTopicFragment", "renewalInfo: $cVal")
            if (cVal == null) return@addSource
            renewalInfo = cVal
            combinePreviewState(expiredDetail, group, renewalInfo)?.let { result.value = it }
        }
        result
    }

    // Builds the expired-group card data once all three sources have delivered a value.
    private fun combinePreviewState(
        expiredDetail: GetMyGroupExpiredDetailsResponse?,
        group: Group?,
        renewalInfo: GetGroupRenewalsResponse?,
    ): ExpiredGroupEntity? {
        // Any missing input yields null, which the callers above skip.
        if (expiredDetail == null || group == null || renewalInfo == null) return null

        val newServiceBeginTime = Instant.ofEpochMilli(renewalInfo.beginTime)
        val parsedPeriod = DateUtils2.parseDuration(renewalInfo.duration)
        // A duration that fails to parse falls back to one year. For example, a parsed six-month
        // duration starting on Jan 31 ends on Jul 31.
        val period = parsedPeriod ?: Duration2(1, PeriodUnit.YEAR)
        val newServiceEndTime = newServiceBeginTime.run {
            when (period.unit) {
                // toDateTime uses the default time zone, so month and year arithmetic follows
                // calendar rules. Joda clamps to the month's last day, so Jan 31 plus one month
                // gives Feb 28 or 29.
                PeriodUnit.MONTH -> this.toDateTime()
                    .plusMonths(period.duration)
                    .toInstant()
                PeriodUnit.YEAR -> this.toDateTime()
                    .plusYears(period.duration)
                    .toInstant()
                // An unlimited period is logged as an error but still gets a far-future end, so a
                // card can be built.
                PeriodUnit.Infinite -> {
                    Logger2.error("PreviewTopicFragment", "永久有效星球不应该有续期信息")
                    this.toDateTime()
                        .plusYears(1000)
                        .toInstant()
                }
            }
        }
        // topicId comes from the view model rather than from any of the three responses.
        return ExpiredGroupEntity(
            groupId = group.id.toLong(),
            topicId = vm.topicId,
            name = group.name,
            backgroundUrl = group.background,
            expiredTime = Instant.ofEpochMilli(expiredDetail.expiredTime),
            increasedTopicsCount = expiredDetail.increasedTopicsCount,
            amount = renewalInfo.amount,
            originalAmount = renewalInfo.originalAmount,
            discountPercent = renewalInfo.discountedPercentage,
            newServiceBeginTime = newServiceBeginTime,
            newServiceEndTime = newServiceEndTime,
            renewalUrl = renewalInfo.renewalUrl,
        )
    }

    /**
     * Members get tip2, or its without-privilege variant when the preview is not omitted.
     * Non-members get tip3 for Q&A topics and tip4 otherwise. A joined, omitted preview reads
     * preview_desc4 followed by tip2.
     */
    private fun makeTip(
        isOmitted: Boolean,
        amIJoinedGroup: Boolean,
        isQaTopic: Boolean,
    ): String {
        // The omitted-preview prefix is added in front of whichever tip is selected.
        val omittedPrefix = if (isOmitted) getString(R.string.preview_desc4) else ""
        val tip = if (amIJoinedGroup) {
            if (isOmitted) {
                getString(R.string.x_topic_preview_title_tip2)
            } else {
                getString(R.string.x_topic_preview_title_tip2_without_privilege)
            }
        } else {
            if (isQaTopic) {
                getString(R.string.x_topic_preview_title_tip3)
            } else {
                if (isOmitted) {
                    getString(R.string.x_topic_preview_title_tip4)
                } else {
                    getString(R.string.x_topic_preview_title_tip4)
                }
            }
        }
        return omittedPrefix + tip
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The returned view hosts the whole screen; no XML layout is inflated.
        val ctx = requireContext()
        return ComposeView(ctx).also { composeView ->
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // Disposal is tied to the view tree lifecycle, so the composition lives with the
            // fragment's view, not with window attachment.
            composeView.setContent {
                // Nothing is drawn until both the topic state and the group are non-null. Each of
                // these reads recomposes the content when its stream changes.
                val topicInfo = vm.topicState.observeAsState().value ?: return@setContent
                val topic = topicInfo.topic
                val group = vm.group.observeAsState().value ?: return@setContent
                // Membership is read from the singleton group list on each recomposition. It is
                // not observed, so a change there alone does not redraw.
                val amIJoinedGroup = SimpleGroupListManager.getInstance().get(topic.groupId) != null
                // This may stay null for a long time; the expired card is then simply omitted.
                val groupEntity = groupEntityLiveData.observeAsState().value
                val isOmitted = topicInfo.topicInfoType == TopicInfoType.PREVIEW_OMITTED
                val isQaTopic = topic is QATopic
                // True only for a paid, period-mode group that forbids members from renewing
                // themselves.
                val renewForInviteEnabled =
                    group.isPaymentGroup &&
                            group.policies.payment.isPeriodMode &&
                            !group.policies.isAllowMemberRenew
                // For Q&A topics the text and images come from the answer, and the question fields
                // are filled separately. Other topics leave the question fields null or empty. A
                // video without an id is given 0.
                val mainContentData = PreviewTopicEntity(
                    ownerName = topic.owner.name,
                    questionOwnerName = (topic as? QATopic)
                        ?.question
                        ?.owner
                        ?.name,
                    ownerAvatar = topic.owner.avatarUrl,
                    createTime = Instant.ofEpochMilli(topic.createTime),
                    questionRawText = (topic as? QATopic)?.question?.text,
                    topicRawText = if (isQaTopic) {
                        (topic as? QATopic)?.answer?.text
                    } else {
                        topic.contentText
                    },
                    files = topic.contentFiles?.map { f -> FileItem(f.name) } ?: listOf(),
                    questionImages = (topic as? QATopic)?.question?.images?.map { i ->
                        ImageMapper.fromImage(i)
                    } ?: listOf(),
                    images = if (isQaTopic) {
                        (topic as? QATopic)
                            ?.answer
                            ?.images
                    } else {
                        // The chosen image list may be null; the map and the empty-list fallback
                        // then apply to both branches.
                        topic.contentImages
                    }?.map { i ->
                        ImageMapper.fromImage(i)
                    } ?: listOf(),
                    topicType = kindOf(topic),
                    isOmitted = isOmitted,
                    video = topic.video?.let { v ->
                        VideoEntity(
                            v.videoId ?: 0L,
                            v.cover.url,
                            v.duration,
                            v.cover.width,
                            v.cover.height,
                            v.size,
                        )
                    },
                    likeCount = topic.likesCount,
                    commentCount = topic.commentsCount,
                )
                // Recomputed on every recomposition, because getString depends on the current
                // resources.
                val previewTip = makeTip(
                    isOmitted = isOmitted,
                    amIJoinedGroup = amIJoinedGroup,
                    isQaTopic = isQaTopic,
                )
                // The like and comment entry only shows a hint toast, chosen by membership, and
                // logs an analytics event.
                Screen(
                    previewEntity = mainContentData,
                    previewNotice = previewTip,
                    onEnterClick = {
                        if (amIJoinedGroup) {
                            ToastUtils2.postShort(
                                composeView.context.getString(R.string.x_same_group_hit_toast),
                            )
                        } else {
                            ToastUtils2.postShort(
                                composeView.context.getString(R.string.x_join_group_hit_toast),
                            )
                        }
                        EventTracker.trackTopicLikeCommentClick(
                            group.id,
                            vm.topicId,
                            if (amIJoinedGroup) {
                                // A joined user reaching this preview is reported as an expired
                                // member, and anyone else as not joined.
                                MembershipStatus.EXPIRED
                            } else {
                                MembershipStatus.NON_JOINED
                            },
                        )
                    },
                    previewEntryView = {
                        makeGroupCard(
                            amIJoinedGroup = amIJoinedGroup,
                            group = group,
                            fragment = this@PreviewTopicFragment,
                            renewForInviteEnabled = renewForInviteEnabled,
                            groupEntity = groupEntity,
                            composeView = composeView,
                        )
                    },
                )
            }
        }
    }

    // Non-members see the group card, members get either the closed card or the renewal card.
    @Composable
    private fun makeGroupCard(
        amIJoinedGroup: Boolean,
        group: Group,
        fragment: PreviewTopicFragment,
        renewForInviteEnabled: Boolean,
        groupEntity: ExpiredGroupEntity?,
        composeView: ComposeView,
    ) {
        // The branch order matters: non-membership is checked first, so the closed card only ever
        // appears for members.
        when {
            !amIJoinedGroup -> {
                // Joining opens the group preview for the inviter recorded in the view model; the
                // two trailing arguments are passed as null.
                GroupInfoCard(
                    entity = GroupInfoCardEntity(
                        groupId = group.id.toLong(),
                        topicId = fragment.vm.topicId,
                        groupName = group.name,
                        groupBackground = group.background,
                        groupDesc = group.description,
                        ownerName = group.owner.name,
                        memberCount = group.membersCount,
                    ),
                    onJoinClick = {
                        val ctx = composeView.context
                        GroupPreviewActivity.startForInviter(
                            ctx,
                            group.id.toLong(),
                            fragment.vm.inviterId,
                            null,
                            null,
                        )
                    },
                )
            }
            // The member cannot renew here, so a closed card is shown instead of a renewal offer.
            renewForInviteEnabled -> {
                ClosedCard()
            }
            else -> {
                // The renewal card waits for the merged entity and shows nothing until it exists.
                if (groupEntity != null) {
                    ExpiredCard(groupEntity) {
                        // This only raises the shared flag. Nothing in this file acts on it or
                        // resets it.
                        fragment.vm.renewalFlag.value = true
                    }
                }
            }
        }
    }

    /**
     * Hands this fragment to the topic activity's handler chain.
     */
    class PreviewFragmentFactory : TopicActivity.FragmentHandler() {

        @Override
        override fun createFragment(
            context: Context,
            topic: Topic,
            scrollToComment: Boolean,
            inviterId: Long?,
            source: GroupPreviewActivity.OpenSource?,
            topicInfoType: TopicInfoType?
        ): Fragment? {
            // Returns null for every other type, including a null one, so another handler can
            // respond. The other arguments are unused, and the fragment gets no arguments because
            // it reads everything from the activity's view model.
            return when (topicInfoType) {
                TopicInfoType.PREVIEW_OMITTED,
                TopicInfoType.PREVIEW_ALL -> PreviewTopicFragment()
                else -> null
            }
        }
    }
}

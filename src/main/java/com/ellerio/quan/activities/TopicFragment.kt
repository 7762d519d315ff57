/*
 * Shows one topic and its comments, fed by two presenters: TopicDetailPresenter drives the topic
 * part and calls back through the view methods here, while a comment model and its list controller
 * fill the comments list. onViewCreated reads the Param, wires both presenters, the click handlers
 * and the task links, starts loading and registers for subscription events. onDestroyView undoes
 * that and drops the binding, so later callbacks find a null binding and do nothing. Handler
 * builds the fragment with its Param for TopicActivity's chain.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import api.events.TopicSubscriptionEvent
import app.checkin.TopicCommentCountListener
import app.checkin.TopicDetailView3
import app.checkin3.TopicInfoType
import app.comment.TopicActions
import app.comments.CommentListPresenter as TopicComments
import app.comments.TopicPresenter
import app.database.dao.ReadingCountDao
import app.group.CommentListPresenter
import app.group.TopicDetailPresenter
import com.ellerio.quan.R
import com.ellerio.quan.data.SolutionTopic
import com.ellerio.quan.data.TaskTopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.databinding.FragmentTopicBinding
import com.ellerio.quan.utils.TopicActionHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.ellerio.quan.fragments.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import display.DensityUtils
import kotlinx.coroutines.launch
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 话题详情：话题正文、点赞、收藏、评论入口、赞赏和分享。[Handler] is the last link of
 * TopicActivity's fragment chain, so it shows every topic the preview and unanswered fragments
 * leave.
 */
@AndroidEntryPoint
class TopicFragment : Hilt_TopicFragment(), TopicDetailView3, TopicCommentCountListener {

    /** Set by Hilt when the fragment is attached. */
    @Inject
    lateinit var readingCountDao: ReadingCountDao

    /**
     * Set in onViewCreated; the subscription event handler and the pull-to-refresh read its topic
     * afterwards.
     */
    lateinit var mParameter: Param

    /**
     * Live from onCreateView to onDestroyView; every callback reaches it through a null check.
     */
    private var binding: FragmentTopicBinding? = null
    private var presenter: TopicDetailPresenter? = null
    private var topicHolder: TopicPresenter? = null
    private var commentList: CommentListPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val views = FragmentTopicBinding.inflate(inflater, container, false)
        binding = views
        return views.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Param comes from the fragment's param, as set by newInstanceWithParam in Handler; a
        // value of any other type counts as missing.
        val param = param as? Param
        val activity = activity
        // Without its parameter (e.g. after the process was killed) the screen cannot show anything.
        if (param == null || activity == null) {
            activity?.finish()
            return
        }
        mParameter = param
        val views = binding ?: return
        val topic = param.topic

        // The detail presenter is built on a TopicPresenter of the same topic, which is kept as
        // topicHolder for the reward list. It gets this fragment as its view before it shows the
        // topic and records the view.
        val holder = TopicPresenter(topic)
        topicHolder = holder
        val detailPresenter = TopicDetailPresenter.newInstance(activity, holder)
        presenter = detailPresenter
        detailPresenter.attachView(this)
        detailPresenter.handleRewardResult(views.mTopicView)
        detailPresenter.showTopic(topic)
        detailPresenter.recordView()

        bindClickListeners(views, topic)
        bindTaskViews(views, topic)
        // The group's policy puts the user's id over its topics.
        val watermark = FullGroupManager.getFullGroup(topic.groupId)?.policies?.isEnableWatermark == true
        views.mWaterMarkView.visibility = if (watermark) View.VISIBLE else View.GONE
        // The user id is set either way; only the visibility follows the policy, and a group that
        // FullGroupManager does not return counts as having no watermark.
        views.mWaterMarkView.setWatermark(Session.userId.toString())
        // The topic's comments: the model loads them, the list controller redraws the adapter.
        val comments = TopicComments(topic, null)
        val list = CommentListPresenter(comments)
        // The model and the controller point at each other, and the controller reports to this
        // fragment.
        comments.presenter = list
        list.view = this
        commentList = list
        views.mCommentsRecyclerView.layoutManager = LinearLayoutManager(context)
        views.mCommentsRecyclerView.adapter = list.adapter
        // Reaching the end of the list calls loadLatest, while the first load and each refresh
        // call loadMore.
        views.mCommentsRecyclerView.setLoadMoreListener({ list.loadLatest() }, 2)
        list.loadMore()
        // A pull records another view and shows the topic from mParameter again before reloading
        // the comments.
        views.mSwipeRefreshLayout.setOnRefreshListener {
            detailPresenter.recordView()
            detailPresenter.showTopic(mParameter.topic)
            list.loadMore()
        }
        // The topic view is opened at the comments when asked to.
        if (param.scrollToComment || arguments?.getBoolean("NeedShowCommentView") == true) {
            // Posted so the scroll runs after layout, when the comments container's top is known.
            views.mScrollView.post { views.mScrollView.smoothScrollTo(0, views.mCommentsContainer.top) }
        }

        // Bound to the fragment's lifecycle, so the coroutine is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch { saveReadingCount() }
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TopicSubscriptionEvent) {
        // Events for other topics are ignored; any event other than Subscribed turns the button
        // off.
        if (event.topic.id != mParameter.topic.id) return
        setSubscribed(event is TopicSubscriptionEvent.Subscribed)
    }

    private fun bindClickListeners(views: FragmentTopicBinding, topic: Topic) {
        val helper = TopicActionHelper.fromActivity(requireActivity())
        views.mTopLikeBtn.setOnClickListener { presenter?.toggleLike() }
        // Reads topic.isSubscribed at click time and asks for the opposite state.
        views.mSubscribeBtn.setOnClickListener { TopicActions.setSubscribed(topic, !topic.isSubscribed) }
        views.mCommentTextView.setOnClickListener { presenter?.openEditor() }
        views.tvWriteComment.setOnClickListener { presenter?.openEditor() }
        views.btnAdmire.setOnClickListener { helper.openAdmire(topic) }
        // The more button and the share-bonus text both open the same action sheet.
        views.btnMore.setOnClickListener { showActions(topic) }
        views.mDistributionMoneyTextView.setOnClickListener { showActions(topic) }
        views.shareByWechat.setOnClickListener { helper.shareToWechat(topic, null) }
        views.shareByMoment.setOnClickListener { helper.shareToMoments(topic, null) }
        views.shareByWeibo.setOnClickListener { ShareLongImageToWeiboActivity.start(it.context, ShareLongImageToWeiboActivity.Param(topic)) }
        views.shareByLongImage.setOnClickListener { LongImageGeneratorNGActivity.launch(it.context, LongImageGeneratorNGActivity.Param(topic, null)) }
    }

    /**
     * A task's solutions, and its solution editor while the task is open (a solution's topic
     * stands for its task), as the topic rows open them.
     */
    private fun bindTaskViews(views: FragmentTopicBinding, topic: Topic) {
        // A TaskTopic gives its own id and its show-solutions and enable-task flags. A
        // SolutionTopic gives its solution's taskId, with both flags true. Any other topic, or a
        // solution with no taskId, returns here and leaves the task views as laid out.
        val task = topic as? TaskTopic
        val taskId = task?.id ?: (topic as? SolutionTopic)?.solution?.taskId ?: return
        val showSolutions = task?.isShowSolutions ?: true
        val enableTask = task?.isEnableTask ?: true
        // The task strip and its view button both open the solutions. The write button, shown only
        // while the task is enabled, opens the solution editor for that task.
        views.llTaskViews.visibility = View.VISIBLE
        views.ibWriteSolution.visibility = if (enableTask) View.VISIBLE else View.GONE
        val openSolutions = View.OnClickListener {
            SolutionsActivity.navigate(it.context, taskId, topic.groupId, topic.groupName, showSolutions, enableTask)
        }
        views.ibViewTask.setOnClickListener(openSolutions)
        views.llTaskViews.setOnClickListener(openSolutions)
        views.ibWriteSolution.setOnClickListener {
            TopicEditorActivity.startForSolution(requireActivity(), topic.groupId, topic.groupName, taskId, 0, showSolutions)
        }
    }

    /** The topic's action sheet: the remaining share targets and the topic actions. */
    private fun showActions(topic: Topic) {
        val context = context ?: return
        // Skipped when the fragment is detached from its context.
        TopicActions.shareTopic(topic, context, false, null, null)
    }

    override fun onDestroyView() {
        // Teardown mirrors setup: the event subscription, then both presenters, then the binding,
        // all before super.
        EventBus.getDefault().unregister(this)
        presenter?.destroy()
        presenter = null
        commentList?.detachView()
        commentList = null
        binding = null
        super.onDestroyView()
    }

    override fun getViewContext(): Context? = context

    override fun close() {
        activity?.finish()
    }

    override fun setLiked(liked: Boolean) {
        binding?.mTopLikeBtn?.isActivated = liked
    }

    override fun setSubscribed(subscribed: Boolean) {
        binding?.mSubscribeBtn?.isActivated = subscribed
    }

    override fun setCommentCount(commentsCount: Long) {
        // A count of 0 shows the comment string resource, and a count of 12 shows "12".
        binding?.mCommentTextView?.text = if (commentsCount > 0) commentsCount.toString() else getString(R.string.comment)
    }

    override fun showShareAnimation() {
        binding?.shareByWechat?.playAnimation()
    }

    override fun setRefreshing(refreshing: Boolean) {
        binding?.mSwipeRefreshLayout?.isRefreshing = refreshing
    }

    override fun setLikedMembers(likedMembers: CharSequence?) {
        val view = binding?.tvLikeMembers ?: return
        view.text = likedMembers
        // Null or empty text hides the row.
        view.visibility = if (likedMembers.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun loadedCommentsCountChanged(commentsCount: Int) {
        // The comments block shows only once at least one comment has loaded.
        binding?.mCommentsContainer?.visibility = if (commentsCount > 0) View.VISIBLE else View.GONE
    }

    override fun setTopicCommentCount(commentsCount: Long) {
        setCommentCount(commentsCount)
    }

    /** Shows what a member earns by sharing, when the topic's group pays a share bonus. */
    override fun updateDistributionAmount(topic: Topic) {
        val view = binding?.mDistributionMoneyTextView ?: return
        val group = FullGroupManager.getFullGroup(topic.groupId)
        // Shown only for a group that FullGroupManager returns and GroupUtils allows to pay a
        // share bonus, using the amount GroupUtils formats.
        if (group != null && GroupUtils.canGetShareBonus(group)) {
            view.text = GroupUtils.getShareBonusYuan(group)
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /** Lists the avatars of the members who rewarded the topic, with their count. */
    override fun updateRewards() {
        val views = binding ?: return
        // Three rewards show "3" and three 28 dp square avatars, rebuilt from scratch on each
        // call; with no rewards, the block is hidden.
        val rewards = topicHolder?.getRewards().orEmpty()
        views.mRewardLinearLayout.visibility = if (rewards.isEmpty()) View.GONE else View.VISIBLE
        views.mRewardNumTextView.text = rewards.size.toString()
        views.mRewardsContainer.removeAllViews()
        val size = DensityUtils.dpToPx(views.root.context, 28)
        for (reward in rewards) {
            val avatar = SimpleDraweeView(views.root.context)
            avatar.layoutParams = ViewGroup.MarginLayoutParams(size, size)
            avatar.setImageURI(reward.owner?.avatarUrl)
            views.mRewardsContainer.addView(avatar)
        }
    }

    /**
     * Built by Handler and read back through param in onViewCreated.
     */
    data class Param(
        val topic: Topic,
        val scrollToComment: Boolean,
        val inviterId: Long?,
        val source: GroupPreviewActivity.OpenSource?
    )

    /** Shows any topic; it is the last handler of the chain. */
    class Handler : TopicActivity.FragmentHandler() {
        override fun createFragment(
            context: Context,
            topic: Topic,
            scrollToComment: Boolean,
            inviterId: Long?,
            source: GroupPreviewActivity.OpenSource?,
            topicInfoType: TopicInfoType?
        ): Fragment? {
            // This never returns null, so the chain stops here for any topic.
            return BaseFragment.newInstanceWithParam(context, TopicFragment::class.java, Param(topic, scrollToComment, inviterId, source))
        }
    }
}

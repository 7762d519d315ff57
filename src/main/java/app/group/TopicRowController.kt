/*
 * Drives one topic row. It holds a TopicPresenter (the model) and a TopicPageView, and turns the
 * view's callbacks into sharing, navigation, editor, draft, like and copy actions through
 * TopicActions, mSceneSwitcher and activity starters. Each instance registers on the default
 * EventBus when constructed. Its main-thread handlers change the model's topic in place and call
 * refreshView, which rebuilds TopicViewAttributes and passes them through showUser and
 * bindAudioPlayer to the view. Many handlers act only while both setModel and attachView have run
 * (isBoundByView). release, also reached from onDestroy, must run to unregister from the bus,
 * which otherwise keeps this instance referenced.
 */
package app.group

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import api.events.CommentRewardEvent
import api.events.DeletedCommentEvent
import api.events.SolutionRankListEvent
import api.events.TaskEnableChangedEvent
import api.events.TopicCloseEvent
import api.events.TopicColumnsChangedEvent
import api.events.TopicCommentEvent
import api.events.TopicDataUpdatedEvent
import api.events.TopicDigestEvent
import api.events.TopicLikeChangedEvent
import api.events.TopicRewardEvent
import api.events.TopicStickyChangedEvent
import api.events.TopicSubscriptionEvent
import app.checkin.TopicDetailView2
import app.checkin.TopicPageView
import app.checkin.TopicPresenter
import app.comment.CommentMenu
import app.comment.TopicActions
import app.comments.TopicListHolder
import app.draft.DraftManager
import app.draft.DraftStatusChangeEvent
import app.file.TopicViewAttributes
import app.image.RankAvatarsView
import app.manager.ObBoxes
import com.facebook.drawee.view.SimpleDraweeView
import com.ellerio.quan.R
import com.ellerio.quan.RichTextCodec
import com.ellerio.quan.activities.CheckinTopicsActivity
import com.ellerio.quan.activities.EditorActivity
import com.ellerio.quan.activities.HashtagTopicsActivity
import com.ellerio.quan.activities.RemoteVideoPlayerActivity
import com.ellerio.quan.activities.RequestJoinCheckinsActivity
import com.ellerio.quan.activities.SolutionsActivity
import com.ellerio.quan.activities.TopicActivity
import com.ellerio.quan.activities.TopicEditorActivity
import com.ellerio.quan.data.Comment
import com.ellerio.quan.data.CommonTopic
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.data.SolutionTopic
import com.ellerio.quan.data.TalkTopic
import com.ellerio.quan.data.TaskTopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.UnknownTopic
import com.ellerio.quan.data.identifier.LocalCommentIdentifier
import com.ellerio.quan.data.identifier.LocalTopicIdentifier
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.data.utils.FileUtils
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.data.utils.TopicUtils
import com.ellerio.quan.draft2.AnswerDraft2
import com.ellerio.quan.draft2.CommentDraft2
import com.ellerio.quan.draft2.Draft
import com.ellerio.quan.network.retrofit.ApiRetrofit
import com.ellerio.quan.network.retrofit.service.CheckinService
import com.ellerio.quan.objectbox.entity.ObSolutionRank
import com.ellerio.quan.topic.database.TopicCloseStateEntity
import com.ellerio.quan.utils.ActivityUtils
import com.ellerio.quan.utils.ClipboardUtils
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.PresenterBinder
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.TopicActionHelper
import com.ellerio.quan.views.ListDialog
import com.ellerio.quan.views.TopicViewImpl
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import analytics.ContentView
import analytics.EventTracker
import analytics.MenuButton
import analytics.RoleResolver
import view.background.ViewBackgroundCallback
import view.background.ViewBackgroundController
import topic.text.TopicItemBuilder

/**
 * Each controller gets a TopicActionHelper that supplies the Context and performs navigation such
 * as openTopic, openUserCard, openUserDetails, openTopicLikes and showActionSheet.
 */
@Suppress("LocalVariableName", "PrivatePropertyName", "MemberVisibilityCanBePrivate")
class TopicRowController(private val mSceneSwitcher: TopicActionHelper) : TopicDetailView2 {

    /**
     * Last attributes bound for the topic; null until setAttributes or showUser. bindAudioPlayer
     * binds them, refreshView passes them to applyStyle, and showRewardCount and changeType write
     * expand types into them.
     */
    private var attributes: TopicViewAttributes? = null

    /**
     * Only stores the attributes; unlike showUser it does not bind them to the view.
     */
    fun setAttributes(attributes: TopicViewAttributes?) {
        this.attributes = attributes
    }

    /* ----------  View Presenter*/
    private var model: TopicPresenter? = null

    /**
     * Set by attachView and cleared by detachView. The rank and like handlers also cast it to
     * View, RankAvatarsView and TopicViewImpl.
     */
    private var view: TopicPageView? = null

    /**
     * The getter is evaluated on every access, so it turns false as soon as either detachView or
     * clearModel runs.
     */
    private val isBoundByView: Boolean
        get() = null != view && null != model

    /**
     * Created once per controller; only hideProgress uses it.
     */
    private val checkin: CheckinService = ApiRetrofit.retrofit.create(CheckinService::class.java)

    /**
     * Registration happens before any model or view is set, so every handler must cope with a null
     * model or view.
     */
    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Every bare `topic` in this class goes through this getter, so it becomes null once
     * clearModel runs.
     */
    override fun getTopic(): Topic? = model?.topic


    /* ----------   Event listener ----------*/
    private fun onError(throwable: Throwable) {
        // Falls back to toString when the throwable has no message.
        ToastUtils2.postShort(throwable.message ?: throwable.toString())
    }

    /**
     * Acts only on a comment draft whose publish response carries the created comment, only for
     * this topic, and only while bound.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onCreatedCommentEvent(event: DraftStatusChangeEvent) {
        val draft = event.draft as? CommentDraft2 ?: return
        val comment = draft.status.publishSucceedResp?.comment ?: return
        val currentTopic = model?.topic ?: return
        if (currentTopic.id != draft.topicId) return
        if (!isBoundByView) return
        // The comment is appended in every bound controller that receives the event. The handled
        // flag lives on the event itself, so any later subscriber that receives the same event
        // object skips the count increment.
        currentTopic.showComments.add(comment)
        // the comment count is raised only once per created comment
        if (!event.handled) {
            currentTopic.commentsCount = currentTopic.commentsCount + 1L
            event.handled = true
        }
        refreshView()
    }

    @SuppressLint("CheckResult")
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: TopicCommentEvent.StickyCommentEvent) {
        val currentModel = getModel() ?: return
        if (event.topicId != currentModel.topic.id) return
        // All flags are cleared first, so at most one comment stays sticky after this handler.
        currentModel.topic.showComments.forEach {
            it.isSticky = false
        }

        // find returns the matching comment and apply returns it non-null, so the insertion runs
        // only when no shown comment has the event's id. The new comment then goes to index 0 as
        // sticky.
        currentModel.topic.showComments.find {
            it.id == event.comment.id
        }?.apply {
            isSticky = true
        } ?: currentModel.topic.showComments.add(0, event.comment.apply { isSticky = true })

        // The sort is stable, so sticky first and others in their old order. Example: [A,
        // B(sticky), C] with event C becomes [A, B, C(sticky)] after flagging, then [C, A, B]
        // after sorting.
        if (currentModel.topic.showComments.size > 1) {
            currentModel.topic.showComments.sortWith(compareByDescending<Comment> { it.isSticky })
        }
        refreshView()
    }

    @SuppressLint("CheckResult")
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: TopicCommentEvent.UnStickyCommentEvent) {
        val currentModel = getModel() ?: return
        if (event.topicId != currentModel.topic.id) return
        currentModel.topic.showComments.forEach {
            it.isSticky = false
        }
        refreshView()
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: TopicRewardEvent) {
        val currentTopic = topic ?: return
        if (!isBoundByView) return
        if (currentTopic.id == event.topicId) {
            currentTopic.replaceOrAddReward(event.reward)
            refreshView()
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: TopicStickyChangedEvent.StickyTopicEvent) {
        val currentTopic = topic ?: return
        if (!isBoundByView) return
        if (currentTopic.id == event.topic.id) {
            currentTopic.isSticky = true
            currentTopic.stickTime = event.topic.stickTime
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskEnableChangedEvent) {
        // The elvis operator binds tighter than `!=`, so with no model the id compared is 0. The
        // rest is then a no-op: the cast yields null and refreshView returns early.
        if (event.topicId != model?.topic?.id ?: 0L) return
        (model?.topic as? TaskTopic)?.isEnableTask = event.enabled
        refreshView()
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: SolutionRankListEvent) {
        // The first rank's taskId decides whether the list belongs to this topic, and an empty
        // list returns. The view must be both a View and a RankAvatarsView, and all six subviews
        // must exist, or nothing is shown.
        val rank: ObSolutionRank = event.data.firstOrNull() ?: return
        if (rank.taskId != model?.topic?.id ?: 0L) return
        val rootView = view as? View ?: return

        val siv1 = rootView.findViewById<View>(R.id.siv_published_rank_avatar1) as? SimpleDraweeView ?: return
        val siv2 = rootView.findViewById<View>(R.id.siv_published_rank_avatar2) as? SimpleDraweeView ?: return
        val siv3 = rootView.findViewById<View>(R.id.siv_published_rank_avatar3) as? SimpleDraweeView ?: return
        val ivRank = rootView.findViewById<View>(R.id.iv_published_ranks) ?: return

        val baView = rootView.findViewById<View>(R.id.ba_published) ?: return
        val rankAvatarsView = view as? RankAvatarsView ?: return


        // The whole rank list is passed on, not only the first entry used for matching.
        rankAvatarsView.showRankAvatars(event.data,
                siv1,
                siv2,
                siv3,
                ivRank,
                baView)
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: TopicStickyChangedEvent.UnstickyTopicEvent) {
        val currentTopic = topic ?: return
        if (!isBoundByView) return
        if (currentTopic.id == event.topic.id) {
            currentTopic.isSticky = false
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommentRewardEvent) {
        val currentTopic = topic ?: return
        if (currentTopic.id != event.topic.id) return
        currentTopic.showComments.filter { it.id == event.comment.id }.filter { it.isRewarded.not() }.forEach {
            it.isRewarded = true
            it.rewardsCount += 1
            refreshView()
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: TopicLikeChangedEvent) {
        val currentTopic = topic ?: return
        if (currentTopic.id == event.topic.id) {
            refreshView()
            if (event.topic.isLiked) {
                view.let {
                    if (it is TopicViewImpl) {
                        it.playSharePopAnimation(true)
                    }
                }
            }
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: TopicColumnsChangedEvent) {
        val currentTopic = topic ?: return
        if (currentTopic.id != event.topic.id) return
        currentTopic.columns = event.topic.columns
        refreshView()
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: TopicSubscriptionEvent) {
        val currentTopic = topic ?: return
        if (currentTopic.id != event.topic.id) return
        currentTopic.isSubscribed = event is TopicSubscriptionEvent.Subscribed
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: TopicDataUpdatedEvent) {

        if (!isBoundByView) return


        if (topic?.id == event.topicId && event.data != null) {
            model?.onTopicLoaded(event.data)
            refreshView()
        }

    }

    /**
     * EventBus delivers an event to subscribers with a higher priority first, so among subscribers
     * of the digest events this priority-3 handler runs before lower-priority ones.
     */
    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    fun onEvent(event: TopicDigestEvent.Digested) {
        val currentTopic = topic ?: return
        if (!isBoundByView) return
        if (currentTopic.id == event.topic.id) {
            currentTopic.isDigested = true
            refreshView()
        }
    }

    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    fun onEvent(event: TopicDigestEvent.Undigested) {
        val currentTopic = topic ?: return
        if (!isBoundByView) return
        if (currentTopic.id == event.topic.id) {
            currentTopic.isDigested = false
            refreshView()
        }
    }

    /**
     * The comment count is taken from the event even when the deleted comment is not among the
     * shown comments.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeletedCommentEvent) {

        if (!isBoundByView) return

        val currentTopic = topic ?: return
        if (currentTopic.id != event.topicId) return
        currentTopic.commentsCount = event.newCommentsCount
        val showComments = currentTopic.showComments ?: return

        // a locally created comment is matched by its identifier
        val localComment = showComments.find {
            // Local identifiers are compared first because a locally created comment may not match
            // by server id.
            it.identifier is LocalCommentIdentifier && it.identifier == event.comment.identifier
        }
        // A matched local comment is removed, the row is refreshed and the handler ends here. The
        // id lookup below is reached only when no local comment matched.
        if (localComment != null) {
            showComments.remove(localComment)
            refreshView()
            return
        }
        // Reached only when no local comment matched; the comment with the event's server id is
        // removed.
        showComments.remove(showComments.find {
            it.id == event.comment.id
        })
        refreshView()
    }


    /**
     * Opens the solutions list of a task. The task id comes from a TaskTopic itself or from a
     * SolutionTopic's solution. For a SolutionTopic, showSolutions and enableTask default to true.
     * Nothing opens unless SimpleGroupListManager knows the group.
     */
    override fun showShareDialog() {
        val taskId = (topic as? TaskTopic)?.id ?: (topic as? SolutionTopic)?.solution?.taskId ?: return
        val group =
                SimpleGroupListManager.getInstance().get(topic?.groupId)
                        ?: return
        val task = topic as? TaskTopic
        val showSolutions = if (null != task) task.isShowSolutions else true
        val enableTask = if (null != task) task.isEnableTask else true

        val pageView = view ?: return
        SolutionsActivity.navigate(pageView.context, taskId, group.id, group.name, showSolutions, enableTask)
    }

    /**
     * Created lazily by bindAudioPlayer, reused across later binds, and destroyed in release.
     */
    private var audioPlayer: TopicAudioPresenter? = null

    override fun setModel(model: TopicPresenter) {
        this.model = model
    }

    override fun getModel(): TopicPresenter? {
        return this.model
    }

    override fun clearModel() {
        model = null
    }

    override fun getView(): TopicPageView? {
        return this.view
    }

    /**
     * refreshView ends here, so every rebuild both stores the new attributes and binds them again.
     */
    override fun showUser(attributes: TopicViewAttributes) {
        this.attributes = attributes
        bindAudioPlayer()
    }

    /**
     * Opens the comment editor for the topic when a context is available. The tracking call after
     * it runs even without a topic or context, with null ids.
     */
    override fun refresh() {
        this.topic?.let {
            val context = view?.context ?: return@let
            TopicActions.openEditor(context, it.groupId, EditorActivity.StartEditorParam.createComment(it.id, it.groupId, it.owner))
        }
        val topicId = topic?.id
        val group = SimpleGroupListManager.getInstance().get(topic?.groupId)
        EventTracker.trackCommentClick(topicId, group?.id, group?.type)
    }

    /**
     * Tracks a main-menu click and then shares the topic with the given thumbnail. Unbound
     * controllers and UnknownTopic rows do nothing.
     */
    override fun showImage(topicViewImgThumbnail: ByteArray?) {

        if (!isBoundByView) return
        if (model?.topic is UnknownTopic) return
        val currentModel = model ?: return
        val currentTopic: Topic = currentModel.topic
        if (model?.topic != null) {
            val source: ContentView? = RoleResolver.getPageViewFromContext(view?.context)
            EventTracker.trackMenuButtonClick(source, MenuButton.MainMenuButton, model?.topic!!)
        }
        mSceneSwitcher.getContext()?.let {
            TopicActions.shareTopic(currentTopic,
                    it,
                    true,
                    RoleResolver.getPageViewFromContext(view?.context),
                    topicViewImgThumbnail)

        }

    }

    /**
     * The share is tracked whenever a topic and a source exist, even if the controller is unbound.
     * The `return` inside `let` leaves the whole method, so the extended share needs a bound view.
     */
    override fun showAudioDetail(isPopupMenuShare: Boolean, viewSource: ContentView?, topicViewImgThumbnail: ByteArray?) {
        topic?.let {
            viewSource?.let { vs ->
                EventTracker.trackShare(vs, it)
            }
        }
        model?.let {
            if (!isBoundByView) return
            it.topic?.let { t ->
                mSceneSwitcher.getContext()?.let { ifContext ->
                    TopicActions.shareTopicExtended(t,
                            ifContext,
                            isPopupMenuShare,
                            viewSource,
                            topicViewImgThumbnail)
                }

            }
        }
    }


    /**
     * Plain share with no source and no thumbnail. No bound check is made.
     */
    override fun hideAudioView() {
        val currentTopic = topic ?: return
        mSceneSwitcher.getContext()?.let {
            TopicActions.shareTopic(currentTopic, it, true, null, null)
        }
    }


    /**
     * Saves the close time for the topic and posts TopicCloseEvent. This class has no handler for
     * that event, so only other subscribers react to it.
     */
    override fun showTitle() {
        if (!isBoundByView) return
        val currentTopic = topic ?: return
        if (!isBoundByView) return

        ObBoxes.saveTopicCloseState(TopicCloseStateEntity(currentTopic.id, DateUtils2.now()))
        EventBus.getDefault().post(TopicCloseEvent(currentTopic))
    }

    /**
     * Plays the video of a CommonTopic with its cover URL. The `return` inside `apply` ends the
     * method when the video has no id.
     */
    override fun showCommentList() {
        val context = view?.context ?: return
        (topic as? CommonTopic)?.video?.apply {
            val videoId = videoId
            val url = cover.url
            videoId ?: return
            RemoteVideoPlayerActivity.start(context, videoId, url)
        }
    }


    /**
     * Opens the topic through mSceneSwitcher with true as the second argument. finish makes the
     * same call with false. Local, unpublished topics are not opened.
     */
    override fun scrollToTop() {
        val currentTopic = topic ?: return
        if (!isBoundByView) return
        if (TopicUtils.isLocalTopic(currentTopic)) {
            return
        }
        val topicId = currentTopic.id
        mSceneSwitcher.openTopic(topicId, true)
    }


    /**
     * A SolutionTopic opens its parent task's page, and a TaskTopic opens its own.
     */
    override fun showLikeButton() {
        val sourceTopicId: Long = (topic as? TaskTopic)?.id
                ?: (topic as? SolutionTopic)?.solution?.taskId ?: return

        TopicActivity.start(view?.context, TopicActivity.TopicParam(sourceTopicId))
    }

    /**
     * getOrNull makes an out-of-range index a no-op instead of an exception.
     */
    override fun showLikeCount(index: Int) {
        val topic = (topic as? CommonTopic) ?: return
        val context = view?.context ?: return
        val file = topic.contentFiles.getOrNull(index) ?: return
        FileUtils.startActivity(context, model?.topic?.id, file, model?.topic?.groupId)
    }

    /**
     * Only changes the stored attributes; no refresh is triggered here.
     */
    override fun showRewardCount(newType: Int) {
        attributes?.questionTextExpandType = newType
    }

    /**
     * Same as above for the main text expand type.
     */
    override fun changeType(newType: Int) {
        attributes?.textExpandType = newType
    }

    /**
     * Opens the owner's card except for unknown topics and anonymous unanswered questions. groupId
     * is force-unwrapped, so a topic without a group id throws here.
     */
    override fun showFollowButton() {
        val currentTopic = topic ?: return
        if (!isBoundByView) return
        if (currentTopic is UnknownTopic) return
        if (TopicUtils.isUnAnsweredQATopic(currentTopic) && (currentTopic as QATopic).question.isAnonymous) return
        // in a square group only managers may open the owner's profile
        val fullGroup = FullGroupManager.getFullGroup(currentTopic.groupId!!)
        if (fullGroup != null && fullGroup.isSquare && !CurrentUserUtils.isGroupManager(fullGroup)) return
        mSceneSwitcher.openUserCard(currentTopic.owner, currentTopic.groupId)
    }

    /**
     * Opens the owner's details without the anonymity or square-group checks that showFollowButton
     * applies.
     */
    override fun hideFollowButton() {
        val currentTopic = topic ?: return
        if (!isBoundByView) return
        if (currentTopic is UnknownTopic) return
        val groupId = currentTopic.groupId
        mSceneSwitcher.openUserDetails(currentTopic.owner.id, groupId)
    }


    /**
     * If attributes were stored before, they are shown at once. Otherwise bindAudioPlayer returns
     * until showUser supplies them.
     */
    override fun attachView(view: TopicPageView) {
        this.view = view
        bindAudioPlayer()
    }

    override fun showCommentMenu(comment: Comment, actionListener: ListDialog.DialogCallbacks) {
        performCommentAction(comment, actionListener)
    }

    /**
     * Copying is allowed when the current user owns the topic or the group allows it. An untagged
     * view copies an empty string. showTextCopyMenu has the same body.
     */
    override fun showMoreMenu(v: View) {
        if (!isBoundByView) return
        val model = getModel() ?: return
        val currentTopic = model.topic ?: return
        val groupId = currentTopic.groupId ?: return
        val copyText = v.tag as? String ?: ""
        showCopyMenu(v,
                groupId,
                copyText,
                allowCopy = (currentTopic.owner.id == Session.userId) || GroupUtils.allowCopy(FullGroupManager.getFullGroup(groupId)))
    }

    override fun showTextCopyMenu(v: View) {
        if (!isBoundByView) return
        val model = getModel() ?: return
        val currentTopic = model.topic ?: return
        val groupId = currentTopic.groupId ?: return
        val copyText = v.tag as? String ?: ""
        showCopyMenu(v,
                groupId,
                copyText,
                allowCopy = (currentTopic.owner.id == Session.userId) || GroupUtils.allowCopy(FullGroupManager.getFullGroup(groupId)))
    }

    /**
     * Needs a bound view, a non-null comment and a context from mSceneSwitcher. Otherwise no menu
     * appears.
     */
    private fun performCommentAction(inComment: Comment?, action: ListDialog.DialogCallbacks?) {
        if (!isBoundByView) return
        inComment ?: return
        val currentModel = model ?: return
        val currentTopic: Topic = currentModel.topic
        mSceneSwitcher.getContext()?.let {
            CommentMenu.showCommentMenu(currentTopic, inComment, it, action)
        }
    }

    /**
     * menuName and menuAction are parallel lists: the entry at each index runs the action at the
     * same index.
     */
    private fun showCopyMenu(v: View,
                             groupId: Long,
                             data: String,
                             allowCopy: Boolean
    ) {
        val menuName = ArrayList<Int>()
        val menuAction = ArrayList<Runnable>()
        menuName.add(android.R.string.copy)
        menuAction.add(Runnable {
            // Permission is checked when the entry is tapped, so a blocked copy still shows the
            // menu and then a toast.
            if (!allowCopy) {
                ToastUtils2.postShortRes(R.string.cant_copy_this_topic)
                return@Runnable
            }

            // The raw tag text is resolved by RichTextCodec for the group before it reaches the
            // clipboard.
            ClipboardUtils.copyToClipboard(RichTextCodec.resolveText(data,
                    groupId))
        })

        mSceneSwitcher.showActionSheet(menuName, menuAction, ViewBackgroundCallback(ViewBackgroundController(v)))
    }

    /**
     * 跳转到回复页面
     */
    override fun showReplyTo(comment: Comment) {

        // The comment's owner gets the comment menu. Anyone else gets a reply editor addressed to
        // that comment and its owner.
        if (!isBoundByView) return
        if (CurrentUserUtils.isCommentOwner(comment)) {
            onCommentOwnerAction(comment)

        } else {
            val currentTopic = topic ?: return
            val context = view?.context ?: return
            val startEditorParam = EditorActivity.StartEditorParam.createReplyTopic(currentTopic.id,
                    currentTopic.groupId,
                    comment.id,
                    comment.owner)
            TopicActions.openEditor(context, currentTopic.groupId, startEditorParam)
        }
    }


    /**
     * Opens the comment menu without callbacks.
     */
    private fun onCommentOwnerAction(comment: Comment) {
        performCommentAction(comment, null)
    }

    // rebuilds the view attributes from the current topic and binds them again
    private fun refreshView() {
        val currentTopic = model?.topic ?: return
        // applyStyle gets the previous attributes, which are null on the first build. The result
        // goes through showUser, so it is both stored and bound.
        showUser(TopicItemBuilder.createFromTopic(currentTopic).applyStyle(attributes).build())
    }

    /**
     * Attributes are shown even for topics without voice. The audio part is skipped when
     * voiceAttributes or the audio play view is missing.
     */
    private fun bindAudioPlayer() {
        val pageView = view ?: return
        val attrs = attributes ?: return
        pageView.showUser(attrs)

        // 获取支持Audio所需的参数
        val voiceAttrs = attrs.voiceAttributes ?: return
        val audioProgressView = pageView.getAudioPlayView() ?: return
        // A fresh holder is built from the current voice attributes on every bind, while the
        // presenter itself is reused.
        val holder = TopicListHolder(voiceAttrs)

        if (audioPlayer == null) {
            audioPlayer = TopicAudioPresenter()
        }
        //将AudioPlayer 的 Model Presenter 进行关联
        PresenterBinder.bindViewPresenterModel(audioProgressView, audioPlayer!!, holder)
        //进而控制AudioPlayer Model Presenter服务状态
        audioPlayer?.refreshState()
    }

    /**
     * Needs a context from mSceneSwitcher; without one nothing opens.
     */
    override fun showTopicInfo(groupId: Long, tagId: Long, tagString: String) {
        mSceneSwitcher.getContext()?.let {
            HashtagTopicsActivity.start(it, groupId, tagId, tagString)
        }
    }

    /**
     * Loads the talk topic's checkin from the server. A failed response shows its info and code as
     * a toast. Navigation is skipped unless the hosting activity's lifecycle is at least CREATED.
     * Only an explicit joined == false opens the join request; a null userSpecific or joined goes
     * to the checkin topic list.
     */
    override fun hideProgress() {
        val currentTopic = topic as? TalkTopic ?: return
        val checkin = currentTopic.checkin ?: return
        val context = view?.context ?: return
        this.checkin
                .getCheckin(currentTopic.groupId, checkin.checkinId)
                .subscribe({ response ->
                    if (!response.succeeded) {
                        ToastUtils2.postShort(response.info + response.code)
                        return@subscribe
                    }
                    val checkinData = response.respData.checkin
                            ?: return@subscribe
                    val owner = ActivityUtils.findActivity(context) as? LifecycleOwner
                    if (owner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) != true) {
                        return@subscribe
                    }

                    if (checkinData.userSpecific?.joined == false) {
                        RequestJoinCheckinsActivity.start(context,
                                checkinData,
                                currentTopic.groupId)
                    } else {
                        CheckinTopicsActivity.start(context, checkin.checkinId, currentTopic.groupId, checkin.title)
                    }
                }, this::onError)
    }

    /**
     * The like count is narrowed to Int for openTopicLikes.
     */
    override fun showProgress() {
        val currentTopic = topic ?: return
        if (!isBoundByView) return
        mSceneSwitcher.openTopicLikes(currentTopic.id, currentTopic.likesCount.toInt(), currentTopic.groupId)
    }

    /**
     * Example: a non-sticky talk topic with a checkin and 5 comments opens the topic page scrolled
     * to its comments. With 0 comments, or for any non-talk topic that is neither sticky nor a
     * task, the comment editor opens instead. A sticky non-task topic opens the page with
     * showComment false.
     */
    override fun hideCommentList() {
        val currentTopic = topic ?: return
        val context = view?.context ?: return
        if (currentTopic.isSticky || currentTopic is TaskTopic) {
            val param = TopicActivity.TopicParam(currentTopic.id)
            param.scrollToComment = true
            param.showComment = currentTopic is TaskTopic
            TopicActivity.start(context, param)

        } else if ((currentTopic as? TalkTopic)?.checkin == null || currentTopic.commentsCount == 0L) {
            val startEditorParam = EditorActivity.StartEditorParam.createComment(currentTopic.id,
                    currentTopic.groupId,
                    currentTopic.owner)
            TopicActions.openEditor(context, currentTopic.groupId, startEditorParam)
        } else {
            val param = TopicActivity.TopicParam(currentTopic.id)
            param.scrollToComment = true
            param.showComment = true
            TopicActivity.start(context, param)
        }
    }

    /**
     * The task id is resolved as in showShareDialog. showSolutions defaults to true when the topic
     * is not a TaskTopic.
     */
    override fun startSolutionEditor() {
        val activity = ActivityUtils.findActivity(view?.context) ?: return
        val currentTopic = topic ?: return
        val taskId = (currentTopic as? TaskTopic)?.id
                ?: (currentTopic as? SolutionTopic)?.solution?.taskId ?: return
        val showSolutions = (currentTopic as? TaskTopic)?.isShowSolutions ?: true
        TopicEditorActivity.startForSolution(activity, currentTopic.groupId, currentTopic.groupName, taskId, 0, showSolutions)
    }

    /**
     * Only a local topic carries a draft id, so published topics are ignored.
     */
    override fun deleteDraft() {
        val currentTopic = topic ?: return
        if (!isBoundByView) return
        val draftId = (currentTopic.identifier as? LocalTopicIdentifier)?.draftId ?: return
        DraftManager.getInstance().removeDraft(draftId)
    }

    /**
     * A blank draft id is ignored. Non-answer drafts open TopicEditorActivity by draft id.
     */
    override fun editDraft() {
        val draftId = (topic?.identifier as? LocalTopicIdentifier)?.draftId ?: return
        if (draftId.isBlank()) return
        val draft = DraftManager.getInstance().getDraft(draftId) ?: return
        val activity = ActivityUtils.findActivity(getView()?.context) ?: return
        if (draft is AnswerDraft2) {
            // An answer draft that is being published is not opened for editing.
            if (draft.status.statusType == Draft.StatusType.PUBLISHING) return
            EditorActivity.startEditor(activity, EditorActivity.StartEditorParam.fromAnswerDraft(draft))
            return
        }
        TopicEditorActivity.startEditDraft(activity, draftId)
    }

    /**
     * Requests digesting of the topic; nothing here changes the local flag.
     */
    override fun setDigest() {
        val currentTopic = topic ?: return
        TopicActions.digest(currentTopic, true)
    }

    /**
     * Only local topics carry a draft id, so this applies only to unpublished rows.
     */
    override fun retry() {
        val draftId = (topic?.identifier as? LocalTopicIdentifier)?.draftId ?: return
        DraftManager.getInstance().updateDraftById(draftId)
    }

    /**
     * Requests the opposite of the topic's current like state.
     */
    override fun toggleLike() {
        val currentTopic = topic ?: return
        val context = view?.context ?: return
        TopicActions.likeTopic(context, currentTopic, !currentTopic.isLiked)
    }

    /**
     * After this, no bus events reach the controller.
     */
    override fun release() {
        EventBus.getDefault().unregister(this)
        PresenterBinder.destroyPresenter(audioPlayer)
    }

    override fun onDestroy() {
        release()
    }

    /** Rebuilds the bound view from the current topic. */
    override fun updateTopicView() {
        refreshView()
    }

    /** Shows the new comment count of the topic. */
    override fun showCommentCount(currentCommentCount: Int) {
        val currentTopic = topic ?: return
        // Overwrites rather than adds: a count of 12 becomes 12L whatever was stored before.
        currentTopic.commentsCount = currentCommentCount.toLong()
        refreshView()
    }

    /** Asks to delete the topic; TopicActions shows the confirmation or report dialog first. */
    override fun showDeleteDialog() {
        val currentTopic = topic ?: return
        val context = view?.context ?: return
        TopicActions.deleteTopic(currentTopic, context)
    }

    /** Binds the audio player again to the page's audio view. */
    override fun showAudioView(audioView: View) {
        // The passed view is not used; binding looks up the audio view through the page view.
        bindAudioPlayer()
    }

    /** Refreshes the play state shown by the audio player. */
    override fun showAudioPlay() {
        audioPlayer?.refreshState()
    }

    /** For a local topic whose draft failed to publish, tells why. */
    override fun showToast() {
        // Only a local topic whose draft has a failure hint shows a toast.
        val draftId = (topic?.identifier as? LocalTopicIdentifier)?.draftId ?: return
        val hint = DraftManager.getInstance().getDraft(draftId)?.status?.publishFailedHintText ?: return
        ToastUtils2.postShort(hint)
    }

    /**
     * Only the view is cleared. Bus registration and model stay, so handlers that need just the
     * topic, such as the comment reward handler, still change it. Their refreshView calls then
     * stop at bindAudioPlayer.
     */
    override fun detachView() {
        view = null
    }

    /**
     * Opens the published topic with false as the second argument, unlike scrollToTop's true.
     * Local topics are skipped.
     */
    override fun finish() {
        val currentTopic = topic ?: return
        if (!isBoundByView) return
        if (TopicUtils.isLocalTopic(currentTopic)) return
        mSceneSwitcher.openTopic(currentTopic.id, false)

    }
}

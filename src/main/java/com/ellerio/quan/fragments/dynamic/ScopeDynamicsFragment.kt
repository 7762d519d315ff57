/*
 * Shows one scope's feed of dynamics in a paged list and routes each tap on an item to a screen, a
 * dialog or a like request. `onCreateView` reads the scope, wires the list to `ListEventHandler`,
 * loads the last-read time, lets subclasses fill the header and footer through `onReady`, then
 * does the first `reload`. Every load goes through `loadData`, which asks for a time window of at
 * most 20 items and then replaces, appends or prepends the result according to its `LoadType`. An
 * item counts as unread while it is newer than `mLastReadTime` and its id is not in
 * `DynamicsHadReadCache`. After each change to read state, the fragment refreshes its own red dots
 * and posts an `UpdateMessageCountEvent` after 50 ms, which other subscribers react to and this
 * instance ignores.
 */
package com.ellerio.quan.fragments.dynamic

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import analytics.EventTracker
import analytics.PromoNotice
import api.ApiResult
import api.ErrorParser
import app.cache.DynamicsHadReadCache
import app.dialog.FollowConfirmDialog
import api.events.DynamicsEvent
import api.events.TopicLikeChangedEvent
import api.events.UpdateMessageCountEvent
import app.group.UserProfilePresenter
import com.ellerio.quan.R
import com.ellerio.quan.activities.CommentActivity
import com.ellerio.quan.activities.ComposeDialogActivity
import com.ellerio.quan.activities.ExaminationDetailsActivity
import com.ellerio.quan.activities.GroupActivity
import com.ellerio.quan.activities.GroupPreviewActivity
import com.ellerio.quan.activities.NoteDetailActivity
import com.ellerio.quan.activities.PartnerRankingActivity
import com.ellerio.quan.activities.TBSX5BrowserActivity
import com.ellerio.quan.activities.TopicActivity
import com.ellerio.quan.activities.TransactionInfoActivity
import com.ellerio.quan.activities.UserDetailsActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.dynamic.CreateTopicDynamic
import com.ellerio.quan.data.dynamic.Dynamic
import com.ellerio.quan.data.dynamic.DynamicAction
import com.ellerio.quan.data.dynamic.DynamicScopeType
import com.ellerio.quan.data.dynamic.DynamicSummary
import com.ellerio.quan.data.dynamic.ExaminationDynamic
import com.ellerio.quan.data.dynamic.NoticeDynamicType
import com.ellerio.quan.data.dynamic.SkyQaDynamic
import com.ellerio.quan.data.dynamic.UrlNoticeDynamic
import com.ellerio.quan.data.manager.DynamicsUnreadManager
import com.ellerio.quan.data.manager.FullGroupDelegate
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.fragments.BaseFragment
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.FolloweeUpdateRequest
import com.ellerio.quan.network.apireq.request.GetDynamicsRequest
import com.ellerio.quan.network.apireq.request.GetDynamicsRequest.DynamicScope
import com.ellerio.quan.network.apireq.request.GetGroupPublicInfoRequest
import com.ellerio.quan.network.apireq.request.GetMemberRequest
import com.ellerio.quan.network.apireq.request.GetTopicInfoRequest
import com.ellerio.quan.network.apireq.request.GetUserInfoRequest
import com.ellerio.quan.network.apireq.request.JoinGroupRequest
import com.ellerio.quan.network.apireq.request.TopicLikeRequest
import com.ellerio.quan.network.retrofit.ApiRetrofit
import com.ellerio.quan.network.retrofit.RetrofitCallback
import com.ellerio.quan.network.retrofit.service.NoteService
import com.ellerio.quan.utils.ActivityUtils
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.DynamicContentUtils
import com.ellerio.quan.utils.LinkUrls
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.DynamicActionDialog
import com.ellerio.quan.views.JoinGroupDialog
import com.ellerio.quan.views.MemberRenewDialog
import com.ellerio.quan.views.dynamic.DynamicTopicItemView
import com.ellerio.quan.views.dynamic.DynamicsListView
import java.io.Serializable
import java.util.ArrayList
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.ellerio.quan.views.MultiStateView

private val TAG = "ScopeDynamicsFragment"
/**
 * Page size sent with every request, whether refresh, load-more or load-newest, so one call
 * returns at most 20 dynamics.
 */
private val DYNAMICS_GET_COUNT_PER_REFRESH: Long = 20

open class ScopeDynamicsFragment : BaseFragment() {
    /**
     * Set once in `onCreateView` from the fragment's `ScopeParams`, before `initViews` runs;
     * `initViews`, `loadData` and the read-time calls all read it, so touching it before
     * `onCreateView` throws.
     */
    protected lateinit var mScope: DynamicScope

    private lateinit var mHeaderLayout: FrameLayout
    private lateinit var mListView: DynamicsListView
    private lateinit var mFooterLayout: FrameLayout

    /**
     * Retrofit service used only by `likeNote`; topic likes go through `TopicLikeRequest` instead.
     */
    private val service: NoteService = ApiRetrofit.retrofit.create(NoteService::class.java)

    /**
     * True between the end of view setup in `onCreateView` and `onDestroyView`; `setAllRead` does
     * nothing while it is false, so calls made before the view exists are dropped.
     */
    private var mViewInited = false
    /**
     * Cutoff for unread items: any item with a `createTime` at or below this value counts as read.
     * It stays 0 until `onCreateView` loads the stored value, and `setAllRead` moves it to the
     * current time.
     */
    private var mLastReadTime: Long = 0
    /**
     * Makes the promo show event in `onShowDynamics` fire at most once per fragment instance, even
     * across later refreshes and pages.
     */
    private var mShownSystemMessageList: Boolean = false

    private fun initViews() {
        mListView.setOnActionListener(ListEventHandler())
        // The list asks this callback on item clicks; it answers true only for items
        // `isUnreadDynamic` still counts as unread.
        mListView.setDataProvideCallback(object : DynamicsListView.DataProvideCallback {
            override fun interceptItemClick(list: DynamicsListView, dynamic: DynamicSummary): Boolean {
                return isUnreadDynamic(dynamic)
            }
        })
        mListView.setViewState(MultiStateView.VIEW_STATE_LOADING)
        // The general feed shows topic dynamics in the topic layout.
        mListView.setScopeType(mScope)
    }

    /**
     * Requests dynamics created between `begin_time` and `end_time` for `mScope`, where 0 and null
     * leave a bound open, and merges the reply into the list according to `type`. Results arrive
     * on a callback, so the activity is checked again there before any view is touched.
     */
    private fun loadData(begin_time: Long, end_time: Long?, type: LoadType) {
        if (activity == null) {
            Logger2.error(TAG, "getActivity null.")
            return
        }
        // The callback ends every path with `finishLoadMore` and `finishRefresh`, so the list's
        // loading spinners stop whether the request fails or succeeds.
        val builder = GetDynamicsRequest.GetDynamicsBuilder { result, follows ->
            if (!ActivityUtils.isActivityAlive(activity)) {
                return@GetDynamicsBuilder
            }

            if (result.isFailed()) {
                // `LOAD_NEWEST` starts in the background from a `DynamicsEvent`, so its failures
                // are not shown as a toast; a refresh or load-more failure is.
                if (type != LoadType.LOAD_NEWEST) {
                    ToastUtils2.postLong(ErrorParser.getResultMessage(result))
                }
                // The error state is used only when there are no items and no header view.
                // Otherwise the list keeps showing what it has.
                if (mListView.dataSize == 0 && !mListView.hasHeaderView()) {
                    mListView.setViewState(MultiStateView.VIEW_STATE_ERROR)
                } else {
                    mListView.setViewState(MultiStateView.VIEW_STATE_CONTENT)
                }
                mListView.finishLoadMore()
                mListView.finishRefresh()
            } else {
                var dynamicList: List<Dynamic> = follows.dynamics
                // Only the `RELATED_OTHER` scope drops question topics that have a question but no
                // answer yet. It filters a copy, so the reply's own list is left as it was; every
                // other dynamic type passes through unchanged.
                if (mScope == DynamicScope.RELATED_OTHER) {
                    val newDynamicList = ArrayList<Dynamic>(dynamicList)
                    val iterator = newDynamicList.iterator()
                    while (iterator.hasNext()) {
                        val dynamic = iterator.next()
                        if (dynamic is CreateTopicDynamic) {
                            val topic = dynamic.topic ?: continue
                            if (topic is QATopic) {
                                //问题
                                val question = topic.question
                                if (question != null) {
                                    //回答
                                    val answer = topic.answer
                                    if (answer == null) {
                                        //未回答
                                        iterator.remove()
                                    }
                                }
                            }
                        }
                    }
                    dynamicList = newDynamicList
                }

                // `REFRESH` and `LOAD_MORE` both send 0 as `begin_time`, so an empty reply to
                // either turns load-more off, and a non-empty one turns it back on. `LOAD_NEWEST`
                // sends a real start time and never changes this flag.
                if (begin_time == 0L) {
                    mListView.setLoadMoreEnable(dynamicList.size > 0)
                }
                // Subclass hook; it gets the filtered raw dynamics, before conversion to
                // summaries, and only when at least one remains.
                if (dynamicList.size > 0) {
                    onShowDynamics(dynamicList)
                }

                // Summaries are the list's item type; the handlers below read ids, the action,
                // like state and read state from them rather than from the raw dynamics.
                val list = DynamicContentUtils.toSummaries(dynamicList)

                when (type) {
                    // A refresh replaces the whole list, so the red dots are recomputed here and
                    // other listeners are told after 50 ms, with `true` as the event's second
                    // argument where every other post in this class passes `false`.
                    ScopeDynamicsFragment.LoadType.REFRESH -> {
                        mListView.setData(list)
                        // 更新小红点
                        onDynamicRedDotStatusUpdate()

                        // The event carries this fragment as its source, so
                        // `onEvent(UpdateMessageCountEvent)` in this same instance skips it and
                        // only other subscribers react.
                        MainHandler.postDelayed(Runnable {
                            EventBus.getDefault().post(UpdateMessageCountEvent(this@ScopeDynamicsFragment, true))
                        }, 50)
                    }
                    ScopeDynamicsFragment.LoadType.LOAD_MORE -> mListView.appendData(list)
                    // Newer items go on top. `loadNewest` asks only for items created after the
                    // current first item, so the list stays ordered newest first.
                    ScopeDynamicsFragment.LoadType.LOAD_NEWEST -> {
                        mListView.prependData(list)

                        MainHandler.postDelayed(Runnable {
                            EventBus.getDefault().post(UpdateMessageCountEvent(this@ScopeDynamicsFragment, false))
                        }, 50)
                    }
                }

                mListView.finishLoadMore()
                mListView.finishRefresh()
            }

        }
        // The window is sent as given: `loadMore` fixes the end, `loadNewest` fixes the start, and
        // `reload` leaves both open to get the newest page.
        builder.setBeginTime(begin_time)
        builder.setEndTime(end_time)
        builder.setCount(DYNAMICS_GET_COUNT_PER_REFRESH)
        builder.setScope(mScope)

        // Sent through `RequestTagHandler` tagged with this fragment, like every request in this
        // class.
        RequestTagHandler.sendRequest(this, builder.execute())
    }

    /**
     * With an empty list there is no oldest item to page from, so a full reload runs instead.
     */
    private fun loadMore() {
        if (mListView.dataSize == 0) {
            reload()
            return
        }
        // Asks only for items strictly older than the current last item: if that item's
        // `createTime` is 5000, `end_time` is 4999, so the item is not fetched twice.
        loadData(0, mListView.getDynamicAt(mListView.dataSize - 1).createTime - 1, LoadType.LOAD_MORE)
    }

    /**
     * Like `loadMore`, an empty list falls back to a full reload, which also means `onLoadNewest`
     * is not called in that case.
     */
    private fun loadNewest() {
        if (mListView.dataSize == 0) {
            reload()
            return
        }
        // Starts one past the newest item's time: a first item at 9000 gives `begin_time` 9001, so
        // only items created after it come back.
        loadData(mListView.getDynamicAt(0).createTime + 1, null, LoadType.LOAD_NEWEST)
        onLoadNewest()
    }

    /**
     * Gets the newest page with no time bounds and then calls the `onReload` hook; the reply
     * replaces the list.
     */
    private fun reload() {
        loadData(0, null, LoadType.REFRESH)
        onReload()
    }

    /**
     * Another feed fragment changed read state, so this one redraws its red dots; events this
     * fragment posted itself are skipped to avoid redrawing twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateMessageCountEvent) {
        if (event.source == this) {
            return
        }
        onDynamicRedDotStatusUpdate()
    }

    /**
     * Keeps like state in this list in step with like changes made elsewhere in the app, for every
     * item that shows the topic.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TopicLikeChangedEvent) {
        Logger2.debug(TAG, "topic_id:" + event.topic.getId() + ", isLiked:" + event.topic.isLiked() + ", likesCount:" + event.topic.likesCount)
        topicLikeInfoUpdated(event.topic.getId().toLong(), event.topic.isLiked(), event.topic.likesCount)
    }

    /**
     * Any `DynamicsEvent` pulls only the items newer than the current first one, or does a full
     * reload when the list is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DynamicsEvent) {
        loadNewest()
    }

    /**
     * The `onReady` hook runs before the adapter is attached, so header and footer content that
     * subclasses add is in place when the list first binds.
     */
    private fun ready() {
        onReady(mHeaderLayout, mListView, mFooterLayout)
        mListView.attachAdapter()
    }

    /**
     * Marks every item created up to now as read by moving the cutoff, instead of adding each id
     * to the read cache. The new time is stored per scope type, so it also applies the next time
     * this scope's view is created.
     */
    open fun setAllRead() {
        if (!mViewInited) {
            return
        }
        if (mListView.dataSize == 0) {
            return
        }
        val readIds = ArrayList<String>()
        for (i in 0 until mListView.dataSize) {
            readIds.add(mListView.getDynamicAt(i).id.toString())
        }
        // Sets the cutoff to the current time; from here on `isUnreadDynamic` returns false for
        // every item already loaded.
        mLastReadTime = System.currentTimeMillis()
        DynamicsUnreadManager.setLastReadDynamicTime(DynamicScopeType.convertScopeType(mScope), mLastReadTime)

        // Redraws this list's dots at once, then tells other fragments after 50 ms through an
        // event they will not skip.
        onDynamicRedDotStatusUpdate()
        MainHandler.postDelayed(Runnable {
            EventBus.getDefault().post(UpdateMessageCountEvent(this@ScopeDynamicsFragment, false))
        }, 50)

        mListView.notifyDataChanged()
    }

    /**
     * Scans the loaded items and returns true at the first unread one. With `onlyProminent`, only
     * items whose `isProminented` is exactly true are checked. It returns false when the activity
     * is gone or the list is empty.
     */
    open fun hasUnread(onlyProminent: Boolean = false): Boolean {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return false
        }

        for (i in 0 until mListView.dataSize) {
            val dynamic = mListView.getDynamicAt(i)
            if (onlyProminent) {
                if (dynamic.isProminented == true) {
                    if (isUnreadDynamic(dynamic)) {
                        return true
                    }
                }
            } else {
                if (isUnreadDynamic(dynamic)) {
                    return true
                }
            }
        }
        return false
    }

    open fun smoothScrollToTop() {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        mListView.scrollToTop()
    }

    /**
     * Both conditions must hold. With a cutoff of 5000, an item created at 6000 is unread until
     * its id enters the read cache, while an item created at 4000 is read whatever the cache
     * holds.
     */
    private fun isUnreadDynamic(dynamic: DynamicSummary): Boolean {
        return dynamic.createTime > mLastReadTime && !DynamicsHadReadCache.containsReadId(dynamic.id)
    }

    /**
     * 子类可以从该回调做处理
     */
    protected open fun onReady(headerLayout: FrameLayout, listView: DynamicsListView, footerLayout: FrameLayout) {
    }

    /**
     * 子类可以从该回调做处理
     */
    protected open fun onReload() {
    }

    /**
     * 子类可以从该回调做处理
     */
    protected open fun onShowDynamics(dynamics: List<Dynamic>) {
        if (dynamics.isEmpty()) {
            return
        }
        // In the system-message scope, this reports a show event once for the first
        // `UrlNoticeDynamic` whose url contains `sensors_data=1`; every other scope does nothing
        // here.
        when (mScope) {
            DynamicScope.SYSTEM_MESSAGE -> {
                // After one report, later pages and refreshes do not report again.
                if (mShownSystemMessageList) {
                    return
                }
                for (dynamic in dynamics) {
                    if (dynamic is UrlNoticeDynamic) {
                        val url = dynamic.url
                        if (url != null && url.contains("sensors_data=1")) {
                            //触发一次System Message 且 是推广消息 就上报Event
                            EventTracker.trackSystemNoticeItemShow(PromoNotice.PromoSystemNotice, url)
                            mShownSystemMessageList = true
                            return
                        }
                    }

                }
            }
            else -> {
            }
        }
    }

    /**
     * Subclass hook; runs right after a load-newest request is sent, not when its reply arrives.
     */
    protected open fun onLoadNewest() {
        // do nothing
    }

    /**
     * 子类可以从该回调做处理
     */
    protected open fun onDynamicRedDotStatusUpdate() {
        // The base version only redraws the list so that unread markers follow the new read state;
        // subclasses that show dots elsewhere override it.
        mListView.notifyDataChanged()
    }

    /**
     * 子类可以从该回调做处理
     */
    protected open fun onClickDynamic(dynamic: Dynamic) {
        // Reports a click event for system-message url notices whose url has the same marker that
        // `onShowDynamics` checks; subclasses can add more.
        if (mScope == DynamicScope.SYSTEM_MESSAGE) {
            if (dynamic is UrlNoticeDynamic) {
                val url = dynamic.url
                if (url != null && url.contains("sensors_data=1")) {
                    EventTracker.trackSystemNoticeItemClick(PromoNotice.PromoSystemNotice, url)
                }
            }
        }
    }

    /**
     * Updates the list first, assuming the request will succeed, then sends it. For a note that is
     * not liked and has 10 likes, every matching item shows liked with 11 at once; if the request
     * fails, the items go back to not liked with 10.
     */
    private fun likeNote(noteId: Long, isLiked: Boolean, likesCount: Long) {
        var is_like = isLiked
        var likes_count = likesCount

        // The request itself carries only the note id; the new like state is worked out here by
        // flipping the current one.
        is_like = !is_like

        likes_count += if (is_like) {
            1
        } else {
            -1
        }

        noteLikeInfoUpdated(noteId, is_like, likes_count)
        service.likeNote(noteId).enqueue(object : RetrofitCallback<Any>() {
            override fun onSuccess(data: Any?) {
            }

            // The rollback uses the values passed in, which are the state before the flip, and
            // runs only while the fragment still has a live context.
            override fun onFailure(code: Long, info: String) {
                ToastUtils2.postShort(info)
                if (ActivityUtils.isAlive(getContext())) {
                    // Roll Back !!!
                    noteLikeInfoUpdated(noteId, isLiked, likesCount)
                }
            }
        })
    }

    /**
     * Main tap on an item. It calls the `onClickDynamic` hook, marks the item read, and then opens
     * what the item's action points to. It returns early when the fragment has no activity or the
     * item has no action.
     */
    protected fun handleDynamicItemClick(dynamic: DynamicSummary) {
        Logger2.debug(TAG, "onItemClick: dynamic=" + dynamic.rawDynamic)

        val activity = activity ?: return
        onClickDynamic(dynamic.rawDynamic)

        // 设置该dynamic已读, 减少小红点数目
        if (!DynamicsHadReadCache.containsReadId(dynamic.id)) {
            DynamicsHadReadCache.addReadIds(dynamic.id)
            mListView.notifyDataChanged()
            onDynamicRedDotStatusUpdate()

            MainHandler.postDelayed(Runnable {
                EventBus.getDefault().post(UpdateMessageCountEvent(this@ScopeDynamicsFragment, false))
            }, 50)
        }

        val action = dynamic.action ?: return
        // Starry-sky answers open the answer's detail url in the in-app browser; if there is no
        // url, nothing opens.
        if (action == DynamicAction.STARRY_SKY_CREATE_ANSWER) {
            val skyQaDynamic = dynamic.rawDynamic as? SkyQaDynamic
            skyQaDynamic?.answer?.detailUrl?.let {
                TBSX5BrowserActivity.start(context, it)
            }
            return
        }

        when (action) {
            // Topic-related actions all open the topic, with sharing allowed and the group id
            // attached, so `openTopicActivity` can load the group first when the user has joined
            // it.
            DynamicAction.CREATE_TOPIC, DynamicAction.LIKE, DynamicAction.REWARD_TOPIC, DynamicAction.REWARD_COMMENT -> {
                val topicParams = TopicActivity.TopicParam(dynamic.getTopicId().toLong())
                topicParams.shareAllowed = true
                topicParams.groupId = dynamic.getGroupId()
                openTopicActivity(topicParams)
            }
            DynamicAction.REWARD_USER -> {
                openGroupActivity(dynamic.getGroupId(), needCheckRenew = false, backToMainActivity = false)
            }
            // Opens the parent comment's thread when there is one: a parent of 42 with a comment
            // of 7 starts with (42, 7), and a null or 0 parent gives (7, 7). Nothing opens when
            // the group id is null, and a null comment id throws.
            DynamicAction.COMMENT -> {
                val topicId = dynamic.getTopicId()
                val commentId = dynamic.commentId
                val parentCommentId: Long? = dynamic.parentCommentId

                val groupId = dynamic.getGroupId()

                groupId?.let {
                    CommentActivity.start(activity,
                            (if (parentCommentId != null && parentCommentId > 0) parentCommentId else commentId)!!,
                            commentId!!, topicId.toLong(), groupId)
                }
            }
            DynamicAction.CREATE_NOTE -> {
                dynamic.getNoteId()?.let {
                    NoteDetailActivity.launch(it.toLong())
                }
            }
            DynamicAction.EARN -> {
                // `transactionId` must be set for `EARN` items; a null value throws here.
                TransactionInfoActivity.start(activity, dynamic.transactionId!!.toLong())
            }
            DynamicAction.EXAMINE -> {
                // Opens the examination only when the summary can be turned into an
                // `ExaminationDynamic`; otherwise the tap does nothing beyond the read marking
                // above.
                val examinationDynamic = ExaminationDynamic.Builder.toExaminationDynamic(dynamic)
                if (examinationDynamic != null) {
                    val examination = examinationDynamic.examination
                    ExaminationDetailsActivity.start(activity, examination, 0, true)
                }
            }
            // Notices need a notice type; they read all their ids up front, and each notice type
            // uses only the ones it needs.
            DynamicAction.NOTICE -> {
                val noticeType = dynamic.noticeType ?: return
                val groupId = dynamic.getGroupId()
                val topicId = dynamic.getTopicId()
                val userId = dynamic.partnerId
                val reportId = dynamic.reportId
                val url = dynamic.getUrl()

                when (noticeType) {
                    NoticeDynamicType.GROUP_UPGRADED -> {
                        // Runs in `lifecycleScope` because `tryJoinGroup` suspends until the join
                        // reply arrives; the group opens only if the join succeeded, and the
                        // coroutine is cancelled with the fragment's lifecycle.
                        lifecycleScope.launch {
                            if (groupId != null && tryJoinGroup(groupId)) {
                                openGroupActivity(groupId, needCheckRenew = false, backToMainActivity = false)
                            }
                        }
                    }
                    NoticeDynamicType.JOINED_MESSAGE, NoticeDynamicType.PARTNER_DEMOTED -> {
                        openGroupActivity(groupId, needCheckRenew = false, backToMainActivity = false)
                    }
                    NoticeDynamicType.PARTNER_ACCEPTED -> {
                        if (groupId != null) {
                            // With a real partner id, the member is fetched first behind a
                            // progress mask, and the group opens only if that call succeeds;
                            // without one, the group opens at once.
                            if (userId != null && userId > 0) {
                                showMaskProgress()
                                val builder = GetMemberRequest.GetMemberBuilder(groupId, userId, object : GetMemberRequest.GetMemberRequestBase() {
                                    override fun onResult(result: ApiResult, respData: GetMemberRequest.GetMemberResponse?) {
                                    hideMaskProgress()
                                    if (!ActivityUtils.isActivityAlive(activity)) {
                                        return
                                    }
                                    if (result.isFailed()) {
                                        ToastUtils2.postShort(ErrorParser.getResultMessage(result))
                                        return
                                    }
                                    openGroupActivity(groupId, needCheckRenew = false, backToMainActivity = false)
                                    }
                                })
                                RequestTagHandler.sendRequest(this, builder.execute())
                            } else {
                                openGroupActivity(groupId, needCheckRenew = false, backToMainActivity = false)
                            }
                        }
                    }
                    // Only a positive report id opens the ranking screen.
                    NoticeDynamicType.PARTNER_WEEKLY_REPORTS -> {
                        if (reportId != null && reportId > 0) {
                            PartnerRankingActivity.start(activity, reportId)
                        }
                    }
                    // `topicId` must be present for digested-topic notices; a null value throws.
                    NoticeDynamicType.DIGESTED_TOPIC -> {
                        val topicParams = TopicActivity.TopicParam(topicId!!.toLong())
                        topicParams.shareAllowed = true
                        topicParams.groupId = groupId
                        openTopicActivity(topicParams)
                    }
                    NoticeDynamicType.SERVICE_NOTICE -> {
                        //收到通知、添加可触发H5 调到指定页面
                        if (!TextUtils.isEmpty(url)) {
                            TBSX5BrowserActivity.start(context, url, true)
                        }
                    }
                    // Only these notice types ask `openGroupActivity` to check renewal, so an
                    // expired paid membership shows the renew dialog instead of the group.
                    NoticeDynamicType.SERVICE_EXPIRED, NoticeDynamicType.SERVICE_WILL_EXPIRE -> {
                        //按失效、即将失效的 入口
                        openGroupActivity(groupId, needCheckRenew = true, backToMainActivity = true)
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Comment tap: marks the item read first, then handles starry answers and notes, then gives
     * join or renew handling first claim, and only then opens the topic.
     */
    protected fun handleDynamicItemCommentClick(dynamic: DynamicSummary) {
        val groupId = dynamic.getGroupId()
        Logger2.debug(TAG, "handleDynamicItemCommentClick: groupId=" + groupId + ", dynamic=" + dynamic.rawDynamic)

        // 设置该dynamic已读, 减少小红点数目
        if (!DynamicsHadReadCache.containsReadId(dynamic.id)) {
            DynamicsHadReadCache.addReadIds(dynamic.id)
            mListView.notifyDataChanged()
            onDynamicRedDotStatusUpdate()

            MainHandler.postDelayed(Runnable {
                EventBus.getDefault().post(UpdateMessageCountEvent(this@ScopeDynamicsFragment, false))
            }, 50)
        }

        if (context == null) {
            return
        }
        // These two actions have their own targets and never reach the group check below, so they
        // work without a group id.
        if (dynamic.action == DynamicAction.STARRY_SKY_CREATE_ANSWER) {
            val skyQaDynamic = dynamic.rawDynamic as? SkyQaDynamic
            skyQaDynamic?.answer?.detailUrl?.let {
                TBSX5BrowserActivity.start(context, it)
            }
            return
        } else if (dynamic.action == DynamicAction.CREATE_NOTE) {
            dynamic.getNoteId()?.let {
                NoteDetailActivity.launch(it.toLong())
            }
            return
        }

        // For other actions a null group id throws. When the user is not a member, or a paid
        // membership needs renewal, the matching dialog is shown and the topic is not opened.
        if (handleJoinOrRenewGroup(groupId!!)) {
            return
        }

        val topicParams = TopicActivity.TopicParam(dynamic.getTopicId().toLong())
        topicParams.shareAllowed = true
        topicParams.groupId = dynamic.getGroupId()
        openTopicActivity(topicParams)
    }

    /**
     * @param dynamic 进行操作的动态
     */
    protected fun handleDynamicItemOperationBtnClick(dynamic: DynamicSummary, itemView: DynamicTopicItemView) {
        // Long press on a topic item: marks it read, then either opens the starry share composer
        // or loads the full group before showing the action dialog for the item view.
        Logger2.debug(TAG, "handleDynamicItemOperationBtnClick: dynamic=" + dynamic.rawDynamic)

        // 设置该dynamic已读, 减少小红点数目
        if (!DynamicsHadReadCache.containsReadId(dynamic.id)) {
            DynamicsHadReadCache.addReadIds(dynamic.id)
            mListView.notifyDataChanged()
            onDynamicRedDotStatusUpdate()

            MainHandler.postDelayed(Runnable {
                EventBus.getDefault().post(UpdateMessageCountEvent(this@ScopeDynamicsFragment, false))
            }, 50)
        }

        // Starry answers need an answer id and a context; the composer gets the answer's share url
        // and id.
        if (dynamic.action == DynamicAction.STARRY_SKY_CREATE_ANSWER) {
            val skyQaDynamic = dynamic.rawDynamic as? SkyQaDynamic ?: return
            skyQaDynamic.answer.answerId?.let {
                context?.let { context ->
                    ComposeDialogActivity.launchStarryDialog(context, skyQaDynamic.answer.shareUrl, it.toLong())
                }
            }
            return
        }

        // The action dialog opens only after the full group has loaded and while the fragment
        // still has a live context; a failed load shows the error text as a toast.
        FullGroupDelegate.getFullGroup(dynamic.getGroupId(), object : FullGroupDelegate.Callback() {
            override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
                if (!ActivityUtils.isAlive(getContext())) {
                    return
                }

                showDynamicActionDialog(dynamic, itemView)
            }

            override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
                ToastUtils2.postLong("" + error)
            }
        }, false)
    }

    /**
     * Needs the group in `SimpleGroupListManager`'s list; when it is missing, no dialog is shown.
     * The topic is fetched fresh so the dialog works on current data.
     */
    private fun showDynamicActionDialog(dynamic: DynamicSummary, d: DynamicTopicItemView) {
        if (context == null) {
            return
        }
        val group = SimpleGroupListManager.getInstance().get(dynamic.getGroupId()) ?: return
        val topicId: Long = dynamic.getTopicId().toLong()

        // When the request succeeds, the dialog uses `topic` or, failing that, `preview`. If both
        // are null, or the context is gone when the reply arrives, the `!!` throws.
        val builder = GetTopicInfoRequest.GetTopicInfoBuilder(topicId, object : GetTopicInfoRequest.GetTopicInfoCallback() {
          override fun onResult(result: ApiResult, response: GetTopicInfoRequest.GetTopicInfoResponse?) {
            if (result.isSucceed()) {
                var topic: Topic? = response!!.topic
                if (topic == null) {
                    // The preview is used when the response has no topic; one of the two must be
                    // present.
                    topic = response.preview
                }
                DynamicActionDialog(context!!, d, group, topic!!).show()
            } else {
                ToastUtils2.postShort(ErrorParser.getResultMessage(result).toString())
            }
          }
        })
        RequestTagHandler.sendRequest(this, builder.execute())
    }

    /**
     * Group-name tap: starry answers open the starry-sky page, notes open the author's profile,
     * and other items open the group or its preview depending on whether the user is a member.
     */
    protected fun handleDynamicItemGroupNameClick(dynamic: DynamicSummary) {
        val groupId = dynamic.getGroupId()
        if (dynamic.action == DynamicAction.STARRY_SKY_CREATE_ANSWER) {
            TBSX5BrowserActivity.start(context, LinkUrls.starrySkyUrl())
            return
        } else if (dynamic.action == DynamicAction.CREATE_NOTE) {
            openUserDetailsActivity(groupId, dynamic.actorId)
            return
        }

        Logger2.debug(TAG, "handleDynamicItemGroupNameClick: groupId=" + groupId + ", dynamic=" + dynamic.rawDynamic)

        // A null group id throws here; ids of 0 or below open nothing.
        if (groupId!! <= 0) {
            return
        }

        // Members go straight into the group; anyone else gets the public preview.
        if (SimpleGroupListManager.getInstance().get(groupId) != null) {
            GroupActivity.startGroup(context, groupId, false)
        } else {
            GroupPreviewActivity.start(context, groupId)
        }
    }

    /**
     * Sends follow or unfollow for the user. Success gives no feedback here, and a failure only
     * shows a toast.
     */
    internal fun setFollowUser(userId: Long, follow: Boolean) {
        val builder = FolloweeUpdateRequest.FolloweeUpdateBuilder(userId, object : FolloweeUpdateRequest.FolloweeUpdateRequestBase() {
            override fun onResult(result: ApiResult, respData: FolloweeUpdateRequest.FolloweeUpdateResult?) {
            if (result.isFailed()) {
                ToastUtils2.postLong(ErrorParser.getResultMessage(result))
            }
            }
        })
        builder.setFollow(follow)
        val request = builder.execute()
        RequestTagHandler.sendRequest(this, request)
    }

    /**
     * Fetches the user first so the dialog can open with the current follow state; the choice made
     * in the dialog goes to `setFollowUser`.
     */
    private fun showFollowUserDialog(userId: Long) {
        val builder = GetUserInfoRequest.GetUserInfoBuilder(userId, object : GetUserInfoRequest.BuilderBase() {
            override fun onResult(result: ApiResult, response: GetUserInfoRequest.GetUserInfoResponse?) {
            val context = context ?: return
            // When the request fails or the response has no follow info, the dialog opens as not
            // followed.
            val isFollowed = response?.userSpecific?.isFollowed ?: false
            val dialog = FollowConfirmDialog(context, isFollowed) { follow: Boolean ->
                setFollowUser(userId, follow)
            }
            dialog.show()
            }
        })
        RequestTagHandler.sendRequest(this, builder.execute())
    }

    protected fun handleDynamicItemUserAvatarLongClick(dynamic: DynamicSummary) {
        // The target user is the dynamic's owner, except for `LIKE` actions, which use the actor.
        // With owner 10 and actor 20, a like item targets 20 and any other item targets 10; a
        // missing owner gives 0, and then nothing happens.
        var userId = (dynamic.rawDynamic?.ownerUserId?.toLong()) ?: 0L
        if (dynamic.action == DynamicAction.LIKE) {
            userId = dynamic.actorId
        }
        val topicOwnerId: Long? = dynamic.rawDynamic?.ownerUserId?.toLong()
        val actorId = dynamic.actorId
        Logger2.debug(TAG, "onItemUserAvatarLongClick: userId=" + userId + ", topicOwnerId=" +
                topicOwnerId + ", actorId=" + actorId + ", dynamic=" + dynamic.rawDynamic)

        // Ids of 0 or below mean there is no user to act on, so no request is sent.
        if (userId <= 0) {
            return
        }
        showFollowUserDialog(userId)
    }

    protected fun handleDynamicItemUserAvatarClick(dynamic: DynamicSummary) {
        // Same user choice as the long-press handler; the profile then opens with the dynamic's
        // group id, so a member's profile can load with group context.
        var userId = (dynamic.rawDynamic?.ownerUserId?.toLong()) ?: 0L
        if (dynamic.action == DynamicAction.LIKE) {
            userId = dynamic.actorId
        }
        val topicOwnerId: Long? = dynamic.rawDynamic?.ownerUserId?.toLong()
        val actorId = dynamic.actorId
        Logger2.debug(TAG, "onItemUserAvatarClick: userId=" + userId + ", topicOwnerId=" +
                topicOwnerId + ", actorId=" + actorId + ", dynamic=" + dynamic.rawDynamic)

        if (userId <= 0) {
            return
        }
        openUserDetailsActivity(dynamic.getGroupId(), userId)
    }

    protected fun handleDynamicItemUserNameLongClick(dynamic: DynamicSummary) {
        // Works out the same user as the avatar handlers only to log it and check it; the avatar
        // long-press handler then works it out again and shows the follow dialog.
        var userId = (dynamic.rawDynamic?.ownerUserId?.toLong()) ?: 0L
        if (dynamic.action == DynamicAction.LIKE) {
            userId = dynamic.actorId
        }
        val topicOwnerId: Long? = dynamic.rawDynamic?.ownerUserId?.toLong()
        val actorId = dynamic.actorId
        Logger2.debug(TAG, "onItemUserNameLongClick: userId=" + userId + ", topicOwnerId=" +
                topicOwnerId + ", actorId=" + actorId + ", dynamic=" + dynamic.rawDynamic)

        if (userId <= 0) {
            return
        }
        handleDynamicItemUserAvatarLongClick(dynamic)
    }

    protected fun handleDynamicItemUserNameClick(dynamic: DynamicSummary) {
        // Checks for a valid user and then hands off to the avatar click handler, which opens the
        // same profile.
        var userId = (dynamic.rawDynamic?.ownerUserId?.toLong()) ?: 0L
        if (dynamic.action == DynamicAction.LIKE) {
            userId = dynamic.actorId
        }
        val topicOwnerId: Long? = dynamic.rawDynamic?.ownerUserId?.toLong()
        val actorId = dynamic.actorId
        Logger2.debug(TAG, "onItemUserNameLongClick: userId=" + userId + ", topicOwnerId=" +
                topicOwnerId + ", actorId=" + actorId + ", dynamic=" + dynamic.rawDynamic)

        if (userId <= 0) {
            return
        }
        handleDynamicItemUserAvatarClick(dynamic)
    }

    /**
     * Expanding an item only marks it read; nothing is opened.
     */
    protected fun handleDynamicItemUnfoldClick(dynamic: DynamicSummary) {
        Logger2.debug(TAG, "handleDynamicItemUnfoldClick: dynamic=" + dynamic.rawDynamic)

        // 设置该dynamic已读, 减少小红点数目
        if (!DynamicsHadReadCache.containsReadId(dynamic.id)) {
            DynamicsHadReadCache.addReadIds(dynamic.id)
            mListView.notifyDataChanged()
            onDynamicRedDotStatusUpdate()

            MainHandler.postDelayed(Runnable {
                EventBus.getDefault().post(UpdateMessageCountEvent(this@ScopeDynamicsFragment, false))
            }, 50)
        }
    }

    protected fun handleDynamicItemLikeClick(dynamic: DynamicSummary) {
        // Like tap: marks the item read, then sends starry answers to their url and notes to
        // `likeNote`; topic likes require a group the user can use and are updated in the list
        // before the request is sent.
        val groupId = dynamic.getGroupId()
        Logger2.debug(TAG, "handleDynamicItemLikeClick: groupId=" + groupId + ", dynamic=" + dynamic.rawDynamic)

        // 设置该dynamic已读, 减少小红点数目
        if (!DynamicsHadReadCache.containsReadId(dynamic.id)) {
            DynamicsHadReadCache.addReadIds(dynamic.id)
            mListView.notifyDataChanged()
            onDynamicRedDotStatusUpdate()

            MainHandler.postDelayed(Runnable {
                EventBus.getDefault().post(UpdateMessageCountEvent(this@ScopeDynamicsFragment, false))
            }, 50)
        }

        if (context == null) {
            return
        }
        if (dynamic.action == DynamicAction.STARRY_SKY_CREATE_ANSWER) {
            val skyQaDynamic = dynamic.rawDynamic as? SkyQaDynamic
            skyQaDynamic?.answer?.detailUrl?.let {
                TBSX5BrowserActivity.start(context, it)
            }
            return
        } else if (dynamic.action == DynamicAction.CREATE_NOTE) {
            // Notes are liked through `likeNote`, which does its own update in the list first and
            // its own rollback.
            likeNote(dynamic.getNoteId().toLong(), dynamic.isLiked, dynamic.likesCount.toLong())
            return
        }

        // A null group id throws; when the user still has to join or renew, that dialog shows and
        // no like is sent.
        if (handleJoinOrRenewGroup(groupId!!)) {
            return
        }
        FullGroupDelegate.getFullGroup(groupId, object : FullGroupDelegate.Callback() {
            override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
                if (!ActivityUtils.isAlive(getContext())) {
                    return
                }
                // The current state is kept so a failed request can restore it: a liked topic with
                // 5 likes shows not liked with 4 until the reply arrives.
                val isLiked = dynamic.isLiked
                val likesCount = dynamic.likesCount
                val is_like = !isLiked

                val likes_count: Long = if (is_like) likesCount + 1 else likesCount - 1

                // fake 更新
                topicLikeInfoUpdated(dynamic.getTopicId().toLong(), is_like, likes_count)

                // The request sends the new state; only a failure gets a reaction, which is a
                // toast and a rollback to the state before the tap.
                val builder = TopicLikeRequest.TopicLikeBuilder(dynamic.getTopicId().toLong(), is_like, object : TopicLikeRequest.TopicLikeRequestBase() {
                    override fun onResult(result: ApiResult, respData: TopicLikeRequest.TopicLikeResult?) {
                    if (result.isFailed()) {
                        ToastUtils2.postShort(ErrorParser.getResultMessage(result))
                        topicLikeInfoUpdated(dynamic.getTopicId().toLong(), isLiked, likesCount)
                    }
                    }
                })
                RequestTagHandler.sendRequest(this@ScopeDynamicsFragment, builder.execute())
            }

            override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
                ToastUtils2.postShort("点赞失败")
            }
        }, false);
    }

    /**
     * Tap on a referenced topic inside an item: marks it read, then opens the referenced topic for
     * created topics, and for notes only when the note marks a reference with a positive id.
     */
    protected fun handleDynamicItemReferencedTopicClick(dynamic: DynamicSummary, itemView: DynamicTopicItemView) {
        Logger2.debug(TAG, "handleDynamicItemReferencedTopicClick: dynamic=" + dynamic.rawDynamic)

        // 设置该dynamic已读, 减少小红点数目
        if (!DynamicsHadReadCache.containsReadId(dynamic.id)) {
            DynamicsHadReadCache.addReadIds(dynamic.id)
            mListView.notifyDataChanged()
            onDynamicRedDotStatusUpdate()

            MainHandler.postDelayed(Runnable {
                EventBus.getDefault().post(UpdateMessageCountEvent(this@ScopeDynamicsFragment, false))
            }, 50)
        }

        // For `CREATE_TOPIC`, the referenced id is opened without the positive-id check that notes
        // get.
        if (dynamic.action == DynamicAction.CREATE_TOPIC) {
            val topicParams = TopicActivity.TopicParam(dynamic.getReferencedTopicId().toLong())
            topicParams.shareAllowed = true
            topicParams.groupId = dynamic.getGroupId()
            openTopicActivity(topicParams)
            return
        } else if (dynamic.action == DynamicAction.CREATE_NOTE) {
            if (dynamic.referenced) {
                if (dynamic.getReferencedTopicId() > 0) {
                    val topicParams = TopicActivity.TopicParam(dynamic.getReferencedTopicId().toLong())
                    topicParams.shareAllowed = true
                    topicParams.groupId = dynamic.getGroupId()
                    openTopicActivity(topicParams)
                }
            }
        }
    }

    /**
     * Returns true when it has taken over the tap by showing a dialog. If the group is not in the
     * joined list, it fetches the public info and offers to join. If a paid membership needs
     * renewal, it loads the full group and offers renewal. It returns false only for a joined
     * group that needs no renewal.
     */
    private fun handleJoinOrRenewGroup(groupId: Long): Boolean {
        val group = SimpleGroupListManager.getInstance().get(groupId)
        if (group == null) {
            RequestTagHandler.sendRequest(this,
                    GetGroupPublicInfoRequest.GroupPublicInfoBuilder(groupId, object : GetGroupPublicInfoRequest.GroupPublicInfoBuilderBase() {
                      override fun onResult(result: ApiResult, respData: GetGroupPublicInfoRequest.GetGroupPublicInfoResponse?) {
                        if (!ActivityUtils.isAlive(context)) {
                            return
                        }

                        if (result.isFailed()) {
                            ToastUtils2.postShort(ErrorParser.getResultMessage(result).toString())
                        } else {
                            val group = respData?.group ?: return

                            val dialog = JoinGroupDialog(context!!, group)
                            dialog.show()
                        }
                      }
                    }).execute()
            )
            return true
        } else {
            // Free groups, and paid groups that need no renewal, let the caller go on.
            if (!group.isPaymentGroup || !group.userSpecific.isMembershipNeedRenew) {
                return false
            }
            FullGroupDelegate.getFullGroup(groupId, object : FullGroupDelegate.Callback() {
                override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
                    if (!ActivityUtils.isAlive(getContext())) {
                        return
                    }

                    val memberRenewDialog = MemberRenewDialog(getContext()!!, group)
                    memberRenewDialog.show()
                }

                override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
                    ToastUtils2.postLong("" + error)
                }
            }, true)
            return true
        }
    }

    /**
     * Sets like state on every loaded item that shows the topic, since several dynamics can point
     * to one topic, then redraws once. Items without a topic id are skipped.
     */
    internal fun topicLikeInfoUpdated(topicId: Long, isLiked: Boolean, likesCount: Long) {
        for (i in 0 until mListView.dataSize) {
            val summary = mListView.getDynamicAt(i)
            val summaryTopicId = summary.getTopicId()
            if (summaryTopicId == null || summaryTopicId.toLong() != topicId) {
                continue
            }
            summary.isLiked = isLiked
            summary.likesCount = likesCount
        }
        mListView.notifyDataChanged()
    }

    /**
     * Same as `topicLikeInfoUpdated`, but matches on note id; used by `likeNote` for its update
     * before the request and for its rollback.
     */
    private fun noteLikeInfoUpdated(noteId: Long, isLiked: Boolean, likesCount: Long) {
        for (i in 0 until mListView.dataSize) {
            val summary = mListView.getDynamicAt(i)
            val summaryNoteId = summary.noteId
            if (summaryNoteId == null || summaryNoteId.toLong() != noteId) {
                continue
            }
            summary.isLiked = isLiked
            summary.likesCount = likesCount
        }
        mListView.notifyDataChanged()
    }

    /**
     * Loads the full group before opening it. Null or non-positive ids and a missing activity do
     * nothing, and a failed load shows the error as a toast. `needCheckRenew` is also passed on to
     * `getFullGroup`.
     */
    internal fun openGroupActivity(
            groupId: Long?,
            needCheckRenew: Boolean,
            backToMainActivity: Boolean = true,
            forceShowTrailDoneDialog: Boolean = false) {

        if (groupId == null || groupId <= 0) {
            return
        }

        activity?.let {
            FullGroupDelegate.getFullGroup(it, groupId, object : FullGroupDelegate.Callback() {
                override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
                    // With the check requested, a paid group that needs renewal gets the renew
                    // dialog and is not opened.
                    if (needCheckRenew && group.isPaymentGroup && group.userSpecific.isMembershipNeedRenew) {
                        MemberRenewDialog(validContext, group).show()
                        return
                    }
                    GroupActivity.startGroup(validContext, groupId, backToMainActivity, forceShowTrailDoneDialog)
                }

                override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
                    ToastUtils2.postLong("" + error)
                }
            }, needCheckRenew);
        }
    }

    /**
     * Turns the callback-based join request into a suspend call: it returns true unless the result
     * failed. It finishes only when the request's callback runs.
     */
    internal suspend fun tryJoinGroup(groupId: Long): Boolean {
        return suspendCoroutine { continuation ->
            RequestTagHandler.sendRequest(this, JoinGroupRequest.JoinGroupRequestBuilder(object : JoinGroupRequest.JoinGroupRequestBaseBuilder() {
                override fun onResult(result: ApiResult, respData: JoinGroupRequest.JoinGroupResponse?) {
                continuation.resume(!result.isFailed())
                }
            }, groupId).execute())
        }
    }

    /**
     * A group the user has joined is loaded in full before the topic opens, and a failed load
     * shows a toast instead of the topic. Topics with no group or an unjoined group open directly.
     */
    private fun openTopicActivity(parameter: TopicActivity.TopicParam?) {
        val activity = activity ?: return

        val groupId = parameter?.groupId
        if (groupId != null && SimpleGroupListManager.getInstance().contain(groupId)) {
            FullGroupDelegate.getFullGroup(activity, groupId, object : FullGroupDelegate.Callback() {
                override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
                    TopicActivity.start(activity, parameter)
                }

                override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
                    ToastUtils2.postLong("" + error)
                }
            }, false);
        } else {
            TopicActivity.start(activity, parameter)
        }
    }

    /**
     * For a joined group, the full group is loaded before the profile opens. Otherwise the profile
     * opens at once, with `hidden` set on its params.
     */
    private fun openUserDetailsActivity(groupId: Long?, userId: Long) {
        if (!ActivityUtils.isAlive(context)) {
            return
        }

        if (groupId != null && SimpleGroupListManager.getInstance().contain(groupId)) {
            FullGroupDelegate.getFullGroup(this, groupId, object : FullGroupDelegate.Callback() {
                override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
                    if (!ActivityUtils.isAlive(getContext())) {
                        return
                    }
                    val userParam = UserProfilePresenter.Params(userId)
                    UserDetailsActivity.open(validContext, userParam)
                }

                override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
                    ToastUtils2.postLong("" + error)
                }
            });
        } else {
            val userParam = UserProfilePresenter.Params(userId)
            userParam.hidden = true
            val context = context ?: return
            UserDetailsActivity.open(context, userParam)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The scope comes from the `ScopeParams` that `create` stored as the fragment's param;
        // anything else counts as missing.
        val scopeParams = param as? Companion.ScopeParams
        val scope = scopeParams?.scope
        // Without a scope or a container, the view cannot be built: the fragment shows a toast,
        // logs, finishes its activity and returns no view.
        if (scope != null && container != null) {
            mScope = scope
            Logger2.debug(TAG, "onCreateView(), scope=" + mScope + ", fragment=" + this)
            val view = inflater.inflate(R.layout.fragment_dynamics, container, false)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            mHeaderLayout = view.findViewById(R.id.lf_header)
            mListView = view.findViewById(R.id.v_dynamic_list)
            mFooterLayout = view.findViewById(R.id.lf_footer)

            // Order matters: `initViews` reads `mScope`, `mViewInited` unblocks `setAllRead`, and
            // the read cutoff must be set before the first load so unread state is right on the
            // first draw.
            initViews()
            mViewInited = true
            // Reads the stored cutoff for this scope type, with the current time as the default,
            // so on first use every item created before now counts as read.
            mLastReadTime = DynamicsUnreadManager.getLastReadDynamicTime(DynamicScopeType.convertScopeType(mScope), DateUtils2.now())
            // `ready` attaches the adapter after subclasses have filled the header and footer, and
            // `reload` then fills the list.
            ready()
            reload()
            // Registered only after the view is built, so event handlers never touch an
            // uninitialised list.
            EventBus.getDefault().register(this)
            return view
        } else {
            ToastUtils2.postShort("scope=" + param + ", container=" + container)
            Logger2.error(TAG, "onCreateView(); scope=$param, container=$container, finish activity($activity).")
            activity?.finish()
            return null
        }
    }

    /**
     * Unregisters from the event bus only if registered, since a failed `onCreateView` never
     * registers, and clears `mViewInited` so `setAllRead` stops touching the list.
     */
    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        mViewInited = false
        super.onDestroyView()
    }

    /**
     * Listener for layout elements (kind of click listener).
     */
    private inner class ListEventHandler : DynamicsListView.OnActionListener {
        // The list reports a topic item's like click here.
        override fun onItemAvatarClick(listView: DynamicsListView, dynamic: DynamicSummary) {
            handleDynamicItemLikeClick(dynamic)
        }

        // The list reports a topic item's avatar click here.
        override fun onItemCommentClick(listView: DynamicsListView, dynamic: DynamicSummary) {
            handleDynamicItemUserAvatarClick(dynamic)
        }

        /**
         * Routed to the user-name click handler, which opens the chosen user's profile.
         */
        override fun onItemMoreClick(listView: DynamicsListView, dynamic: DynamicSummary) {
            handleDynamicItemUserNameClick(dynamic)
        }

        // The list reports a topic item's comment click here.
        override fun onItemDelete(listView: DynamicsListView, dynamic: DynamicSummary) {
            handleDynamicItemCommentClick(dynamic)
        }

        // The list reports a topic item's group name click here.
        override fun onItemReport(listView: DynamicsListView, dynamic: DynamicSummary) {
            handleDynamicItemGroupNameClick(dynamic)
        }

        // The list reports a topic item's "view full text" click here.
        override fun onItemPraise(listView: DynamicsListView, dynamic: DynamicSummary) {
            handleDynamicItemClick(dynamic)
        }

        /**
         * Routed to the unfold handler, which only marks the item read.
         */
        override fun onItemClick(listView: DynamicsListView, dynamic: DynamicSummary) {
            handleDynamicItemUnfoldClick(dynamic)
        }

        /**
         * Routed to the main item handler, the same one the body and praise callbacks use.
         */
        override fun onItemTopicClick(listView: DynamicsListView, dynamic: DynamicSummary) {
            handleDynamicItemClick(dynamic)
        }

        /**
         * Routed to the user-name long-press handler, which ends in the follow dialog.
         */
        override fun onItemLongPress(listView: DynamicsListView, dynamic: DynamicSummary) {
            handleDynamicItemUserNameLongClick(dynamic)
        }

        /**
         * Routed to the referenced-topic handler together with the item view.
         */
        override fun onTopicItemClick(listView: DynamicsListView, dynamic: DynamicSummary, itemView: DynamicTopicItemView) {
            handleDynamicItemReferencedTopicClick(dynamic, itemView)
        }

        /**
         * Routed to the operation handler, which may open the item's action dialog.
         */
        override fun onTopicItemLongClick(listView: DynamicsListView, dynamic: DynamicSummary, itemView: DynamicTopicItemView) {
            handleDynamicItemOperationBtnClick(dynamic, itemView)
        }

        override fun onItemBodyClick(listView: DynamicsListView, dynamic: DynamicSummary) {
            handleDynamicItemClick(dynamic)
        }

        /**
         * When there is a header, the list keeps its content in view instead of the loading state,
         * but a reload runs either way.
         */
        override fun onStateViewClick(listView: DynamicsListView) {
            if (!mListView.hasHeaderView()) {
                mListView.setViewState(MultiStateView.VIEW_STATE_LOADING)
            }
            reload()
        }

        /**
         * Pages to older items, or reloads when the list is empty.
         */
        override fun onLoadMore(listView: DynamicsListView) {
            loadMore()
        }

        /**
         * Pull-to-refresh replaces the list with the newest page.
         */
        override fun onRefresh(listView: DynamicsListView) {
            reload()
        }
    }

    /**
     * Decides how `loadData` merges a reply: `REFRESH` replaces the list, `LOAD_MORE` appends
     * older items, and `LOAD_NEWEST` prepends newer ones.
     */
    private enum class LoadType {
        REFRESH,
        LOAD_MORE,
        LOAD_NEWEST
    }

    companion object {
        /**
         * Wraps the scope in `ScopeParams` so `onCreateView` can read it back from the fragment's
         * param; it always builds this base class, never a subclass.
         */
        fun create(activity: AppCompatActivity, scope: DynamicScope): ScopeDynamicsFragment {
            val params = ScopeParams()
            params.scope = scope
            return BaseFragment.newInstanceWithParam(activity, ScopeDynamicsFragment::class.java, params)
        }

        /**
         * Holds the scope for `create` and `onCreateView`; a null scope makes `onCreateView`
         * finish the activity.
         */
        open class ScopeParams : Serializable {
            var scope: DynamicScope? = null
        }
    }
}

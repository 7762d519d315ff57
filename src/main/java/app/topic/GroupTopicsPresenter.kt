/*
 * Builds and sends the paged topic requests for one group and reports their outcomes as event bus
 * posts rather than return values. The list view bound with bindPresenter supplies the shown
 * topics, whose first and last create times anchor the newer and older pages, and it also receives
 * the task topics directly. Two mutable times are shared by the page requests: endTime, read
 * through getTopicsCount as the end time, and anchorTime, read through getLastLoadTime as the
 * begin time of backward pages. Setting either one sends nothing, so it must happen before the
 * load that should use it.
 */
package app.topic

import api.ApiResult
import app.checkin.CheckinListView
import app.checkin.TopicListPresenter
import app.checkin3.Direction
import app.checkin3.TopicScope
import account.session.GetGroupDelegate
import api.events.GroupDataEvent
import com.ellerio.quan.data.TaskTopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetGroupStickyTopicsRequest
import com.ellerio.quan.network.apireq.request.GetGroupTaskTopicsRequest
import com.ellerio.quan.network.apireq.request.GetGroupTopicsRequest
import com.ellerio.quan.network.apireq.request.GetMyGroupExpiredDetailsRequest
import topic.results.TopicPageResult
import org.greenrobot.eventbus.EventBus

/**
 * Implements [TopicListPresenter] for group. Some public methods:
 *
 *  * [refreshTopicsByTime], sets the end time used by [refreshTopics].
 *
 *  * [refreshTopics], loads the first page before that end time, the membership
 * state, the task topics and, if enabled, the sticky topics.
 *
 *  * [loadTopTopics], loads the topics older than the last shown one.
 *
 *  * [loadMoreTopics], only stores `lastLoadTime`, which is sent as the begin time
 * of later topic requests.
 *
 *  * [loadTopicsSince], loads the topics before the given time.
 *
 *  * [loadTopicsForRequester], loads the topics newer than the first shown one.
 *
 */
open class GroupTopicsPresenter(
    val groupId: Long, /**
     * should load with top topics.
     */
    private val loadStickyTopics: Boolean,
    /**
     * Scope of the loaded topics.
     */
    val topicsScope: TopicScope?, private val loadWithInvisibles: Boolean = false) : TopicListPresenter {

    /**
     * Bound list view; while it is null, loadTopicsForRequester and loadTopTopics return without
     * sending anything and task topic results are dropped.
     */
    private var presenter: CheckinListView? = null

    /**
     * Time for refresh.
     */
    private var endTime: Long = 32472144000000L

    /**
     * Time for load more.
     */
    private var anchorTime: Long = 0

    /**
     * Exposes the bound presenter.
     */
    fun getTopicsPresenter(): CheckinListView? {
        return presenter
    }

    override fun loadTopicsForRequester(requester: Any) {
        // Returns silently when no view is bound or the view shows no topics, so not even the
        // start event is posted.
        val newestTopic = presenter?.getTopics()?.firstOrNull() ?: return
        // Load topics that are newer than the newest one.
        val newerTopicTime = newestTopic.createTime + 1
        // Marks the start for this requester; NewerTopicsCallback later posts the matching
        // TopicLoadResult.
        EventBus.getDefault().post(TopicPageResult(requester, 1, null))

        // Sends the current endTime as the second argument with a page size of 30; the callback,
        // not this presenter, reports the outcome.
        val newerTopicsBuilder = GetGroupTopicsRequest.GetGroupTopicsBuilder(groupId,
                getTopicsCount(), 30,
                NewerTopicsCallback(requester)).apply {
            setScope(topicsScope)
            setDirection(Direction.FORWARD)
            setBeginTime(newerTopicTime)
            setWithInvisibles(loadWithInvisibles)
        }

        RequestTagHandler.sendRequest(this, newerTopicsBuilder.build())
    }

    private fun refreshMembershipIfNeeded() {
        // Sends only when FullGroupManager has the group and its user-specific data asks for a
        // membership renewal; otherwise nothing happens.
        FullGroupManager.getFullGroup(groupId)?.userSpecific?.takeIf { it.isMembershipNeedRenew }?.run {
            val builder = GetMyGroupExpiredDetailsRequest.GetMyGroupExpiredDetailsRequestBuilder(
                    groupId, object : GetMyGroupExpiredDetailsRequest.GetMyGroupExpiredDetailsRequestBuilderBase() {
                override fun onResult(apiResult: ApiResult, response: GetMyGroupExpiredDetailsRequest.GetMyGroupExpiredDetailsResponse?) {
                    // A failure posts no event; only a successful response reaches listeners as a
                    // GroupDataEvent.
                    if (!apiResult.isSucceed) return

                    EventBus.getDefault().post(GroupDataEvent(groupId, response))
                }
            })
            RequestTagHandler.sendRequest(this@GroupTopicsPresenter, builder.build())
        }
    }

    private fun loadTaskTopics() {
        // Uses the fixed constant end time with the arguments 6 and true, independent of endTime,
        // so every refresh asks for the same window.
        val request = GetGroupTaskTopicsRequest.GetGroupTaskTopicsBuilder(groupId, 32472144000000L,
                6, true,
                object : GetGroupTaskTopicsRequest.BuilderBase() {
                    override fun onResult(apiResult: ApiResult, response: GetGroupTaskTopicsRequest.GetGroupTaskTopicsResponse?) {
                        if (apiResult.isFailed) {
                            return
                        }

                        // Entries that are not TaskTopic are dropped instead of failing the cast.
                        val taskTopics = response?.topics?.mapNotNull { it as? TaskTopic }
                        // Clearing first makes a successful result replace the list rather than
                        // append to it; if the response has no topics, the list is left empty and
                        // no change is notified.
                        presenter?.getTaskTopics()?.clear()
                        taskTopics?.run {
                            presenter?.getTaskTopics()?.addAll(taskTopics)
                            presenter?.notifyAllItemsChanged()
                        }
                    }
                }).build()
        RequestTagHandler.sendRequest(this, request)
    }

    /**
     * Starts independent requests whose results may arrive in any order: the group data fetch, the
     * first topic page, the membership check, the task topics and, when enabled, the sticky
     * topics.
     */
    override fun refreshTopics(requester: Any) {
        val groupDelegate = GetGroupDelegate.create(groupId)
        groupDelegate.fetch(null)

        // Uses endTime as the page end, so refreshTopicsByTime must run first to refresh from an
        // earlier time.
        loadTopics(getTopicsCount(), false, requester)
        refreshMembershipIfNeeded()
        loadTaskTopics()

        if (loadStickyTopics) {
            loadStickyTopics(requester)
        }
    }

    /**
     * Shared backward pager: more is false for a refresh and true for a further page, and it is
     * passed unchanged to the start, failure and loaded events.
     */
    private fun loadTopics(endTime: Long, more: Boolean, requester: Any?, direction: Direction = Direction.BACKWARD) {
        onLoadStarted(more, requester)

        val request = GetGroupTopicsRequest.GetGroupTopicsBuilder(groupId, endTime,
                30, object : GetGroupTopicsRequest.GetGroupTopicsRequestBuilder() {
            override fun onResult(result: ApiResult, response: GetGroupTopicsRequest.GetGroupTopicsResponse?) {
                if (!result.isSucceed) {
                    onLoadFailed(more, requester, result)
                } else {
                    // A successful result must carry a response, because a null one throws here.
                    onTopicsLoaded(more, requester, response!!.topics)
                }
            }
        })
        request.setScope(topicsScope)
        request.setDirection(direction)
        // The begin time is anchorTime from loadMoreTopics, which stays 0 until set, so every page
        // sent here carries the last stored anchor.
        request.setBeginTime(getLastLoadTime())
        request.setWithInvisibles(loadWithInvisibles)

        RequestTagHandler.sendRequest(this, request.build())
    }

    override fun loadTopicsSince(requester: Any, time: Long) {
        loadTopics(time, false, requester)
    }

    override fun refreshTopicsByTime(time: Long) {
        // Only stores the time; the next refreshTopics or loadTopicsForRequester reads it through
        // getTopicsCount.
        this.endTime = time
    }

    override fun loadMoreTopics(beginTime: Long) {
        this.anchorTime = beginTime
    }

    override fun getLastLoadTime(): Long {
        return this.anchorTime
    }

    override fun loadTopTopics(requester: Any) {
        val oldestTopic = presenter?.getTopics()?.lastOrNull()
                ?: return
        // Load topics that are older than oldest one.
        val olderTopicTime = oldestTopic.createTime - 1

        // E.g. an oldest create time of 5000 asks for the page ending at 4999, so the oldest shown
        // topic is not loaded again.
        loadTopics(olderTopicTime, true, requester)
    }

    /**
     * Returns endTime, not a count; refreshTopics and loadTopicsForRequester pass it as the end
     * time argument.
     */
    override fun getTopicsCount(): Long {
        return this.endTime
    }

    private fun loadStickyTopics(requester: Any) {
        val request = GetGroupStickyTopicsRequest.GetGroupStickyTopicsBuilder(groupId, StickyTopicsCallback(requester, this))

        RequestTagHandler.sendRequest(this, request.build())
    }

    /** Posts the start of a load: a refresh unless [more] asks for a further page. */
    protected fun onLoadStarted(more: Boolean, requester: Any?) {
        // Inverts more into the refresh flag that the events expect; requester must not be null
        // because of the assertion, and onLoadFailed and onTopicsLoaded have the same rule.
        TopicListPresenter.TopicRequestEvents.postRequestStarted(this, !more, requester!!)
    }

    protected fun onLoadFailed(more: Boolean, requester: Any?, result: ApiResult) {
        TopicListPresenter.TopicRequestEvents.postRequestFailure(this, !more, requester!!, result)
    }

    protected fun onTopicsLoaded(more: Boolean, requester: Any?, topics: List<Topic>) {
        TopicListPresenter.TopicRequestEvents.postTopicsLoaded(this, !more, requester!!, topics)
    }

    override fun unbindPresenter() {
        this.presenter = null
    }

    override fun bindPresenter(presenter: CheckinListView) {
        this.presenter = presenter
    }
}

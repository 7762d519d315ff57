/*
 * Contract for a presenter that feeds a topic list, with first-page, since-time, refresh, by-time
 * and load-more requests, plus top topics and a topic count. Each request carries a requester
 * object. TopicRequestEvents posts every outcome on the default EventBus: as TopicFetchResult when
 * refresh is true, and as TopicPageResult otherwise. Each event carries that requester, so
 * subscribers can tell whose request it answers. Its three helpers cover a started, a loaded and a
 * failed request.
 */
package app.checkin

import api.ApiResult
import api.ErrorParser
import app.image.BasePresenter
import com.ellerio.quan.R
import com.ellerio.quan.data.Topic
import com.ellerio.quan.utils.ErrorUtils
import org.greenrobot.eventbus.EventBus
import topic.results.TopicFetchResult
import topic.results.TopicPageResult

interface TopicListPresenter : BasePresenter<CheckinListView> {

    /**
     * 加载第一页数据
     *
     * @param requester 这次请求的触发对象，加载完成后也只返回给这个对象。
     */
    fun loadTopicsForRequester(requester: Any)

    /**
     * 加载指定时间点之后的NEW帖子.
     */
    fun loadTopicsSince(requester: Any, time: Long)

    /**
     * 刷新首页的数据
     *
     * @param requester 这次请求的触发对象，加载完成后也只返回给这个对象。
     */
    fun refreshTopics(requester: Any)

    /**
     * 从服务端获取指定时间的帖子
     *
     * @param time 指定的时间
     */
    fun refreshTopicsByTime(time: Long)

    /**
     * 加载更多帖子
     */
    fun loadMoreTopics(time: Long)


    /**
     * 获取最近一次加载帖子的时间
     */
    fun getLastLoadTime(): Long

    /**
     * 刷新置顶帖子
     */
    fun loadTopTopics(requester: Any)

    /**
     * 帖子数量
     */
    fun getTopicsCount(): Long

    object TopicRequestEvents {
        fun postRequestFailure(
            presenter: TopicListPresenter,
            refresh: Boolean,
            requester: Any,
            result: ApiResult
        ) {
            // Refresh and paging failures both carry a message built from
            // error_loadMoreTopicsFailed together with the result's details.
            val message: String = ErrorParser.formatWithResult(
                R.string.error_loadMoreTopicsFailed,
                result
            )
            if (refresh) EventBus.getDefault().post(
                TopicFetchResult(
                    requester,
                    message
                )
            ) else EventBus.getDefault().post(
                TopicPageResult(
                    requester,
                    message
                )
            )
            // The report follows the event post and is tagged with the requester's simple class
            // name, so reports group by the kind of object that asked.
            ErrorUtils.reportResult(requester.javaClass.simpleName, result)
        }

        fun postTopicsLoaded(
            presenter: TopicListPresenter,
            refresh: Boolean,
            requester: Any,
            topics: List<Topic>
        ) {
            // An empty page is the only end signal. Zero topics gives hasMoreTopics false, while a
            // page of 3 topics still reports true, even if the page was short.
            val hasMoreTopics = topics.isNotEmpty()
            if (refresh) EventBus.getDefault().post(
                TopicFetchResult(
                    requester,
                    topics,
                    hasMoreTopics
                )
            ) else EventBus.getDefault().post(
                TopicPageResult(
                    requester,
                    topics,
                    hasMoreTopics
                )
            )
        }

        fun postRequestStarted(presenter: TopicListPresenter, refresh: Boolean, requester: Any) {
            // The start notice uses the same refresh-based split, so one requester gets its
            // started, loaded and failed events all as one event type for a given refresh flag.
            if (refresh) EventBus.getDefault().post(
                TopicFetchResult(
                    requester,
                    1
                )
            ) else EventBus.getDefault().post(
                TopicPageResult(
                    requester,
                    1, null
                )
            )
        }
    }
}

/*
 * Loads the current user's own topics as two LiveData lists, unanswered and answered, along with a
 * load status. refresh requests the first 30 of each list in parallel, waits on a channel for both
 * callbacks, sets status and then starts one loadMore on the main thread. loadMore appends pages
 * of the unanswered list until it runs out, then pages the answered list. The fetching flag lets
 * only one refresh or loadMore run at a time.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.checkin3.AnswerFilter
import app.groupsync.LoadState
import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.data.Topic
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetSelfTopicsAnswersRequest
import com.ellerio.quan.network.apireq.request.GetSelfTopicsAnswersRequest.GetSelfTopicsAnswersBuilder
import com.ellerio.quan.network.apireq.request.GetSelfTopicsAnswersRequest.GetSelfTopicsAnswersCallback
import com.ellerio.quan.network.apireq.request.GetSelfTopicsAnswersRequest.GetSelfTopicsAnswersResponse
import com.ellerio.quan.utils.ToastUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class TopicRepository {
    val api by lazy { RequestTagHandler }
    /**
     * Starts at INIT. refresh checks for SUCCESS here to tell a reload of shown data from a first
     * load.
     */
    var status: MutableLiveData<LoadState> = MutableLiveData<LoadState>().apply { value = LoadState.INIT }

    //unanswered
    val unansweredTopics = MutableLiveData<MutableList<Topic>>()
    /**
     * Becomes false once a page comes back empty. A page shorter than 30 still leaves it true, so
     * one more request follows.
     */
    var hasMoreUnanswered = true

    //answered
    val answeredTopics = MutableLiveData<MutableList<Topic>>()
    var hasMoreAnswered = true

    /**
     * Set by refresh and loadMore, and cleared on every outcome, failures included, so a later
     * call can retry.
     */
    private var fetching = false

    private fun buildRequest(answered: Boolean, listener: GetSelfTopicsAnswersCallback): GetSelfTopicsAnswersRequest {
        val builder = newRequestBuilder(listener)
        builder.setFilter(if (answered) AnswerFilter.ANSWERED else AnswerFilter.UNANSWERED)
        builder.setCount(30)
        return builder.build()!!
    }

    private fun buildPagedRequest(answered: Boolean, listener: GetSelfTopicsAnswersCallback): GetSelfTopicsAnswersRequest {
        // The cursor is the last loaded topic's createTime minus one, so that topic is not fetched
        // again; for example, 1000 gives 999. With no list, or an empty one, the cursor is 0.
        var beforeTime = answeredTopics.value?.takeIf{ answered }?.lastOrNull()?.createTime?.minus(1) ?: 0
        if (!answered) {
            beforeTime = unansweredTopics.value?.lastOrNull()?.createTime?.minus(1) ?: 0
        }
        val builder = newRequestBuilder(listener)
        builder.setFilter(if (answered) AnswerFilter.ANSWERED else AnswerFilter.UNANSWERED)
        builder.setCount(30)
        builder.setEndTime(beforeTime)
        return builder.build()!!
    }

    fun removeTopic(topicId: Long) {
        // Only the unanswered list is edited. If that list was never loaded, the method returns
        // without notifying.
        unansweredTopics.value?.removeAll { it.id == topicId } ?: run {
            return
        }
        // Reassigning the same list makes LiveData notify observers of the in-place removal.
        // setValue must run on the main thread.
        unansweredTopics.value = unansweredTopics.value
    }

    /**
     * Puts [topic] in place of the loaded topic with the same id, in whichever list holds it.
     */
    fun update(topic: Topic) {
        for (list in arrayOf(unansweredTopics, answeredTopics)) {
            val topics = list.value ?: continue
            val index = topics.indexOfFirst { it.id == topic.id }
            if (index >= 0) {
                topics[index] = topic
                // As in removeTopic, setValue notifies observers of the in-place edit and needs
                // the main thread.
                list.value = topics
            }
        }
    }

    fun loadMore() {
        // A call made while a request is pending is dropped, not queued.
        if (fetching) return
        fetching = true
        //首先等待回复列表
        if (hasMoreUnanswered) {
            api.sendRequest(this, buildPagedRequest(false, object : GetSelfTopicsAnswersCallback() {
                override fun onResult(result: ApiResult, respData: GetSelfTopicsAnswersResponse?) {
                    fetching = false
                    if (!result.isSucceed) {
                        ToastUtils2.postShort(ErrorParser.getResultMessage(result))
                        return
                    }
                    hasMoreUnanswered = !respData?.getTopics().isNullOrEmpty()
                    // If the list was never loaded, the page is discarded, but hasMoreUnanswered
                    // has already been updated.
                    val list = unansweredTopics.value ?: return
                    list.addAll(respData?.getTopics().orEmpty())
                    unansweredTopics.postValue(list)
                }
            }))
            //如果等待回复列表没有
        } else if (hasMoreAnswered) {
            api.sendRequest(this, buildPagedRequest(true, object : GetSelfTopicsAnswersCallback() {
                override fun onResult(result: ApiResult, respData: GetSelfTopicsAnswersResponse?) {
                    fetching = false
                    if (!result.isSucceed) {
                        ToastUtils2.postShort(ErrorParser.getResultMessage(result))
                        return
                    }
                    hasMoreAnswered = !respData?.getTopics().isNullOrEmpty()
                    val list = answeredTopics.value ?: return
                    list.addAll(respData?.getTopics().orEmpty())
                    answeredTopics.postValue(list)
                }
            }))
        } else fetching = false
    }

    fun refresh() {
        if (fetching) return
        fetching = true
        // After a successful load, a refresh keeps the shown state: no LOADING is posted, and a
        // failure leaves status unchanged.
        val refresh = status.value == LoadState.SUCCESS
        // Room for both results: the callbacks' trySend may come before the receive below.
        val resultChannel = Channel<Boolean>(2)
        if (!refresh)
            status.postValue(LoadState.LOADING)

        // Shared by both callbacks, which append their error messages to it; the toast below shows
        // the joined text.
        val error = Ref.ObjectRef<String>().apply { element = "" }
        GlobalScope.launch {

            // Here this is the coroutine scope, so these requests are tagged with it, not with the
            // repository as in loadMore.
            api.sendRequest(this, buildRequest(false, UnansweredTopicsCallback(error, resultChannel, this@TopicRepository)))
            api.sendRequest(this, buildRequest(true, AnsweredTopicsCallback(error, resultChannel, this@TopicRepository)))

            // Results arrive in completion order. Only whether both are true matters below, so
            // which callback finished first makes no difference.
            val unansweredSuccess = resultChannel.receive()
            val answeredSuccess = resultChannel.receive()
            fetching = false
            if (unansweredSuccess && answeredSuccess) {
                // Both succeeded: status is SUCCESS if either list had topics, otherwise EMPTY.
                if (hasMoreAnswered || hasMoreUnanswered) {
                    status.postValue(LoadState.SUCCESS)
                    // Queued on the main thread after both posted lists, so paging reads the fresh pages.
                    withContext(Dispatchers.Main) { loadMore() }
                } else {
                    status.postValue(LoadState.EMPTY)
                }
            } else {
                ToastUtils2.postShort("${error.element}")
                if (!refresh) {
                    status.postValue(LoadState.FAILED)
                }
            }
        }
    }

    private fun newRequestBuilder(listener: GetSelfTopicsAnswersCallback) = GetSelfTopicsAnswersBuilder(listener)

    /**
     * Sends success or failure into refresh's channel. On success it replaces the unanswered list
     * with a new list holding the page's topics, and sets hasMoreUnanswered from whether that page
     * was empty.
     */
    class UnansweredTopicsCallback(
        private val error: Ref.ObjectRef<String>,
        private val channel: Channel<Boolean>,
        private val repo: TopicRepository
    ) : GetSelfTopicsAnswersCallback() {
        override fun onResult(result: ApiResult, respData: GetSelfTopicsAnswersResponse?) {
            if (result.isFailed) {
                error.element += ErrorParser.getResultMessage(result)
                channel.trySend(false)
            } else {
                repo.hasMoreUnanswered = !respData?.getTopics().isNullOrEmpty()
                repo.unansweredTopics.postValue(mutableListOf<Topic>().apply { addAll(respData?.getTopics().orEmpty()) })
                channel.trySend(true)
            }
        }
    }

    /**
     * Mirrors UnansweredTopicsCallback for the answered list and hasMoreAnswered.
     */
    class AnsweredTopicsCallback(
        private val error: Ref.ObjectRef<String>,
        private val channel: Channel<Boolean>,
        private val repo: TopicRepository
    ) : GetSelfTopicsAnswersCallback() {
        override fun onResult(result: ApiResult, respData: GetSelfTopicsAnswersResponse?) {
            if (result.isFailed) {
                error.element += ErrorParser.getResultMessage(result)
                channel.trySend(false)
            } else {
                repo.hasMoreAnswered = !respData?.getTopics().isNullOrEmpty()
                repo.answeredTopics.postValue(mutableListOf<Topic>().apply { addAll(respData?.getTopics().orEmpty()) })
                channel.trySend(true)
            }
        }
    }
}

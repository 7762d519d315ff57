/*
 * Loads the current user's topics as two lists, answered and unanswered, 30 topics per request.
 * refresh sends both first-page requests at once, waits on a channel until both callbacks report,
 * sets state, and on success calls loadMore. loadMore pages the answered list until a page comes
 * back empty, then moves on to the unanswered list. Each page continues from the oldest topic
 * already held. A single shared loading flag keeps refresh and loadMore from running together.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.checkin3.ReplyFilter
import app.groupsync.LoadState as ListLoadState
import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.data.Topic
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetSelfTopicsQuestionsRequest
import com.ellerio.quan.network.apireq.request.GetSelfTopicsQuestionsRequest.GetSelfTopicsQuestionsResult
import com.ellerio.quan.utils.ToastUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TopicListRepository {
    /**
     * Set by refresh and loadMore before sending and cleared once their results arrive. While it
     * is true, both methods return at once, so only one load is ever in flight.
     */
    var loading = false

    val api by lazy { RequestTagHandler.instance }

    /**
     * Starts at INIT. refresh moves it to LOADING and then to SUCCESS, EMPTY or FAILED, but skips
     * LOADING and FAILED when it was already SUCCESS, so a failed reload keeps the old lists on
     * screen.
     */
    var state = MutableLiveData<ListLoadState>().apply { value = ListLoadState.INIT }
        private set

    val unansweredTopics = MutableLiveData<List<Topic>>()
    /**
     * Cleared when a response for this list carries no topics; loadMore then stops requesting this
     * list.
     */
    var hasMoreUnanswered = true

    val answeredTopics = MutableLiveData<List<Topic>>()
    var hasMoreAnswered = true

    /**
     * First-page request: it has the filter chosen by answered, a count of 30 and no end time.
     */
    private fun createRequest(
            answered: Boolean,
            listener: GetSelfTopicsQuestionsRequest.BaseBuilder
    ): GetSelfTopicsQuestionsRequest {
        return newRequestBuilder(listener).apply {
            setFilter(if (answered) ReplyFilter.ANSWERED else ReplyFilter.UNANSWERED)
            setCount(30L)
        }.execute()!! as GetSelfTopicsQuestionsRequest
    }

    private fun createPagedRequest(
            answered: Boolean,
            listener: GetSelfTopicsQuestionsRequest.BaseBuilder
    ): GetSelfTopicsQuestionsRequest {
        // continue from just before the oldest topic already loaded
        val endTimeForRequest = if (answered) {
            val lastTopic = answeredTopics.value?.lastOrNull()
            lastTopic?.createTime?.plus(-1L) ?: 0L
        } else 0L
        // Only the requested list's tail decides the end time: answered falls through to
        // endTimeForRequest, and unanswered reads its own list. For example, a last topic with
        // createTime 5000 gives 4999, while an unset or empty list gives 0.
        val endTimeForRequest2 = if (!answered) {
            val lastTopic = unansweredTopics.value?.lastOrNull()
            lastTopic?.createTime?.plus(-1L) ?: 0L
        } else endTimeForRequest

        return newRequestBuilder(listener).apply {
            setFilter(if (answered) ReplyFilter.ANSWERED else ReplyFilter.UNANSWERED)
            setCount(30L)
            setEndTime(endTimeForRequest2)
        }.execute()!! as GetSelfTopicsQuestionsRequest
    }

    private fun newRequestBuilder(
            listener: GetSelfTopicsQuestionsRequest.BaseBuilder
    ): GetSelfTopicsQuestionsRequest.Builder {
        return GetSelfTopicsQuestionsRequest.Builder(listener)
    }

    /**
     * Sends at most one request per call. Each new page is appended to the existing list object,
     * and that same list is posted again.
     */
    fun loadMore() {
        if (loading) return
        loading = true
        if (hasMoreAnswered) {
            val listener = object : GetSelfTopicsQuestionsRequest.BaseBuilder() {
                override fun onResult(result: ApiResult, respData: GetSelfTopicsQuestionsResult?) {
                    loading = false
                    if (!result.isSucceed) {
                        ToastUtils2.postShort(ErrorParser.getResultMessage(result))
                    } else {
                        hasMoreAnswered = !respData?.getTopics().isNullOrEmpty()
                        // If refresh has not yet posted a list, the page is dropped and nothing is
                        // posted, although hasMoreAnswered has already been updated.
                        val oldData = answeredTopics.value as? MutableList<Topic> ?: return
                        oldData.addAll(respData?.getTopics().orEmpty())
                        answeredTopics.postValue(oldData)
                    }
                }
            }
            api.sendRequest(tag = this, request = createPagedRequest(
                    answered = true,
                    listener = listener
            ))
        } else if (hasMoreUnanswered) {
            val listener = object : GetSelfTopicsQuestionsRequest.BaseBuilder() {
                override fun onResult(result: ApiResult, respData: GetSelfTopicsQuestionsResult?) {
                    loading = false
                    if (!result.isSucceed) {
                        ToastUtils2.postShort(ErrorParser.getResultMessage(result))
                    } else {
                        hasMoreUnanswered = !respData?.getTopics().isNullOrEmpty()
                        val oldData = unansweredTopics.value as? MutableList<Topic> ?: return
                        oldData.addAll(respData?.getTopics().orEmpty())
                        unansweredTopics.postValue(oldData)
                    }
                }
            }
            api.sendRequest(tag = this, request = createPagedRequest(
                    answered = false,
                    listener = listener
            ))
        } else {
            // Both lists are exhausted, so no callback will run to clear the flag; it is released
            // here instead.
            loading = false
        }
    }

    fun refresh() {
        if (loading) return
        loading = true
        val isStateOk = state.value == ListLoadState.SUCCESS
        // Each callback sends one Boolean. Because the channel is UNLIMITED, trySend never fails
        // for lack of space, and the two receive calls below wait for both results in whichever
        // order they arrive.
        val channel = Channel<Boolean>(Channel.UNLIMITED)
        if (!isStateOk) {
            state.postValue(ListLoadState.LOADING)
        }
        // Collects the messages of whichever requests fail, so that one toast shows them all.
        var failureMessage = ""
        GlobalScope.launch {
            val listener1 = object : GetSelfTopicsQuestionsRequest.BaseBuilder() {
                override fun onResult(result: ApiResult, respData: GetSelfTopicsQuestionsResult?) {
                    if (result.isFailed) {
                        failureMessage += ErrorParser.getResultMessage(result)
                        channel.trySend(false)
                    } else {
                        hasMoreUnanswered = !respData?.getTopics().isNullOrEmpty()
                        // A fresh ArrayList replaces the old data. loadMore can later cast it back
                        // to MutableList and append to it.
                        val newData = arrayListOf<Topic>().apply { addAll(respData?.getTopics().orEmpty()) }
                        unansweredTopics.postValue(newData)
                        channel.trySend(true)
                    }
                }
            }
            val listener2 = object : GetSelfTopicsQuestionsRequest.BaseBuilder() {
                override fun onResult(result: ApiResult, respData: GetSelfTopicsQuestionsResult?) {
                    if (result.isFailed) {
                        failureMessage += ErrorParser.getResultMessage(result)
                        channel.trySend(false)
                    } else {
                        hasMoreAnswered = !respData?.getTopics().isNullOrEmpty()
                        val newData = arrayListOf<Topic>().apply { addAll(respData?.getTopics().orEmpty()) }
                        answeredTopics.postValue(newData)
                        channel.trySend(true)
                    }
                }
            }
            api.sendRequest(tag = this, request = createRequest(false, listener1))
            api.sendRequest(tag = this, request = createRequest(true, listener2))

            val success1 = channel.receive()
            val success2 = channel.receive()
            loading = false
            if (success1 && success2) {
                // Both first pages being empty means there are no topics at all, so EMPTY is shown
                // and no further page is fetched.
                if (!hasMoreAnswered && !hasMoreUnanswered) {
                    state.postValue(ListLoadState.EMPTY)
                } else {
                    state.postValue(ListLoadState.SUCCESS)
                    // Queued on the main thread after both posted lists, so paging reads the fresh pages.
                    withContext(Dispatchers.Main) { loadMore() }
                }
            } else {
                ToastUtils2.postShort(failureMessage)
                // If the lists were already showing, only the toast appears and state stays
                // SUCCESS.
                if (!isStateOk) {
                    state.postValue(ListLoadState.FAILED)
                }
            }
        }
    }
}

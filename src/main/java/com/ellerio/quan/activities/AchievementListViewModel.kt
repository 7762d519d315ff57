/*
 * Fetches achievement summaries in pages of ten and publishes the list and load state as LiveData.
 * refresh replaces the list with the newest page, and loadMore appends the page that ends just
 * before the last loaded item. Both use loadState as a guard and return early while it is Loading,
 * so at most one request runs at a time. When a result arrives, each request's listener writes the
 * list, state, error text and hasMore.
 */
package com.ellerio.quan.activities

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResult
import api.ErrorParser
import app.image.TagRequestHandler
import com.ellerio.quan.network.apireq.request.GetSelfAchievementsSummariesRequest
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.ToastUtils2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AchievementListViewModel @Inject constructor(
        private val apiClient: TagRequestHandler
): ViewModel() {

    /**
     * Init is only the starting value; no code here sets it again.
     */
    enum class LoadState {
        Init,
        Loading,
        Failed,
        Success,
    }

    val achievements: MutableLiveData<List<GetSelfAchievementsSummariesRequest.Summary>> = MutableLiveData(listOf())
    val loadState: MutableLiveData<LoadState> = MutableLiveData(LoadState.Init)

    /**
     * Each error string is cleared only when its own call succeeds.
     */
    var refreshError: String = ""
    var loadMoreError: String = ""
    var hasMore = true

    fun refresh() {
        if (loadState.value == LoadState.Loading) return

        Logger2.info(TAG, "refreshAchievements")
        this.loadState.value = LoadState.Loading
        val builder = GetSelfAchievementsSummariesRequest.SummariesRequestBuilder(object : GetSelfAchievementsSummariesRequest.SummariesListener() {
            override fun onResult(result: ApiResult, respData: GetSelfAchievementsSummariesRequest.SummariesData?) {
                if (!result.isFailed) {
                    val newItems = respData?.getSummaries() ?: listOf()
                    achievements.value = newItems
                    loadState.value = LoadState.Success
                    refreshError = ""
                    // Only an empty page ends paging. A page of 7 still leaves hasMore true, and
                    // the next loadMore, which gets 0 items, sets it false.
                    hasMore = newItems.isNotEmpty()
                    Logger2.info(TAG, "refresh success $newItems")
                } else {
                    val errorMsg = ErrorParser.getResultMessage(result)
                    ToastUtils2.postShort(errorMsg)
                    Logger2.error(TAG, "refresh failed $errorMsg")
                    loadState.value = LoadState.Failed
                    refreshError = errorMsg
                    // A failed refresh resets hasMore to true, whatever it was before.
                    hasMore = true
                }
            }
        })
        builder.setCount(10)
        val request = builder.build()
        apiClient.sendRequest(this, request)
    }

    fun loadMore() {
        if (loadState.value == LoadState.Loading) return

        Logger2.info(TAG, "load more")
        val items = achievements.value ?: return
        // With an empty list there is no cursor, so nothing is requested and the state stays
        // unchanged. The end time sent is the last item's time minus one, so 5000 becomes 4999.
        val lastItem = items.lastOrNull() ?: return

        Logger2.info(TAG, "load more lastItem: $lastItem")
        loadState.value = LoadState.Loading
        val builder = GetSelfAchievementsSummariesRequest.SummariesRequestBuilder(object : GetSelfAchievementsSummariesRequest.SummariesListener() {
            override fun onResult(result: ApiResult, respData: GetSelfAchievementsSummariesRequest.SummariesData?) {
                if (!result.isFailed) {
                    val newItems = respData?.getSummaries() ?: listOf()
                    // Appends to the list captured when loadMore started. The Loading guard keeps
                    // refresh from replacing that list in the meantime.
                    achievements.value = items.plus(newItems)
                    loadState.value = LoadState.Success
                    loadMoreError = ""
                    hasMore = newItems.isNotEmpty()
                    Logger2.info(TAG, "load more success, newItems: $newItems")
                } else {
                    val errorMsg = ErrorParser.getResultMessage(result)
                    ToastUtils2.postShort(errorMsg.toString())
                    // A failure keeps the loaded items and leaves hasMore as it was.
                    loadState.value = LoadState.Failed
                    loadMoreError = errorMsg
                    Logger2.error(TAG, "load more failed$errorMsg")
                }
            }
        })
        // page ends just before the last loaded item
        builder.setEndTime(lastItem.getAchieveTime()?.time()?.minus(1))
        builder.setCount(10)
        val request = builder.build()
        apiClient.sendRequest(this, request)
    }

    companion object {
        private const val TAG = "AchievementListViewModel"
    }

}

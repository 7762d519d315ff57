/*
 * Keeps a paged list of transactions. refresh loads the first 30 from a far-future start time and
 * replaces the list, while loadMore asks for 30 more from the last item's createTime and appends
 * them. hasMore is set by the callbacks and stops loadMore once a page comes back empty.
 * loadStateLiveData reports LOADING, SUCCESS, EMPTY or FAILED only for refreshes started with
 * initLoading.
 */
package app.groupsync

import androidx.lifecycle.MutableLiveData
import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.data.transaction.Transaction
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetTransactionsRequest
import com.ellerio.quan.utils.ToastUtil
import java.util.Collections

class TransactionListViewModel {
    val api by lazy { RequestTagHandler.instance }
    val transactionsLiveData = MutableLiveData<List<Transaction>>()
    /**
     * Starts as LOADING so a screen can show progress before the first refresh is sent.
     */
    val loadStateLiveData = MutableLiveData<LoadState>().apply { postValue(LoadState.LOADING) }
    private var hasMore = true

    fun loadMore() {
        if (!hasMore) {
            return
        }
        // Paging needs an existing last item, so nothing is requested before the first refresh or
        // when the list is empty.
        val fetchedList = transactionsLiveData.value ?: return
        if (fetchedList.isEmpty()) {
            return
        }
        val beforeTime = fetchedList.last().createTime
        // The callback keeps this snapshot of the list and later posts it followed by the new
        // page.
        val callback = LoadMoreCallback(fetchedList, this)
        val request = GetTransactionsRequest.GetTransactionsRequestBuilder(beforeTime, 30, callback).build()
        api.sendRequest(this, request)
    }

    fun refresh(initLoading: Boolean) {
        if (initLoading) {
            loadStateLiveData.postValue(LoadState.LOADING)
        }
        val callback = RefreshCallback(initLoading, this)
        // 从未来时间开始
        val fromTime = 32472144000000L
        val request = GetTransactionsRequest.GetTransactionsRequestBuilder(fromTime, 30, callback).build()
        api.sendRequest(this, request)
    }

    private class LoadMoreCallback(
        private val previous: List<Transaction>,
        private val viewModel: TransactionListViewModel
    ) : GetTransactionsRequest.GetTransactionsCallback() {
        override fun onResult(result: ApiResult, respData: GetTransactionsRequest.GetTransactionsResponse?) {
            // A failed page leaves hasMore unchanged, so a later loadMore tries again from the
            // same item.
            if (result.isFailed) {
                ToastUtil.postShort(ErrorParser.getResultMessage(result))
                return
            }
            val fetchedList = respData?.transactions
            if (fetchedList.isNullOrEmpty()) {
                viewModel.hasMore = false
                return
            }
            val newList = ArrayList<Transaction>()
            newList.addAll(previous)
            newList.addAll(fetchedList)
            viewModel.transactionsLiveData.postValue(newList)
        }
    }

    private class RefreshCallback(
        private val initLoading: Boolean,
        private val viewModel: TransactionListViewModel
    ) : GetTransactionsRequest.GetTransactionsCallback() {
        override fun onResult(result: ApiResult, respData: GetTransactionsRequest.GetTransactionsResponse?) {
            if (result.isFailed) {
                ToastUtil.postShort(ErrorParser.getResultMessage(result))
                if (initLoading) {
                    viewModel.loadStateLiveData.postValue(LoadState.FAILED)
                }
                return
            }
            val fetchedList = respData?.transactions

            // An empty first page clears hasMore, and a non-empty one turns paging back on after
            // an earlier empty result.
            val hasMore = !fetchedList.isNullOrEmpty()
            viewModel.hasMore = hasMore
            if (initLoading && hasMore) {
                viewModel.loadStateLiveData.postValue(LoadState.SUCCESS)
            }
            if (initLoading && !hasMore) {
                viewModel.loadStateLiveData.postValue(LoadState.EMPTY)
            }
            // A fresh list is posted every time, an empty one when nothing came back, and it
            // replaces whatever had been paged in.
            if (fetchedList.isNullOrEmpty()) {
                viewModel.transactionsLiveData.postValue(Collections.emptyList())
            } else {
                viewModel.transactionsLiveData.postValue(fetchedList.toList())
            }
        }
    }

    companion object
}

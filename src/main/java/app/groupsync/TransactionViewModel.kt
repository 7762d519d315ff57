/*
 * Loads one transaction by id and posts it to transactionLiveData. When the load is started with
 * init, loadStateLiveData tracks the request from LOADING to SUCCESS or FAILED.
 */
package app.groupsync

import androidx.lifecycle.MutableLiveData
import api.ApiResult
import com.ellerio.quan.data.transaction.Transaction
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetTransactionRequest

class TransactionViewModel {
    val api by lazy { RequestTagHandler.instance }
    val transactionLiveData = MutableLiveData<Transaction>()
    val loadStateLiveData = MutableLiveData<LoadState>().apply { postValue(LoadState.LOADING) }

    /**
     * With init false, the load state is neither reset nor updated and only the transaction can
     * change.
     */
    fun loadTransaction(init: Boolean, id: Long) {
        if (init) {
            loadStateLiveData.postValue(LoadState.LOADING)
        }
        val callback = TransactionLoadCallback(init, this)
        val request = GetTransactionRequest.GetTransactionRequestBuilder(id, callback).build()
        api.sendRequest(this, request)
    }

    private class TransactionLoadCallback(
        private val init: Boolean,
        private val viewModel: TransactionViewModel
    ) : GetTransactionRequest.GetTransactionBaseBuilder() {
        override fun onResult(result: ApiResult, respData: GetTransactionRequest.GetTransactionResponse?) {
            // A failed request leaves transactionLiveData as it was; a success posts
            // respData?.transaction, which may be null.
            if (result.isSucceed && init) {
                viewModel.loadStateLiveData.postValue(LoadState.SUCCESS)
            }
            if (!result.isSucceed && init) {
                viewModel.loadStateLiveData.postValue(LoadState.FAILED)
            }
            if (result.isSucceed) {
                viewModel.transactionLiveData.postValue(respData?.transaction)
            }
        }
    }
}

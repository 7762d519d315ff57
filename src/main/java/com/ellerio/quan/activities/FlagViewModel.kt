/*
 * Keeps a Boolean preference flag in a state flow that starts as true and syncs it with the
 * server. queryStatus sends a read request and emits the returned personalized-service value.
 * updateStatus sends a write request and emits the requested value only on success; on failure it
 * shows an error toast. Both wrap the send in runBlocking, so the calling thread waits until
 * sendRequest returns, and they return its Boolean. The flow itself changes only when the request
 * callbacks launch emits in viewModelScope.
 */
package com.ellerio.quan.activities

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.SelfPreferencesRequest
import com.ellerio.quan.network.apireq.request.SetSelfPreferencesRequest
import com.ellerio.quan.utils.ToastUtils2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class FlagViewModel : ViewModel() {
    /**
     * Collectors see true until a query or update result is emitted.
     */
    private val flagFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * Returns the mutable flow itself, so callers can also set its value directly.
     */
    fun getFlagFlow(): MutableStateFlow<Boolean> {
        return flagFlow
    }

    fun queryStatus(): Boolean = runBlocking {
        val request = SelfPreferencesRequest.SelfPreferencesBuilder(object :
            SelfPreferencesRequest.SelfPreferencesRequestBase() {
            override fun onResult(ret: ApiResult, result: SelfPreferencesRequest.SelfPreferencesResult?) {
                if (result != null) {
                    var isPersonalizedService = result.isPersonalizedService
                    // emit is a suspend function, so the callback launches a coroutine to update
                    // the flow. A null result leaves the flag unchanged.
                    viewModelScope.launch {
                        flagFlow.emit(isPersonalizedService)
                    }
                }
            }
        })
            .build()
        // Here this is the runBlocking CoroutineScope, not the view model.
        return@runBlocking RequestTagHandler.sendRequest(this, request)
    }

    fun updateStatus(status: Boolean): Boolean = runBlocking {
        val builder = SetSelfPreferencesRequest.SetSelfPreferencesRequestBuilder(object :
            SetSelfPreferencesRequest.SetSelfPreferencesBuilderBase() {
            override fun onResult(
                ret: ApiResult,
                result: SetSelfPreferencesRequest.SetSelfPreferencesResponse?
            ) {
                // A failed update leaves the flag at its previous value.
                if (ret.isFailed()) {
                    ToastUtils2.postShort(ErrorParser.getResultMessage(ret).toString())
                } else {
                    viewModelScope.launch {
                        flagFlow.emit(status)
                    }
                }
            }
        })
        builder.setPersonalizedService(status)
        val request = builder.build()
        RequestTagHandler.sendRequest(this, request)
    }
}

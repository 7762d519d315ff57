/*
 * Turns a join-group request callback into the resumption of a suspended coroutine.
 */
package com.ellerio.quan.fragments.dynamic

import api.ApiResult
import com.ellerio.quan.network.apireq.request.JoinGroupRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ContinuationResultCallback(private val continuation: Continuation<Boolean>) : JoinGroupRequest.JoinGroupRequestBaseBuilder() {
    override fun onResult(result: ApiResult, respData: JoinGroupRequest.JoinGroupResponse?) {
        // Resumes with true when the request failed; resuming the same continuation a second time
        // throws.
        continuation.resume(result.isFailed)
    }
}

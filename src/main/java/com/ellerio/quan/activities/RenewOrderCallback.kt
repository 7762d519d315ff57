/*
 * Receives the result of the unfollow request sent when the renew dialog is dismissed, and
 * discards it.
 */
package com.ellerio.quan.activities

import com.ellerio.quan.network.apireq.request.FolloweeUpdateRequest
import api.ApiResult

class RenewOrderCallback: FolloweeUpdateRequest.FolloweeUpdateRequestBase() {
    override fun onResult(
        requestResult: ApiResult,
        returnData: FolloweeUpdateRequest.FolloweeUpdateResult?
    ) {
    }
}

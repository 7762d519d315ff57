/*
 * Posts a short toast when a follow or unfollow request returns, with the text chosen by the
 * requested direction.
 */
package com.ellerio.quan.fragments.dynamic

import api.ApiResult
import com.ellerio.quan.R
import com.ellerio.quan.network.apireq.request.FolloweeUpdateRequest
import com.ellerio.quan.utils.ToastUtils2

class FollowResultToastCallback(private val followed: Boolean) : FolloweeUpdateRequest.FolloweeUpdateRequestBase() {
    override fun onResult(result: ApiResult, respData: FolloweeUpdateRequest.FolloweeUpdateResult?) {
        // The flag fixed at construction picks the message, not the response: true gives the
        // follow text.
        if (followed) {
            ToastUtils2.postShortRes(R.string.toast_follow_user_ok)
        } else {
            ToastUtils2.postShortRes(R.string.toast_unfollow_user_ok)
        }
    }
}

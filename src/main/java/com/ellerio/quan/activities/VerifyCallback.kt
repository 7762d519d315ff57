/*
 * Finishes the identity refresh started by GroupLoadCallback by opening GroupActivity with the
 * stored launch arguments, whether the refresh succeeded or failed. A failure first shows the
 * parsed error message. The launch happens only while the activity is non-null and at least
 * CREATED; otherwise only the completion callback runs. In each case the callback runs once per
 * result, after any launch.
 */
package com.ellerio.quan.activities

import androidx.lifecycle.Lifecycle
import api.ApiResult
import api.ErrorParser
import app.checkin3.CardInfo
import app.checkin3.IdentityDocType
import app.manager.IdentityManager
import com.ellerio.quan.utils.ToastUtils2

class VerifyCallback(
    private val activity: BaseActivity?,
    private val callback: Runnable?,
    private val groupId: Long,
    private val showSolutionTips: Boolean,
    private val fromScheme: Boolean,
    private val isFromCheckin: Boolean,
    private val forceReload: Boolean,
) : IdentityManager.IdentityCallback {

    override fun onError(result: ApiResult) {
        ToastUtils2.postShort(ErrorParser.getResultMessage(result))
        val lifecycle = activity?.lifecycle
        val state = lifecycle?.currentState
        // DESTROYED and INITIALIZED rank below CREATED and fail this check, so no launch comes
        // from a destroyed or not-yet-created activity.
        val isValid = activity != null &&
                lifecycle != null &&
                state != null &&
                state.isAtLeast(Lifecycle.State.CREATED)
        if (!isValid) {
            callback?.run()
        } else {
            GroupActivity.launchFromCompanion(
                context = activity,
                groupId = groupId,
                showSolutionTips = showSolutionTips,
                fromScheme = fromScheme,
                isFromCheckin = isFromCheckin,
                forceReload = forceReload
            )
            callback?.run()
        }
    }

    /**
     * Success takes the same path as onError, only without the message.
     */
    override fun onResult(status: CardInfo, name: String?, idType: IdentityDocType?, idNumber: String?) {
        val lifecycle = activity?.lifecycle
        val state = lifecycle?.currentState
        val isValid = activity != null &&
                lifecycle != null &&
                state != null &&
                state.isAtLeast(Lifecycle.State.CREATED)
        if (!isValid) {
            callback?.run()
        } else {
            GroupActivity.launchFromCompanion(
                context = activity,
                groupId = groupId,
                showSolutionTips = showSolutionTips,
                fromScheme = fromScheme,
                isFromCheckin = isFromCheckin,
                forceReload = forceReload
            )
            callback?.run()
        }
    }
}

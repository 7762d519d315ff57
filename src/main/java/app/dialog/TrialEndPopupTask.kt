/*
 * Decides whether to show a trial-ended dialog for a group, and marks the group so the dialog does
 * not repeat. shouldShow suspends until a group application status request answers through
 * TrialCheckCallback. That callback stores the approval time in approvedTime. show then passes
 * this time to the dialog, so it relies on shouldShow having completed first.
 */
package app.dialog

import api.ApiResult
import com.ellerio.quan.activities.ComposeDialogActivity
import com.ellerio.quan.activities.PopupDialogActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GroupApplicationStatusRequest
import com.ellerio.quan.utils.AppPrefs
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.joda.time.Days
import org.joda.time.Instant

class TrialEndPopupTask(
    private val mGroup: Group,
    val isForceShowTrailDoneDialog: Boolean,
    private val context: PopupDialogActivity
) : PopupStep(context) {
    // 审核通过时间，以此作为试用期的基准。
    var approvedTime = 0L

    override suspend fun show() {
        AppPrefs.getInstance().setGroupUsedToBeTrailed(mGroup.id, true)
        ComposeDialogActivity.launchTrailDoneDialog(activity, mGroup.id, approvedTime, mGroup.name, mGroup.background)
    }

    override suspend fun shouldShow(): Boolean = suspendCoroutine {
        val isManagerOrLeader = GroupUtils.isManagerOrPartner(mGroup, Session.userId)
        val hasExperienced = AppPrefs.getInstance().isGroupUsedToBeTrailed(mGroup.id)

        // Only a manager or partner continues. Anyone else resumes with false, and no request is
        // sent.
        if (!isManagerOrLeader) {
            it.resume(false)
            return@suspendCoroutine
        }

        val checkApplyStatusCallback = TrialCheckCallback(it, this, hasExperienced)
        val request = GroupApplicationStatusRequest.StatusParams(mGroup.id, checkApplyStatusCallback)
            .execute()
        // The continuation is resumed only from the callback, so shouldShow stays suspended until
        // that callback runs.
        RequestTagHandler.sendRequest(this, request)
    }

    private class TrialCheckCallback(
        private val continuation: Continuation<Boolean>,
        private val task: TrialEndPopupTask,
        private val hasExperienced: Boolean
    ) : GroupApplicationStatusRequest.StatusListener() {
        override fun onResult(result: ApiResult, statusData: GroupApplicationStatusRequest.StatusData?) {
            if (result.isSucceed) {
                continuation.resume(false)
                return
            }

            if (statusData == null) {
                continuation.resume(false)
                return
            }

            val reviewPassed = statusData.statusValue == "approved"

            // 获取审核通过时间，以这个时间作为试用期的基准。
            val approvedTime = Instant.ofEpochMilli(statusData.updateTime?.time() ?: 0L)
            task.approvedTime = approvedTime.millis

            // Forcing skips the 30-day window and the already-trialed check, but approval is still
            // required.
            if (reviewPassed && task.isForceShowTrailDoneDialog) {
                continuation.resume(true)
                return
            }

            val now = Instant.now()
            // This counts whole days from approval to now. Approval 10 days ago gives 10, and the
            // dialog shows if the group was never marked trialed. A result of 31 or more, or a
            // negative one from a future time, gives false.
            val daysBetween = Days.daysBetween(approvedTime, now).days
            if (daysBetween in 0..30 && reviewPassed) {
                if (!hasExperienced) {
                    continuation.resume(true)
                    return
                }
            }
            continuation.resume(false)
        }
    }
}

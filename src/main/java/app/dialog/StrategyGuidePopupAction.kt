/*
 * Popup step offering an operations guide to managers or partners of a group that recently passed
 * trial operation. shouldShow suspends until a status request answers through
 * ApprovalCheckCallback, which resumes the coroutine with the verdict and records the approval
 * time on the owner. show marks the group as already guided in app prefs and asks the host
 * activity to display the academy popup.
 */
package app.dialog

import api.ApiResult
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

class StrategyGuidePopupAction(
    private val mGroup: Group,
    private val popupDialogActivity: PopupDialogActivity
) : PopupStep(popupDialogActivity) {

    /**
     * Approval time in epoch milliseconds, written by ApprovalCheckCallback; it stays 0 until a
     * response with data arrives.
     */
    var approvedAtMillis = 0L

    override suspend fun show() {
        // Setting this flag first makes later shouldShow checks return false for this group.
        val appPrefs = AppPrefs.getInstance()
        appPrefs.setGroupAcademyUsedToBeTrailed(
            mGroup.id,
            true
        )
        popupDialogActivity.showPopupDialog(
            PopupDialogActivity.PopupType.ACADEMY, null,
            "星球运营攻略", null, "你的星球通过了试运营，我们为你准备了实用的星球运营攻略", null,
            "点击获取", false
        )
    }


    override suspend fun shouldShow(): Boolean = suspendCoroutine { continuation ->
        val managerOrPartner = GroupUtils.isManagerOrPartner(mGroup, Session.userId)
        val groupAcademyUsedToBeTrailed =
            AppPrefs.getInstance().isGroupAcademyUsedToBeTrailed(mGroup.id)
        // A user who is neither manager nor partner gets false at once, and no request is sent.
        if (!managerOrPartner) {
            continuation.resume(false)
        } else {
            RequestTagHandler.instance.sendRequest(
                this,
                GroupApplicationStatusRequest.StatusParams(
                    mGroup.id.toLong(),
                    ApprovalCheckCallback(continuation, this, groupAcademyUsedToBeTrailed)
                ).execute()
            )
        }
    }

    class ApprovalCheckCallback(
        private val continuation: Continuation<Boolean>,
        private val owner: StrategyGuidePopupAction,
        private val usedToBeTrailed: Boolean
    ) : GroupApplicationStatusRequest.StatusListener() {
        override fun onResult(result: ApiResult, respData: GroupApplicationStatusRequest.StatusData?) {
            if (result.isSucceed) {
                continuation.resume(false)
                return
            }
            if (respData == null) {
                continuation.resume(false)
                return
            }
            val approved = respData.statusValue == "approved"
            // A missing update time becomes epoch 0, so the day count is far above 30 and the
            // popup is suppressed.
            val date = Instant.ofEpochMilli(respData.updateTime?.time() ?: 0L)
            owner.approvedAtMillis = date.millis
            val days = Days.daysBetween(date, Instant.now()).days
            // The window is inclusive: an approval 30 days ago qualifies and 31 days does not,
            // while a future time gives a negative count and also fails.
            val suit = days in 0..30
            val shouldStrategyShow = suit && approved && !usedToBeTrailed
            continuation.resume(shouldStrategyShow)
        }
    }
}

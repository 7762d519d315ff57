/*
 * Handles the reply to an order-status check for one pending paid topic draft. Depending on the
 * reported status, it drops the order's entry from PaymentDraftManager, and on payment success it
 * also hands the draft to DraftManager. Every path ends by running completedCallback exactly once,
 * so the caller can count the check as done.
 */
package app.draft

import api.ApiResult
import app.checkin3.OrderStatus
import com.ellerio.quan.draft2.TopicDraft2
import com.ellerio.quan.network.apireq.request.CheckWeChatOrderRequest
import com.ellerio.quan.utils.Logger2

class CheckQuestionCallback(
        private val orderNo: String,
        private val completedCallback: Runnable,
        private val topicDraft: TopicDraft2
) : CheckWeChatOrderRequest.CheckWeChatOrderBuilderBase() {

    override fun onResult(result: ApiResult, respData: CheckWeChatOrderRequest.CheckWeChatOrderResponse?) {
        val TAG = PaymentDraftManager.TAG
        Logger2.debug(TAG, "checkQuestionDraft(); orderNo=" + orderNo + "; check resp; succeed=" + result.isFailed + "; code=" + result.code + "; httpCode=" + result.httpCode)

        // A successful request result ends here without reading respData; the pending entry is
        // dropped only when the result code is positive.
        if (result.isSucceed) {
            if (result.code > 0) {
                PaymentDraftManager.removeDraft(orderNo)
            }
            completedCallback.run()
            return
        }

        when (respData?.result) {
            OrderStatus.SUCCEEDED -> {
                // The pending entry is removed before the draft goes to DraftManager, so a later
                // paid-draft check no longer sees this order.
                PaymentDraftManager.removeDraft(orderNo)
                Logger2.debug(TAG, "checkQuestionDraft(); orderNo=" + orderNo + "; check resp; pay succeed; move to normal DraftManager publish.")
                DraftManager.getInstance(null).putDraft2(topicDraft, true)
            }

            OrderStatus.REFUNDED -> {
                PaymentDraftManager.removeDraft(orderNo)
                Logger2.debug(TAG, "checkQuestionDraft(); orderNo=" + orderNo + "; check resp; pay refunded.")
            }

            else -> {
                Logger2.debug(TAG, "checkQuestionDraft(); orderNo=" + orderNo + "; check resp; ignore other status (" + respData?.result + ").")
            }
        }

        completedCallback.run()
    }
}

/*
 * Shows how much a member gets back for an early renewal and sends the refund request. launch
 * packs the group id, the member and the renewal info into Params, and onCreate reads them back
 * from param2; when they are missing the screen finishes at once. The refund is the renewal fee
 * minus three deductions, and the confirm button is enabled only when a fee exists. Confirm shows
 * a mask and sends the request. On success it shows a toast, sets RESULT_OK and finishes; on
 * failure it shows the error and stays open. Requests tagged with the activity are cancelled in
 * onDestroy.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.R
import com.ellerio.quan.data.Member
import com.ellerio.quan.databinding.ActivityRenewalRefundBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetMemberEarlyRenewalRequest
import com.ellerio.quan.network.apireq.request.RefundEarlyRenewalRequest
import com.ellerio.quan.utils.PriceFormatter
import com.ellerio.quan.utils.TimeUtils
import com.ellerio.quan.utils.ToastUtils2

/**
 * Refunds a member's early renewal: shows what goes back to the member (the renewal fee less the
 * WeChat fee, the service fee and Apple's share) and, on confirm, asks the server to refund it.
 * A done refund ends the screen with RESULT_OK.
 */
class RenewalRefundActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun launch(activity: Activity, groupId: Long, member: Member, info: GetMemberEarlyRenewalRequest.RespData, requestCode: Int) {
            // The caller receives RESULT_OK with this requestCode only after a refund succeeds.
            BaseActivity.startForResult(activity, RenewalRefundActivity::class.java, Params(groupId, member, info), requestCode)
        }
    }

    /**
     * Params is private, so only launch can build the parameter that onCreate reads back.
     */
    private class Params(val groupId: Long, val member: Member, val info: GetMemberEarlyRenewalRequest.RespData)

    private lateinit var params: Params
    private lateinit var binding: ActivityRenewalRefundBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The early return leaves binding uninitialized, so onDestroy must not touch it.
        params = param2 as? Params ?: run {
            finish()
            return
        }
        binding = ActivityRenewalRefundBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tbBar.setOnCancelClickListener { finish() }
        binding.tbBar.setOnConfirmClickListener { refund() }

        val fee = params.info.earlyRenewal?.renewalFee
        // Example: amount 10000, wxFee 60, zsxqFee 500 and appleTax 0 give 9440. A missing fee
        // shows 0.
        val refundAmount = if (fee == null) 0L else fee.amount - fee.wxFee - fee.zsxqFee - fee.appleTax
        binding.tvRefundMoney.text = "¥" + PriceFormatter.formatAmount(refundAmount)
        // Without a fee, confirm stays disabled, so no refund can be requested.
        binding.tbBar.setConfirmButtonEnable(fee != null)

        val endTime = params.info.validity?.endTime
        if (endTime == null) {
            binding.textTime.visibility = View.GONE
        } else {
            // The validity end date is shown only when the info carries one.
            binding.textTime.text = TimeUtils.formatDate(endTime.time())
        }
        binding.ivQuestion.visibility = View.GONE
    }

    private fun refund() {
        // The mask blocks input until onResult hides it.
        showMaskProgress()
        val builder = RefundEarlyRenewalRequest.RefundEarlyRenewalBuilder(params.groupId, params.member.id,
            object : RefundEarlyRenewalRequest.RefundEarlyRenewalListener() {
                override fun onResult(result: ApiResult, respData: RefundEarlyRenewalRequest.RefundEarlyRenewalData?) {
                    // A reply that arrives after the screen has closed is dropped.
                    if (isFinishing) return
                    hideMaskProgress()
                    if (result.isFailed) {
                        // The mask is already hidden and the screen stays open, so the user can
                        // confirm again.
                        ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.title_renewal_refund_failed, result))
                        return
                    }
                    ToastUtils2.postShortRes(R.string.toast_renewal_refunded)
                    // The result is set before finish so that it reaches the caller.
                    setResult(RESULT_OK)
                    finish()
                }
            })
        RequestTagHandler.instance.sendRequest(this, builder.build())
    }

    override fun onDestroy() {
        // This cancels the requests sent with this activity as their tag.
        RequestTagHandler.instance.cancelRequests(this)
        super.onDestroy()
    }
}

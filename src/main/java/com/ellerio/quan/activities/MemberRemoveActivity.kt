/*
 * Shows the screen for removing a member from a group: it fetches the member's status, shows the
 * refund that removal would return, and then submits the removal with the options chosen on the
 * form. onCreate reads the launch Params, sets up the views with confirm disabled, asks the view
 * model for the member status and then observes its results. The joinResult2 and memberStatus2
 * observers fill the shared fee fields, work out refundAmount, show it and enable confirm. Confirm
 * opens a dialog that calls submitRemoval, and updateError2 reports the outcome. The
 * renewal-refund link opens RenewalRefundActivity, and this screen finishes when that activity
 * returns RESULT_OK.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import app.viewmodel.GroupMemberViewModel
import api.events.GroupEventType
import api.events.MemberChangedEvent
import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.R
import com.ellerio.quan.data.Member
import com.ellerio.quan.databinding.ActivityMemberRemovePatternBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetMemberEarlyRenewalRequest
import com.ellerio.quan.utils.ActivityViewUtils
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.PriceFormatter
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.ViewBindingDelegate
import com.ellerio.quan.utils.ViewUtils
import com.ellerio.quan.views.AlertDialogPlus
import app.manager.SettingManager
import org.greenrobot.eventbus.EventBus

final class MemberRemoveActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context?, groupId: Long, member: Member?, isTrialMember: Boolean) {
            // The arguments travel as a Params object, which parseParam reads back from param2
            // when the activity is created.
            BaseActivity.startWithContext(context, MemberRemoveActivity::class.java, Params(groupId, member, isTrialMember))
        }
    }

    /**
     * Bound lazily to the content view, so it must not be read before setContentView in onCreate.
     */
    private val binding by ViewBindingDelegate { activity: ComponentActivity ->
        ActivityMemberRemovePatternBinding.bind(ActivityViewUtils.getContentView(activity))
    }
    private val viewModel by viewModels<GroupMemberViewModel>()

    private var member: Member? = null
    private var groupId = 0L
    private var isTrialMember = false
    /**
     * The fee fields below start at zero and are filled only by the view model observers;
     * penaltyFee is set only from joinResult2, and otherFee only from memberStatus2.
     */
    private var totalFee = 0L; // 返款金额
    private var discountFee = 0L // 邀请奖励金额
    private var serviceFee = 0L // 平台手续费
    private var otherFee = 0L // 其它，如apple扣除的部分
    private var deductionFee = 0L // 微信扣除的手续费
    private var remainingFee = 0L // 不满足抵扣的剩余积分
    private var penaltyFee = 0L
    private var renewalRefundInfo: GetMemberEarlyRenewalRequest.RespData? = null

    /**
     * The total minus the deductions. It is shown on the screen and in the confirm dialog.
     */
    private var refundAmount = 0L

    /**
     * Sent with the RenewalRefundActivity launch and checked again in onActivityResult.
     */
    val requestCode = 463

    /**
     * Shown when the removal result carries one of the codes checked in the updateError2 observer;
     * the positive button opens the refund help URL from the settings in the in-app browser.
     */
    private fun showRefundHelpDialog() {
        val dialog = AlertDialogPlus(this)
        dialog.setCancelable(true)
        dialog.setTitle(R.string.text_refund_maybe_be_not_returned)
        dialog.setMessage(R.string.text_refund_return_order_is_not_returned_and_cannot_be_used_again)
        dialog.setNegativeButton(R.string.cancel, null)
        dialog.setPositiveButton(R.string.text_refund_contact_us_for_help) {
            val refundHelpUrl = SettingManager.getInstance().settings.guidance_support.refund_help_url
            TBSX5BrowserActivity.start(it.context, refundHelpUrl)
        }
        dialog.show()
    }

    private fun showRemoveConfirmDialog() {
        val dialog = AlertDialogPlus(this)
        dialog.setCancelable(true)
        dialog.setPositiveButton(R.string.confirm) { submitRemoval() }
        dialog.setNegativeButton(R.string.cancel, null)
        dialog.setTitle(R.string.text_main_remove_dialog_title)
        // The formatted string is parsed as HTML, so markup in the resource is rendered in the
        // dialog message.
        val messageLabel = StringResUtils.getFormattedString(R.string.text_main_member_removed_refund_information, PriceFormatter.formatAmount(refundAmount))
        val finalMessage = Html.fromHtml(messageLabel)
        dialog.setMessage(finalMessage)
        dialog.show()
    }

    /**
     * Handles a failed status fetch; Cancel only hides the progress bar, so confirm stays
     * disabled, while Retry repeats checkMemberStatus and its result goes back through the
     * observers.
     */
    private fun showErrorDialog(result: ApiResult) {
        val msg = ErrorParser.formatWithResult(R.string.title_get_membership_fee_failed, result)
        val dialog = AlertDialogPlus(this)
        dialog.setMessage(msg)
        dialog.setNegativeButton(R.string.cancel) { binding.pbBar.visibility = View.GONE }
        dialog.setPositiveButton(R.string.retry) { viewModel.checkMemberStatus(groupId, member?.id ?: 0L) }
        dialog.show()
    }

    /**
     * The total row is always shown; each fee row and its title are hidden when that fee is zero
     * or negative, e.g. serviceFee 0 hides both service rows. discountFee and penaltyFee never
     * appear here.
     */
    private fun showRefundDetailDialog() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_refund, null, false)
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setCancelable(true)
        alertDialogBuilder.setView(dialogView)
        val dialog = alertDialogBuilder.create()

        dialogView.findViewById<TextView>(R.id.tv_refund_money).text = PriceFormatter.formatMoneyWithSpace(totalFee, true)
        if (serviceFee > 0) {
            dialogView.findViewById<TextView>(R.id.tv_service_fee).text = PriceFormatter.formatMoneyWithSpace(serviceFee, true)
        } else {
            dialogView.findViewById<View>(R.id.tv_service_fee).visibility = View.GONE
            dialogView.findViewById<View>(R.id.tv_service_fee_title).visibility = View.GONE
        }
        if (deductionFee > 0) {
            dialogView.findViewById<TextView>(R.id.tv_deduction_fee).text = PriceFormatter.formatMoneyWithSpace(deductionFee, true)
        } else {
            dialogView.findViewById<View>(R.id.tv_deduction_fee).visibility = View.GONE
            dialogView.findViewById<View>(R.id.tv_deduction_fee_title).visibility = View.GONE
        }
        if (otherFee > 0) {
            dialogView.findViewById<TextView>(R.id.tv_other_fee).text = PriceFormatter.formatMoneyWithSpace(otherFee, true)
        } else {
            dialogView.findViewById<View>(R.id.tv_other_fee_title).visibility = View.GONE
            dialogView.findViewById<View>(R.id.tv_other_fee).visibility = View.GONE
        }
        if (remainingFee > 0) {
            dialogView.findViewById<TextView>(R.id.tv_remaining_fee).text = PriceFormatter.formatMoneyWithSpace(remainingFee, true)
        } else {
            dialogView.findViewById<View>(R.id.tv_remaining_fee).visibility = View.GONE
            dialogView.findViewById<View>(R.id.tv_remaining_fee_title).visibility = View.GONE
        }
        dialogView.findViewById<View>(R.id.tv_dialog_refund_is_see).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Reads the form at the moment of confirmation; the mask progress shown here is hidden again
     * in the updateError2 observer. A null member sends id 0.
     */
    private fun submitRemoval() {
        val reason = binding.etRemoveReason.text.toString()
        val clearUGC = binding.cbClearContent.isChecked
        val forbidJoin = binding.cbForbidJoin.isChecked
        showMaskProgress()
        viewModel.removeMember(groupId, member?.id ?: 0L, reason, clearUGC, forbidJoin)
    }

    /**
     * Returns false when param2 is not a Params, which makes onCreate finish the activity.
     */
    private fun parseParam(): Boolean {
        val param = param2
        if (param is Params) {
            groupId = param.mGroupId.toLong()
            member = param.mMember
            isTrialMember = param.mIsTrialMember
            return true
        }
        return false
    }

    private fun observeViewModel() {

        // Example: amount 10000, commissionFee 1000, zsxqFee 500, wxFee 60 and returnedFee 0 give
        // refundAmount 8440. couponAmount is stored as remainingFee but not subtracted; it appears
        // only in the detail dialog.
        viewModel.joinResult2.observe(this) {
            if(it==null) return@observe
            totalFee = it.amount
            discountFee = it.commissionFee
            serviceFee = it.zsxqFee
            deductionFee = it.wxFee
            penaltyFee = it.returnedFee
            remainingFee = it.couponAmount

            refundAmount = totalFee - discountFee - serviceFee - deductionFee - penaltyFee
            val refundAmountLabel = "¥" + PriceFormatter.formatAmount(refundAmount)
            binding.tvRefundMoney.text = refundAmountLabel
            binding.pbBar.visibility = View.GONE
            binding.tvRefundMoney.visibility = View.VISIBLE
            
            // The question icon that opens the fee breakdown appears only when there is a nonzero
            // total.
            if(totalFee != 0L){
                binding.ivQuestion.visibility = View.VISIBLE
                binding.ivQuestion.setOnClickListener {
                    showRefundDetailDialog()
                }
            }
            // Confirm becomes usable only once a fee result has arrived.
            binding.tbBar.setConfirmButtonEnable(true)
        }

        viewModel.errorResult2.observe(this) {
            showErrorDialog(it)
        }

        // This result carries both success and failure; isFailed decides which path runs.
        viewModel.updateError2.observe(this){
            hideMaskProgress()
            // These two codes show the help dialog instead of a toast.
            if(it.code==13005L || it.code==13009L){
                showRefundHelpDialog()
            }else{
                if(it.isFailed){
                    ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.title_leave_group_fail, it))
                }else{
                    // The message follows the checkbox state when the result arrives, not when the
                    // request was sent.
                    ToastUtils2.postShort(
                        if (binding.cbClearContent.isChecked)
                            getString(R.string.toast_success_removing_with_clearing_work)
                        else
                            getString(R.string.toast_success_removing_without_clearing_work)
                    )
                    // Posted before finish so other screens can drop the removed member; member is
                    // assumed non-null here.
                    EventBus.getDefault().post(MemberChangedEvent(this, GroupEventType.REMOVE, groupId, member!!))
                    finish()
                }
            }
        }

        // Stores the response for the renewal-refund link. The fees are replaced only when
        // renewalFee is present; otherwise the progress bar stays and confirm remains disabled.
        viewModel.memberStatus2.observe(this) {
            it?.let {
                if(it.earlyRenewal?.canRefund == true){
                    binding.textRenewalRefund.visibility = View.VISIBLE
                }else{
                    binding.textRenewalRefund.visibility = View.GONE
                }
                renewalRefundInfo = it
                if(it.earlyRenewal?.renewalFee != null){
                    val data = it.earlyRenewal!!.renewalFee!!
                    totalFee = data.amount
                    deductionFee = data.wxFee
                    serviceFee = data.zsxqFee
                    otherFee = data.appleTax
                    // Example: amount 10000, wxFee 60, zsxqFee 500 and appleTax 700 give 8740.
                    // discountFee and penaltyFee are not subtracted on this path.
                    refundAmount = data.amount - data.wxFee - data.zsxqFee - data.appleTax
                    val refundAmountLabel = "¥" + PriceFormatter.formatAmount(refundAmount)
                    binding.tvRefundMoney.text = refundAmountLabel
                    binding.pbBar.visibility = View.GONE
                    binding.tvRefundMoney.visibility = View.VISIBLE

                    if(totalFee != 0L){
                        binding.ivQuestion.visibility = View.VISIBLE
                        binding.ivQuestion.setOnClickListener {
                            showRefundDetailDialog()
                        }
                    }
                    binding.tbBar.setConfirmButtonEnable(true)
                }
            }
        }
    }

    private fun initViews() {

        binding.tbBar.setOnCancelClickListener { finish() }

        binding.tbBar.setOnConfirmClickListener {
            showRemoveConfirmDialog()
        }

        // Kept disabled until an observer has filled in the fees.
        binding.tbBar.setConfirmButtonEnable(false)

        val cbForbidJoin = binding.cbForbidJoin
        // The initial state is set before the listener is attached, so it does not open the
        // warning dialog.
        cbForbidJoin.isChecked = member!!.isIsolated
        binding.cbForbidJoin.setOnCheckedChangeListener { view, isChecked ->
            if (isChecked) {
                // The button roles are swapped: the negative button, labelled confirm, keeps the
                // box checked, and the positive one, labelled cancel, clears it.
                val dialog = AlertDialogPlus(this)
                dialog.setCancelable(true)
                val msg = StringResUtils.getFormattedString(R.string.text_main_remove_and_forbid_dialog_message, member!!.name)
                dialog.setMessage(Html.fromHtml(msg))
                dialog.setNegativeButton(R.string.confirm, null)
                dialog.setPositiveButton(R.string.cancel) { binding.cbForbidJoin.isChecked = false }
                dialog.show()
            } else if (member!!.isIsolated) {
                // 已经被隔离的成员，无法取消禁止加入标记
                binding.cbForbidJoin.isChecked = true
                ToastUtils2.postShortRes(R.string.toast_forbid_join_operation_not_allowed)
            }
        }

        // The textView is hidden for trial members.
        ViewUtils.setVisibilityIfChanged(
            binding.textView,
            if (isTrialMember) View.GONE else View.VISIBLE
        )
        binding.textRenewalRefund.setOnClickListener {
            val m = member
            val r = renewalRefundInfo
            // The link does nothing until both the member and a status response are available.
            if(m == null || r == null) return@setOnClickListener
            RenewalRefundActivity.launch(this, groupId, m, r, requestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Finishes only for an OK result from the renewal-refund request; any other result leaves
        // the screen open.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Checked before any view work, because initViews dereferences member; on failure the
        // activity finishes and returns early.
        if (!parseParam()) {
            Logger2.error("MemberRemoveActivity", "parseParam failed!")
            finish()
            return
        }

        setStatusBarColorResource(R.color.bg_gray)
        setContentView(R.layout.activity_member_remove_pattern)

        initViews()
        // The status request is sent before observing; LiveData delivers its latest value to a new
        // active observer, so a result that is already set still reaches the observers.
        viewModel.checkMemberStatus(groupId, member?.id ?: 0L)
        observeViewModel()
    }

    override fun onDestroy() {
        // Cancels outstanding requests tagged with this activity before the base teardown, so late
        // responses are not handled after destroy.
        RequestTagHandler.instance.cancelRequests(this)
        super.onDestroy()
    }

    /**
     * Holds the launch arguments from start until parseParam copies them into fields.
     */
    private class Params(val mGroupId: Long, val mMember: Member?, val mIsTrialMember: Boolean)
}

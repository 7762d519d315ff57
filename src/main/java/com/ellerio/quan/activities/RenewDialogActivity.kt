/*
 * Shows the renewal prompt for an expired group membership and lets the user pay or dismiss it.
 * onCreate takes the Group passed as the start parameter, fills the expiry and greeting texts,
 * requests the price and sets isOrder from the owner's other groups. loadPrice fills price and the
 * discount line. The renew button passes price to the payment flow of the base class, and
 * onPayResult closes the dialog on success. The ignore button may send an unfollow request for the
 * owner through submitRenewOrder before closing.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.view.Window
import api.ApiResult
import api.ErrorParser
import app.checkin3.GroupType
import account.session.GetGroupDelegate
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.databinding.DialogRenewBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.FolloweeUpdateRequest
import com.ellerio.quan.network.apireq.request.GetGroupRenewalsRequest
import com.ellerio.quan.utils.PriceFormatter
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.ViewBindingDelegate
import pay.PayStatus

class RenewDialogActivity : WXOrderPayActivity() {

    /**
     * The factory binds to the current content view, so binding should only be read after
     * setContentView in onCreate.
     */
    private val bindingDelegate =
        ViewBindingDelegate<DialogRenewBinding>(RenewBindingFactory())
    private val binding: DialogRenewBinding by bindingDelegate

    var groupId: Long = 0L
    var group: Group? = null
    /**
     * Starts at 0 and is replaced by the loaded amount. That amount may be null when the response
     * has none, and a null price makes the renew button do nothing.
     */
    var price: Long? = 0L
    /**
     * Set to true when the same owner has another group that is free or listed as expired. It then
     * hides the second image and text, and it stops the ignore button from sending the unfollow
     * request.
     */
    var isOrder: Boolean = false

    companion object {
        fun open(context: Context, group: Group) {
            BaseActivity.startWithContext(context, RenewDialogActivity::class.java, group)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, because Android rejects window
        // features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setStatusBarColorResource(R.color.colorBackground)
        setContentView(R.layout.dialog_renew)

        // Without a Group parameter there is nothing to show, so the screen closes at once.
        if (!resolveGroupArg()) {
            finish()
            return
        }

        binding.dialogRenewConfig.setOnClickListener { view: View? -> onRenewClick(this, view) }

        binding.dialogRenewIgnore.setOnClickListener { view: View? -> onIgnoreClick(this, view) }
        val membershipEndTime = group?.userSpecific?.membershipEndTime
        // Whole days since membership ended, truncated by integer division: an end time 3.5 days
        // ago gives 3.
        val day =
            (System.currentTimeMillis() - (membershipEndTime ?: 0L)) / (24 * 60 * 60 * 1000)
        binding.dialogRenewTime.text = getString(R.string.text_renew_tips_expired, day)
        binding.dialogRenewContent.text = getString(R.string.text_renew_tips_renew, Session.userName)
        loadPrice()

        val groups = SimpleGroupListManager.getInstance().all
        // Each group with the same owner as this one is checked, skipping this group itself.
        // isOrder is never reset, so one match is enough.
        for (g in groups) {
            val ownerId = g.owner.id
            val currentOwnerId = group?.owner?.id
            if (ownerId == currentOwnerId) {
                if (g.id != null && g.id == groupId) {
                    continue
                }
                if (g.type == GroupType.FREE) {
                    isOrder = true

                }
                val expiredGroups = SimpleGroupListManager.getInstance().expiredGroups
                for (groupExpired in expiredGroups) {
                    if (g.id == groupExpired.groupId) {
                        isOrder = true
                    }
                }
            }
        }
        if (isOrder) {
            binding.dialogRenewImage2.visibility = View.GONE
            binding.dialogRenewText2.visibility = View.GONE
        }
    }

    private fun loadPrice() {
        val listener = object :
            GetGroupRenewalsRequest.GetGroupRenewalsRequestBuilderBase() {
            override fun onResult(
                apiResult: ApiResult,
                renewals: GetGroupRenewalsRequest.GetGroupRenewalsResponse?
            ) {
                if (isFinishing) {
                    return
                }
                // A failed price request closes the dialog, since renewing needs a price.
                if (apiResult.isFailed) {
                    ToastUtils2.postLong(ErrorParser.formatWithResult(R.string.error_renew_group_type_change, apiResult))
                    finish()
                    return
                }
                price = renewals?.amount
                binding.dialogRenewConfig.text =
                    getString(R.string.text_renew) + ": ¥" + PriceFormatter.formatMoneyOptional(
                        renewals?.amount ?: 0L,
                        false,
                        false
                    )
                // A missing value becomes 0, which is below 100, so the discount line is still
                // shown.
                val discount = renewals?.discountedPercentage ?: 0L
                if (discount < 100L) {
                    binding.dialogRenewDiscount.visibility = View.VISIBLE
                    // 除以10 保留1位小数
                    var dis = discount / 10f

                    // Example: discount 85 gives dis 8.5 and renewalDiscount "8.5". String.format
                    // uses the default locale, so the decimal separator can differ.
                    val renewalDiscount = String.format("%.1f", dis)

                    val spanString =
                        SpannableString(getString(R.string.text_renew_discount_achieved, renewalDiscount))

                    // The bold span runs from the first space to the last space of the formatted
                    // string, so which part is bold depends on where the resource text puts its
                    // spaces.
                    val start = spanString.indexOf(" ")
                    val end = spanString.lastIndexOf(" ")

                    spanString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.dialogRenewDiscount.text = spanString

                }

            }
        }
        val builder = GetGroupRenewalsRequest.GetGroupRenewalsRequestBuilder(groupId, listener)
        val request = builder.build()
        RequestTagHandler.sendRequest(this, request)
    }

    @SensorsDataInstrumented
    private fun onRenewClick(activity: RenewDialogActivity, view: View?) {
        activity.price?.let {
            activity.startRenewalFeePay(
                it, activity.groupId, null
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onIgnoreClick(activity: RenewDialogActivity, view: View?) {
        if (!activity.isOrder) {
            activity.submitRenewOrder()
        }
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Sends a follow update with follow set to false for the group owner's id. The result goes to
     * RenewOrderCallback, which ignores it.
     */
    private fun submitRenewOrder() {
        val userId: Long = group?.owner?.id ?: 0
        val followeeUpdateRequestBase = RenewOrderCallback()
        val builder = FolloweeUpdateRequest.FolloweeUpdateBuilder(userId, followeeUpdateRequestBase)
        builder.setFollow(false)
        val request = builder.build()
        RequestTagHandler.sendRequest(this, request)
    }


    /**
     * Returns false and leaves groupId at 0 when the start parameter is not a Group, including
     * when it is null.
     */
    private fun resolveGroupArg(): Boolean {
        val obj = param
        if (obj is Group) {
            groupId = obj.id
            group = obj
            return true
        }
        return false
    }

    /**
     * Only SUCCESS is handled: a toast, a refresh of the group through GetGroupDelegate, then
     * finish. Any other status leaves the dialog open.
     */
    override fun onPayResult(orderNo: String?, status: PayStatus?) {
        if (status == PayStatus.SUCCESS) {
            ToastUtils2.postLongRes(R.string.text_toast_renew_successfully)
            GetGroupDelegate.create(groupId).fetch(null)
            finish()
        }
    }

}

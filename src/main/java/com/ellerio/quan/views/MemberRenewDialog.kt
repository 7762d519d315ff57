/*
 * Bottom sheet that shows a member the days left in their group membership, an optional renewal
 * discount and the discounted renewal price. All text is computed once in init from the membership
 * end time and the group's renewal policy. The renew button opens the renewal screen. Both buttons
 * dismiss the sheet before reporting the click to analytics.
 */
package com.ellerio.quan.views

import android.content.Context
import android.text.Html
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.R
import com.ellerio.quan.activities.GroupMemberRenewalActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.databinding.DialogMemberRenewBinding
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.StringResUtils

class MemberRenewDialog internal constructor(context: Context, group: Group) :
    BottomSheetDialog(context, R.style.BottomSheetDialog) {

    private var binding = DialogMemberRenewBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)

        val now = DateUtils2.now()
        // A missing end time is treated as 0 before the days are counted against now.
        val membershipEndTime = group.userSpecific.membershipEndTime ?: 0L
        val daysLeft = DateUtils2.daysBetween(membershipEndTime, now)

        binding.tvMemberRenewTips.text = StringResUtils.getFormattedString(R.string.format_member_renew_notice, daysLeft)

        val discountPercent = group.policies.renewalDiscountPercentage
        // A percentage of exactly 100 hides the discount line. Any other value is shown divided by
        // ten with one decimal, so 85 becomes 8.5.
        if (discountPercent != 100L) {
            val discount = String.format("%.1f", discountPercent.toFloat() / 10)
            binding.tvRenewDiscount.text = Html.fromHtml(StringResUtils.getFormattedString(R.string.format_join_group_discount, discount))
            binding.tvRenewDiscount.visibility = View.VISIBLE
        } else {
            binding.tvRenewDiscount.visibility = View.GONE
        }
        val originalPrice = group.policies.payment.amount.toLong()
        // Amount times percentage over 10000 gives the price with two decimals in the default
        // locale. For amount 19900 at 85 this is 1691500 / 10000 = 169.15; at 100 it is 199.00.
        val discountedPrice = String.format("%.2f", originalPrice * discountPercent / 10000f)
        binding.tvRenew.text = StringResUtils.getFormattedString(R.string.format_renew_member_button, discountedPrice)

        binding.ibClose.setOnClickListener { v -> onCloseClick(this, v) }
        binding.tvRenew.setOnClickListener { v -> onRenewClick(context, group, this, v) }
    }

    companion object {

        @SensorsDataInstrumented
        private fun onCloseClick(dialog: MemberRenewDialog, v: View?) {
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        @SensorsDataInstrumented
        private fun onRenewClick(context: Context, group: Group, dialog: MemberRenewDialog, v: View?) {
            // Opens the renewal screen for this group, with a null third argument and the source
            // string DynamicView.
            GroupMemberRenewalActivity.start(context, group, null, "DynamicView")
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}

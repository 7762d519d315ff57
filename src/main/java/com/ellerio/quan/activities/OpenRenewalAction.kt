/*
 * Invoking this opens the member renewal screen for the activity's current group, with no coupon
 * code applied.
 */
package com.ellerio.quan.activities

class OpenRenewalAction(
    private val activity: GroupActivity,
) : () -> Unit {

    override fun invoke() {
        GroupMemberRenewalActivity.start(
            context = activity,
            group = activity.mGroup,
            couponCode = null
        )
    }
}

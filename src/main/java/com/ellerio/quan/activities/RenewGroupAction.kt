/*
 * A function object that sends the group renew update, using the activity's injected IsRenew flag
 * as the allow-member-renew value.
 */
package com.ellerio.quan.activities

internal class RenewGroupAction(private val activity: ComposeDialogActivity) :
    () -> Unit {
    override fun invoke() {
        activity.renewGroup(allowMemberRenew = activity.isNewStateEnableRenew)
    }
}

/*
 * Opens DiscountCardActivity with the activity's groupId and the value 80, then finishes this
 * activity.
 */
package com.ellerio.quan.activities

internal class DiscountCardThenFinishAction(private val activity: ComposeDialogActivity) : () -> Unit {
    override fun invoke() {
        DiscountCardActivity.start(activity, activity.groupId, 80)
        activity.finish()
    }
}

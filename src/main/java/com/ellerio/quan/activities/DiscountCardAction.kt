/*
 * Opens the discount card screen for the dialog's group id, then finishes the dialog activity.
 */
package com.ellerio.quan.activities

class DiscountCardAction(private val activity: ComposeDialogActivity): () -> Unit {
    override fun invoke() {
        DiscountCardActivity.start(activity, activity.groupId)
        activity.finish()
    }
}

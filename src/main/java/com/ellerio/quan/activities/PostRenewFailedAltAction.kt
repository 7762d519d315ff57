/*
 * When invoked, has the activity post its renew-failed event and then close.
 */
package com.ellerio.quan.activities

internal class PostRenewFailedAltAction(private val activity: ComposeDialogActivity) :
    () -> Unit {
    override fun invoke() {
        activity.postRenewFailedEvent()
    }
}

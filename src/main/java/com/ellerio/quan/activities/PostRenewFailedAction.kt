/*
 * A function object that, when invoked, makes the activity post its renew-failed event and finish.
 */
package com.ellerio.quan.activities

internal class PostRenewFailedAction(private val activity: ComposeDialogActivity) :
    () -> Unit {
    override fun invoke() {
        activity.postRenewFailedEvent()
    }
}

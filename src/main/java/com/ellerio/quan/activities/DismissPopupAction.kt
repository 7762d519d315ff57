/*
 * Invoking this asks the activity's presenter to dismiss its popup, and does nothing while the
 * presenter is null.
 */
package com.ellerio.quan.activities

// dismiss popup action
class DismissPopupAction(
    private val activity: GroupActivity,
) : () -> Unit {

    override fun invoke() {
        activity.presenter?.dismissPopup()
    }
}

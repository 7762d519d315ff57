/*
 * Popup step whose shouldShow always returns false and whose show does nothing.
 */
package app.dialog

import com.ellerio.quan.activities.PopupDialogActivity

class NoOpPopupAction(activity: PopupDialogActivity) : PopupStep(activity) {
    override suspend fun show() {
    }

    override suspend fun shouldShow(): Boolean = false

}

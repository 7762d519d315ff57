/*
 * A popup step that offers a promotional document to the owner of a trial group with at least 10
 * members, while the study-dialog preference for that group still allows it.
 */
package app.dialog

import com.ellerio.quan.activities.PopupDialogActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.utils.AppPrefs

class MemberUpgradeTask(private val group: Group, activity: PopupDialogActivity) : PopupStep(activity) {
    override suspend fun show() {
        // The preference is hidden before the popup appears, so the dismissal is recorded even if
        // the user never interacts with it.
        AppPrefs.getInstance().hideStudyDialog(group.id.toLong())
        val popup = PromotionalDocumentPopup(group.id.toLong(), activity)
        popup.setCanceledOnTouchOutside(false)
        popup.show()
    }

    override suspend fun shouldShow(): Boolean {
        if (!GroupUtils.isOwner(group, Session.userId)) {
            return false
        }

        // The membership threshold is inclusive: 10 members qualifies and 9 does not.
        return group.isTrialed && group.membersCount >= 10 && AppPrefs.getInstance().isShowStudyDialog(group.id.toLong())
    }
}

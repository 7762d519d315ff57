/*
 * Decides whether to prompt a non-manager member to fill in the group's member profile form, and
 * shows that prompt as a non-cancelable status dialog. shouldShow combines the group policy, the
 * user's per-group state, the manager check and a per-group preference flag. show sets that flag
 * before displaying the dialog, so later shouldShow checks for this group return false whichever
 * button is pressed.
 */
package app.dialog

import com.ellerio.quan.activities.PopupDialogActivity
import com.ellerio.quan.activities.TBSX5BrowserActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.utils.LinkUrls
import com.ellerio.quan.views.GroupStatusDialog

class CollectInfoConsentAction(
    val mGroup: Group,
    activity: PopupDialogActivity
) : PopupStep(activity) {

    /**
     * Each group gets its own flag key, and both methods read or write it in the shared
     * preferences.
     */
    private val consentKey: String =
        "DenyCollectInfo" + mGroup.id

    override suspend fun show() {
        val edit = preferences.edit()
        edit.putBoolean(consentKey, true)
        edit.apply()

        val dialog = GroupStatusDialog.create(
            activity,
            mGroup,
            object : GroupStatusDialog.ActionListener {
                override fun onConfirm(dialog: GroupStatusDialog) {
                    TBSX5BrowserActivity.start(
                        dialog.context,
                        LinkUrls.collectUrl(mGroup.id.toLong())
                    )
                    dialog.dismiss()
                }

                override fun onIgnore(dialog: GroupStatusDialog) {
                    dialog.dismiss()
                }
            }
        )
        dialog.setCancelable(false)
        dialog.show()
    }

    override suspend fun shouldShow(): Boolean {
        val policies: Group.Policies? = mGroup.policies
        val isPreferenceCollectMemberProfiles =
            policies?.isCollectMemberProfiles ?: false
        val userSpecific: Group.UserSpecific? = mGroup.userSpecific
        // A missing userSpecific counts as already collected, which makes shouldShow return false.
        val hasCollectedMemberProfiles = userSpecific?.isCollectedMemberProfiles ?: true
        val isManager = GroupUtils.isManager(mGroup, Session.userId)
        val collectAgreement = preferences.getBoolean(consentKey, false)
        return isPreferenceCollectMemberProfiles && !hasCollectedMemberProfiles &&
                !collectAgreement && !isManager
    }

}

package app.dialog

import androidx.core.content.edit
import com.ellerio.quan.activities.ComposeDialogActivity
import com.ellerio.quan.activities.PopupDialogActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.utils.DateUtils2

/**
 * A popup step that may open the owner discount dialog for a payment group aged 240 to 365 days,
 * at most once per group. shouldShow must run before show, because it sets the flag that show
 * passes on.
 */
class RenewalDiscountTask(private val group: Group, activity: PopupDialogActivity) : PopupStep(activity) {
    /**
     * Set only inside shouldShow; show passes its negation to the dialog launcher.
     */
    private var discountEligible = false

    override suspend fun show() {
        ComposeDialogActivity.launchGroupOwnerDiscountDialog(activity, group.id.toLong(), !discountEligible)
    }

    override suspend fun shouldShow(): Boolean {
        if (!CurrentUserUtils.isGroupOwner(group)) {
            return false
        }
        if (!group.isPaymentGroup) {
            return false
        }
        // Only offered between 240 and 365 days after the group was created
        val daysBetween = DateUtils2.daysBetween(group.createTime, System.currentTimeMillis()).toInt()
        // Both bounds are inclusive: day 240 and day 365 pass, while day 239 and day 366 return
        // false.
        if (daysBetween < 240 || daysBetween > 365) {
            return false
        }

        // The key is scoped to the group id, so each group gets its own one-time flag.
        val key = "showed_discount_dialog_${group.id}"
        if (preferences.getBoolean(key, false)) {
            return false
        }

        val discount = group.policies.renewalDiscountPercentage
        // A zero or negative percentage qualifies, and so does exactly 80. Any other value, such
        // as 50, returns false without writing the flag, so the check runs again next time.
        if (discount <= 0 || discount == 80L) {
            discountEligible = discount == 80L
            // The flag is written during shouldShow rather than in show, so it counts as shown
            // once it is chosen.
            preferences.edit {
                putBoolean(key, true)
            }
            return true
        }

        return false
    }
}

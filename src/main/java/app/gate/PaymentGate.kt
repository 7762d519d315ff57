/*
 * Blocks only when the cached group has a valid, finite, deadline-mode payment whose end time has
 * passed. A missing group or payment record passes, and so does any other payment mode. For
 * example, an end time one second before now fails and posts the expired toast.
 */
package app.gate

import android.content.Context
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.ToastUtil

class PaymentGate(context: Context, private val groupId: Long) : Gate(context) {

    override fun isSatisfied(): Boolean {
        val fullGroup = FullGroupManager.getFullGroup(groupId) ?: return true
        val paymentInfo: Group.Payment? = fullGroup.policies.payment
        return !GroupUtils.isValidPaymentGroup(fullGroup) || paymentInfo == null || GroupUtils.isDurationPayInfinite(paymentInfo) || !GroupUtils.isDeadlineMode(paymentInfo) || paymentInfo.endTime >= DateUtils2.now()
    }

    override fun onFail() {
        ToastUtil.postShort(context.getString(R.string.toast_group_payment_expired))
    }
}

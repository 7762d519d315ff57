/*
 * Passes when the session account has a non-empty phone number. A null account or an empty number
 * fails and opens the phone binding screen.
 */
package app.gate

import android.content.Context
import android.text.TextUtils
import com.ellerio.quan.activities.PhoneBindingActivity
import com.ellerio.quan.data.session.Session

class PhoneBindingGate(context: Context) : Gate(context) {

    override fun isSatisfied(): Boolean {
        return !TextUtils.isEmpty(Session.accounts?.getPhoneNumber())
    }

    override fun onFail() {
        PhoneBindingActivity.start(context)
    }
}

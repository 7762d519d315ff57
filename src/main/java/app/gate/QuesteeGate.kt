/*
 * Fails when the questionee id equals the current user's id, so a user cannot send a question to
 * themselves. The failure posts a toast.
 */
package app.gate

import android.content.Context
import com.ellerio.quan.R
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.utils.ToastUtil

class QuesteeGate(context: Context, private val questioneeId: Long) : Gate(context) {

    override fun isSatisfied(): Boolean {
        return !CurrentUserUtils.equalsId(questioneeId)
    }

    override fun onFail() {
        ToastUtil.postShort(context.getString(R.string.toast_you_cannot_question_yourself))
    }
}

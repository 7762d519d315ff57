/*
 * Lets the user block the owner of a topic through a confirmation dialog, capped at a fixed number
 * of blocked users. invoke builds and shows the dialog. Its positive button hands off to
 * blockUserIfAllowed, which reads the current block count from the activity's view model
 * repository before blocking. Its negative button only dismisses the dialog.
 */
package com.ellerio.quan.activities

import com.ellerio.quan.R
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.ellerio.quan.data.Topic
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.AlertDialogPlus

internal class BlockUserAction(private val layout: LinearLayout,
                               private val activity: ActionsActivity,
                               private val topic: Topic): () -> Unit{
    override fun invoke() {
        val dialog = AlertDialogPlus(layout.context)
        dialog.setTitle(dialog.context.getString(R.string.block_user))
        dialog.setCustomView(LayoutInflater.from(dialog.context).inflate(R.layout.layout_block_user, null, false))
        // at most 10 users can be blocked
        dialog.setPositiveButton(dialog.context.getString(R.string.action_block)) {
            blockUserIfAllowed(activity,
                    10,
                    dialog,
                    topic,
                    it)
        }
        dialog.setNegativeButton(dialog.context.getString(R.string.cancel)) {
            dismissDialog(dialog,
                    it)
        }
        dialog.show()
    }

    /**
     * Refuses with a toast naming the limit once blockCount reaches shareBlockLimit. With the
     * limit of 10, a count of 10 is rejected while 9 still allows one more block. After a block,
     * the hint toast is posted and the host activity closes.
     */
    private fun blockUserIfAllowed(activity: ActionsActivity,
                                   shareBlockLimit: Int,
                                   dialog: AlertDialogPlus,
                                   topic: Topic,
                                   it: AlertDialogPlus) {
        val blockCount = activity.viewModel._repository.countBlockedUsers()
        if (blockCount >= shareBlockLimit) {
            ToastUtils2.postShort(dialog.context.getString(R.string.over_limit_reached,
                    shareBlockLimit.toString()))
            return
        }
        activity.viewModel.blockMember(topic.owner)
        ToastUtils2.postShort(dialog.context.getString(R.string.block_user_hint))
        activity.close()
    }

    private fun dismissDialog(dialog: AlertDialogPlus, it: AlertDialogPlus) {
        dialog.dismiss()
    }

}

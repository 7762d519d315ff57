/*
 * Click handler that copies the activity's copyText to the clipboard, shows a short success toast,
 * then closes the activity.
 */
package com.ellerio.quan.activities

import com.ellerio.quan.R
import com.ellerio.quan.utils.ClipboardUtils
import com.ellerio.quan.utils.ToastUtils2

internal class CopyTextAndCloseAction(private val activity: ComposeDialogActivity) : () -> Unit {
    override fun invoke() {
        ClipboardUtils.copyToClipboard(activity.copyText)
        ToastUtils2.postShortRes(R.string.copy_success)
        activity.close()
    }
}

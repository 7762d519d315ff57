/*
 * Copies the link to the group's member activity dashboard page, built from the activity's group
 * id, to the clipboard. It then shows a confirmation toast and closes the dialog.
 */
package com.ellerio.quan.activities

import com.ellerio.quan.R
import com.ellerio.quan.utils.ClipboardUtils
import com.ellerio.quan.utils.ToastUtils2

class MemberActiveAction(private val activity: ComposeDialogActivity): () -> Unit {
    override fun invoke() {
        // 复制成员活跃度页面链接
        ClipboardUtils.copyToClipboard(
            "https://web.example/dweb2/dashboard/" + activity.groupId + "/member_active"
        )
        ToastUtils2.postShortRes(R.string.link_copied_successfully)
        activity.close()
    }
}

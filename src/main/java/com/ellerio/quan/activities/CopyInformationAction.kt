/*
 * Copies the user's profile fields to the clipboard as labelled lines, then shows a short toast.
 * Instances are used as plain no-argument click callbacks.
 */
package com.ellerio.quan.activities

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.buildAnnotatedString
import com.ellerio.quan.R
import com.ellerio.quan.utils.ToastUtils2

class CopyInformationAction(
    private val manager: ClipboardManager,
    private val activity: MyPrivacyActivity,
    private val nickname: String,
    private val avatar: String,
    private val knowledgeId: String?,
    private val intro: String?,
    private val phone: String?
) : () -> Unit {
    override fun invoke() {
        manager.setText(buildAnnotatedString {
            append("昵称：${nickname}")
            // The nickname is always written. The avatar is skipped when blank, and the three
            // nullable fields when null or blank. Each field after the first starts with a
            // newline, so no blank lines appear.
            if (avatar.isNotBlank()) {
                append("\n头像：${avatar}")
            }

            if (!knowledgeId.isNullOrBlank()) {
                append("\n知识号：${knowledgeId}")
            }

            if (!intro.isNullOrBlank()) {
                append("\n个人简介：${intro}")
            }

            if (!phone.isNullOrBlank()) {
                append("\n手机号码：${phone}")
            }
        })
        ToastUtils2.postShort(activity.getString(R.string.key_copied_to_paste))
    }
}

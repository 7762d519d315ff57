/*
 * Receives the result of an invite-link request and reports any error message as a toast. When a
 * link arrived, it copies share text to the clipboard, confirms with a toast and closes the host
 * activity.
 */
package com.ellerio.quan.activities

import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.utils.ClipboardUtils
import com.ellerio.quan.utils.LinkUrls
import com.ellerio.quan.utils.ToastUtils2

internal class InviteCopyCallback(private val shareFlag: Boolean,
                        private val activity: ActionsActivity,
                        private val group: Group) : (String?, Throwable?) -> Unit {
        override fun invoke(inviteUrl: String?, throwable: Throwable?) {
            throwable?.message?.let {ToastUtils2.postShort(it) }
            // A null or blank URL copies nothing. This holds even with shareFlag set, where the
            // text is built from the ranking list link instead of inviteUrl.
            if (!inviteUrl.isNullOrBlank()) {
                val textToCopy: String
                if(shareFlag){
                        textToCopy = activity.getString(R.string.ranking_list_share_title, Session.userName, group.name) + "\n" +
                                LinkUrls.rankingListUrl(group.id.toLong(), Session.userId)
                }else{
                       textToCopy = activity.getString(R.string.invite_user_description, group.name, inviteUrl)
                    }

                ClipboardUtils.copyToClipboard(textToCopy)
                ToastUtils2.postShortRes(R.string.bot_invite_to_group_copied_prompt)
                activity.close()
            }
        }
    }

package com.ellerio.quan.activities

import account.session.GroupShareDelegate
import app.share.WeChatShare
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.utils.LinkUrls
import com.ellerio.quan.utils.ToastUtils2

/**
 * Shares the group to a WeChat chat once its invite link arrived (the ranking link when the ranking
 * is shared), then closes the actions screen. Errors are shown; a blank link shares nothing.
 */
internal class ShareWechatCallback(private val shareFlag: Boolean,
                                   private val group: Group,
                                   private val activity: ActionsActivity) : (String?, Throwable?) -> Unit {
    override fun invoke(inviteUrl: String?, throwable: Throwable?) {
        throwable?.message?.let { ToastUtils2.postShort(it) }
        if (inviteUrl.isNullOrBlank()) {
            return
        }
        val link = if (shareFlag) LinkUrls.rankingListUrl(group.id.toLong(), Session.userId) else inviteUrl
        GroupShareDelegate().shareGroup(activity, WeChatShare.getInstance(), group, false, link)
        activity.close()
    }
}

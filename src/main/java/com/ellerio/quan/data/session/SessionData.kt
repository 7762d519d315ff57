/*
 * Holds one login session's state as a single mutable, Java-serializable record of tokens, account
 * objects, enterprise details and timestamps.
 */
package com.ellerio.quan.data.session

import app.checkin3.UploadChannel
import com.ellerio.quan.data.Accounts
import com.ellerio.quan.data.TIMChat
import com.ellerio.quan.data.User
import com.ellerio.quan.data.UserEnterprise
import java.io.Serializable

/**
 * Every property has a default, so SessionData() yields a session with null token,
 * default-constructed User, Accounts and TIMChat, upload channel QINIU and both times 0.
 */
data class SessionData(
        var accessToken: String? = null,
        var wsAddress: String? = null,
        var loginId: String? = null,

        var user: User = User(),
        var accounts: Accounts = Accounts(),
        var chat: TIMChat = TIMChat(),
        var notificationAlias: String? = null,
        var uploadChannel: UploadChannel = UploadChannel.QINIU,
        var userEnterprise: UserEnterprise? = null,
        var associatedEnterprise: Boolean? = null,
        var loginMailbox: String? = null,
        var loginMailboxPassword: String? = null,
        var lastLoginTime: Long = 0,
        var lastSaveLoginIdTime: Long = 0
) : Serializable

package com.ellerio.quan.utils

import api.ApiConfig
import com.ellerio.quan.data.session.Session

object SessionHeaders {
    public val headers: MutableMap<String, String>
        public get() {
            // Built fresh on every read, so values reflect the current token and session, and
            // callers may mutate their copy freely.
            return mutableMapOf(
                "Authorization" to ApiConfig.getAccessToken(),
                "ApiHost" to ApiConfig.getBaseUrl(),
                "User-Agent" to ApiConfig.getUserAgent(),
                "X-Version" to ApiConfig.getApiVersion(),
                "UserId" to Session.userId.toString(),
                "UserName" to Session.userName,
                "AvatarUrl" to Session.userAvatarUrl,
                "Host" to ApiConfig.getHost()
            )
        }

}

/*
 * Builds a new mutable map of request headers on every read, combining API configuration values
 * with the current session's user details, so a caller may change it without affecting later
 * reads.
 */
package com.ellerio.quan.utils

import api.ApiConfig
import com.ellerio.quan.data.session.Session

object SessionHeaders {
    public val headers: MutableMap<String, String>
        public get() {
            return mutableMapOf(
                "Authorization" to ApiConfig.accessToken,
                "ApiHost" to ApiConfig.baseUrl,
                "User-Agent" to ApiConfig.userAgent,
                "X-Version" to ApiConfig.apiVersion,
                "UserId" to Session.userId.toString(),
                "UserName" to Session.userName,
                "AvatarUrl" to Session.userAvatarUrl,
                "Host" to ApiConfig.host
            )
        }

}

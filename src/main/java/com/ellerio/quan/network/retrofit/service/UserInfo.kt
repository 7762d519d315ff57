package com.ellerio.quan.network.retrofit.service

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Reply of users/{user_id}; user is null when the response has no "user".
 */
class UserInfo {

    @JsonProperty("user")
    var user: User? = null
}

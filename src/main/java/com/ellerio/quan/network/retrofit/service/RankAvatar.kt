/*
 * Jackson-bound holder for a single avatar URL.
 */
package com.ellerio.quan.network.retrofit.service

import com.fasterxml.jackson.annotation.JsonProperty

class RankAvatar {

    /**
     * Empty string when "avatar_url" is missing.
     */
    @JsonProperty("avatar_url")
    var avatarUrl: String = ""
}

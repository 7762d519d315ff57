/*
 * Jackson-bound user record with id, avatar and account status.
 */
package com.ellerio.quan.network.retrofit.service

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.ellerio.quan.utils.UserStatusDeserializer

class User {

    /**
     * Each constant pairs with the wire string it represents.
     */
    enum class UserStatus(private val strValue: String) {

        //已注销
        Deleted("deleted"),

        //未定义
        Unknown("");

        /**
         * Only read access to the private strValue constructor parameter.
         */
        fun getStrValue() = strValue
    }


    /**
     * Stays 0 when "user_id" is absent.
     */
    @JsonProperty("user_id")
    var userId: Long = 0

    @JsonProperty("avatar_url")
    var avatarUrl: String = ""

    /**
     * Parsed by UserStatusDeserializer instead of default enum handling. The field keeps Unknown
     * if the key never appears.
     */
    @JsonProperty("status")
    @JsonDeserialize(using = UserStatusDeserializer::class)
    var status: UserStatus = UserStatus.Unknown
}

/*
 * Maps a JSON status string onto the enum constant whose string value equals it. Unmatched text
 * and JSON null both fall back to Unknown.
 */
package com.ellerio.quan.utils

import com.ellerio.quan.network.retrofit.service.User
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

/**
 * Reads a user's "status" string; an unknown or missing value gives [User.UserStatus.Unknown].
 */
class UserStatusDeserializer : JsonDeserializer<User.UserStatus>() {

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): User.UserStatus {
        val value = p.valueAsString
        // The first matching constant in declaration order wins, so a string value shared by two
        // constants resolves to the earlier one.
        return User.UserStatus.values().firstOrNull { it.getStrValue() == value } ?: User.UserStatus.Unknown
    }

    override fun getNullValue(ctxt: DeserializationContext): User.UserStatus = User.UserStatus.Unknown
}

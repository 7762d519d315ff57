/*
 * A serializable user profile whose JSON field names come from Gson annotations. Status is an enum
 * that a nested Gson adapter reads and writes as its string value. isDeleted answers from that
 * status alone.
 */
package com.ellerio.quan.data

import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.Serializable

/**
 * 用户
 */
data class User(
    @SerializedName("user_id")
    var userId: Long = 0,

    /**
     * 唯一ID
     */
    @SerializedName("unique_id")
    var uniqueId: String? = null,

    @SerializedName("name")
    var name: String? = null,
    @SerializedName("avatar_url")
    var avatarUrl: String? = null,
    @SerializedName("introduction")
    var introduction: String? = null,
    @SerializedName("location")
    var location: String? = null,
    @SerializedName("status")
    var status: UserStatus? = null
) : Serializable {
    /**
     * Each constant carries the string used in JSON, and toString returns that string instead of
     * the constant name.
     */
    enum class UserStatus(val strValue: String) {
        /**
         * 已注销
         */
        DELETED("deleted"), ;

        override fun toString(): String {
            return strValue
        }

        /**
         * Serializes a UserStatus as its string value, for example DELETED as "deleted", rather
         * than as the enum name.
         */
        class GsonTypeAdapter : TypeAdapter<UserStatus>() {
            override fun read(reader: JsonReader?): UserStatus? {
                // A null reader yields null without reading a token; a JSON null yields null.
                if (reader?.peek() == JsonToken.NULL) {
                    reader?.nextNull()
                    return null
                }
                // Unknown strings become null through getByStrValue instead of raising an error.
                return getByStrValue(reader?.nextString())
            }

            override fun write(writer: JsonWriter?, value: UserStatus?) {
                // A null value is passed on as a null string, which JsonWriter writes as JSON
                // null.
                writer?.value(value?.strValue)
            }
        }

        companion object {
            /**
             * Scans all entries in order. It returns null for null input or for a string that
             * matches no strValue.
             */
            fun getByStrValue(value: String?): UserStatus? {
                for (e in entries) {
                    if (e.strValue == value) {
                        return e
                    }
                }
                return null
            }
        }
    }

    /**
     * Returns false when the status is null, including an unrecognised status that was read as
     * null.
     */
    fun isDeleted(): Boolean = status == UserStatus.DELETED
}

/*
 * Holds one circle member as read from or written to JSON through Gson, with each property bound
 * to its snake_case key and every property defaulted so an instance can be built with no
 * arguments. The nested Status enum carries the lowercase string used on the wire. Its adapter
 * writes that string and reads it back through getByStrValue, so JSON null, a missing value and an
 * unknown value all become a null status.
 */
package com.ellerio.quan.data2

import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * 圈成员。
 */
data class Member(
        @SerializedName("group_id")
        var group_id: Long = 0,

        @SerializedName("user_id")
        var user_id: Long = 0,

        @SerializedName("number")
        var number: Long? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("alias")
        var alias: String? = null,

        @SerializedName("avatar_url")
        var avatar_url: String? = null,

        @SerializedName("description")
        var description: String? = null,

        @SerializedName("join_time")
        var join_time: UTCTime? = null,

        @SerializedName("expired_time")
        var expired_time: UTCTime? = null,

        @SerializedName("update_time")
        var update_time: UTCTime? = null,

        @SerializedName("login_time")
        var login_time: UTCTime? = null,

        @SerializedName("isolated")
        var isolated: Boolean = false,

        @SerializedName("status")
        var status: Status? = null
) {

    // 圈成员状态
    enum class Status(val strValue: String) {
        JOINED("joined"),
        EXITED("exited");


        /**
         * Returns the wire string, so string templates give "joined" rather than "JOINED".
         */
        override fun toString() = strValue


        companion object {
            /**
             * Linear match over all constants; a null or unrecognised string such as "banned"
             * yields null instead of throwing.
             */
            fun getByStrValue(strValue: String?): Status? {
                return values()
                        .firstOrNull { it.strValue == strValue }
            }
        }


        class GsonTypeAdapter: TypeAdapter<Status>() {
            override fun write(writer: JsonWriter?, value: Status?) {
                // A null status goes through value(null), which Gson writes as JSON null.
                writer?.value(value?.strValue)
            }

            override fun read(reader: JsonReader?): Status? {
                // A JSON null must be consumed with nextNull so the reader advances; calling
                // nextString on it would throw.
                if (reader?.peek() == JsonToken.NULL) {
                    reader?.nextNull()
                    return null
                }
                return Status.getByStrValue(reader?.nextString())
            }
        }
    }

}

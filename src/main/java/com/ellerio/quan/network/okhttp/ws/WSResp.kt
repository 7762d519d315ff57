/*
 * Models a websocket response envelope for Gson, mapping JSON keys to fields through their
 * SerializedName annotations. The envelope holds a success flag, a code and an info string, plus
 * an optional resp_data payload. That payload can carry dynamics and in-app notification updates,
 * a list of per-group joined, updated or exited events, and a server command. CommandAction
 * converts between its wire string and the enum, both through fromStrValue and through a nested
 * Gson TypeAdapter.
 */
package com.ellerio.quan.network.okhttp.ws

import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.ellerio.quan.data2.UTCTime
import java.io.IOException
import java.util.ArrayList

data class WSResp(
        @SerializedName("succeeded")
        val succeeded: Boolean = false,
        @SerializedName("code")
        val code: Long = 0L,
        @SerializedName("info")
        val info: String? = null,
        @SerializedName("resp_data")
        val respData: RespData? = null
) {

    data class RespData(
            @SerializedName("dynamics")
            val dynamics: Dynamics? = null,
            @SerializedName("in_app_notifications")
            val inAppNotifications: InAppNotifications? = null,
            @SerializedName("groups")
            val groups: ArrayList<Group>? = null,
            @SerializedName("command")
            val command: Command? = null
    )

    data class Dynamics(
            @SerializedName("updated")
            val updated: Updated? = null
    )

    data class Updated(
            @SerializedName("occur_time")
            val occurTime: UTCTime? = null
    )

    data class InAppNotifications(
            @SerializedName("updated")
            val updated: Updated? = null
    ) {

        /**
         * Falls back to 0L when either updated or its occur_time is absent, so callers get a plain
         * number instead of having to check for null.
         */
        val occurTimeMillis: Long
            get() = updated?.occurTime?.time() ?: 0L

    }

    data class Group(
            @SerializedName("group_id")
            val groupId: Long? = null,
            @SerializedName("joined")
            val joined: GroupJoined? = null,
            @SerializedName("updated")
            val updated: GroupUpdated? = null,
            @SerializedName("exited")
            val exited: GroupExited? = null
    )

    data class GroupJoined(
            @SerializedName("occur_time")
            val occurTime: UTCTime? = null
    )

    data class GroupUpdated(
            @SerializedName("need_submit_recordations")
            val needSubmitRecordations: Boolean? = null,
            @SerializedName("occur_time")
            val occurTime: UTCTime? = null
    )

    data class GroupExited(
            @SerializedName("removed")
            val removed: Boolean = false,
            @SerializedName("occur_time")
            val occurTime: UTCTime? = null
    )

    data class Command(
            @SerializedName("text")
            val text: String? = null,
            @SerializedName("action")
            val action: CommandAction? = null
    )

    enum class CommandAction(val strValue: String) {

        LOGOUT("logout");

        companion object {

            /**
             * Compares each constant's strValue in turn, exactly and case-sensitively: "logout"
             * gives LOGOUT, while "LOGOUT", an unknown string or null gives null.
             */
            fun fromStrValue(strValue: String?): CommandAction? {
                for (value in values()) {
                    if (value.strValue == strValue) {
                        return value
                    }
                }
                return null
            }

        }

        /**
         * Returns the wire string, so LOGOUT prints as "logout".
         */
        override fun toString() = strValue

        class GsonTypeAdapter : TypeAdapter<CommandAction>() {

            @Throws(IOException::class)
            override fun write(writer: JsonWriter, value: CommandAction?) {
                // A null action is written as JSON null.
                writer.value(value?.strValue)
            }

            @Throws(IOException::class)
            override fun read(reader: JsonReader): CommandAction? {
                // A JSON null is consumed explicitly because nextString would throw on a NULL
                // token, and the reader must still move past it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    return null
                }
                // An unrecognised string becomes null rather than throwing.
                return fromStrValue(reader.nextString())
            }
        }

    }

}

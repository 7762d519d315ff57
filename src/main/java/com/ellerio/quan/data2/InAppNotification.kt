/*
 * Models an in-app notification whose fields Gson maps from snake_case JSON keys, with a nested
 * topic object and two string-backed enums. Type and Priority each pair a lookup by string with a
 * Gson TypeAdapter. The adapter reads either a JSON null or a string and returns the matching
 * constant, or null if none matches. The two computed properties at the end turn the nullable
 * create_time and topic into plain Long values, using 0 when they are absent.
 */
package com.ellerio.quan.data2

import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

data class InAppNotification (
        @SerializedName("type")
        var type: Type? = null,

        @SerializedName("priority")
        var priority: Priority? = null,

        @SerializedName("title")
        var title: String? = null,

        @SerializedName("text")
        var text: String? = null,

        @SerializedName("url")
        var url: String? = null,

        @SerializedName("create_time")
        var create_time: UTCTime? = null,

        @SerializedName("topic")
        var topic: Topic? = null,

        @SerializedName("background_url")
        var backgroundUrl: String? = null,

        ) {

    /**
     * Lets the JSON topic be an object holding topic_id, which topicId below reads.
     */
    data class Topic (var topic_id: Long = 0L)

    enum class Type constructor(private val strValue: String) {
        DIGESTED_TOPIC("digested_topic"),
        WEEKLY_DIGESTS("weekly_digests"),

        UNKNOWN("{unknown}");

        fun getStrValue() = strValue

        override fun toString() = strValue

        companion object {
            /**
             * Scans all constants in turn, so a null or unmatched string gives null rather than
             * UNKNOWN.
             */
            fun getByStrValue(strValue: String?) =
                    Type.values().find { it.strValue == strValue }
        }

        class GsonTypeAdapter : TypeAdapter<Type>() {
            override fun read(reader: JsonReader?): Type? {
                // A JSON null has to be consumed with nextNull so the reader moves past it,
                // because nextString on a null token throws.
                if (reader?.peek() == JsonToken.NULL) {
                    reader?.nextNull()
                    return null
                }
                return getByStrValue(reader?.nextString())
            }

            override fun write(writer: JsonWriter?, type: Type?) {
                // A null Type is passed to value(String?), which writes a JSON null.
                writer?.value(type?.getStrValue())
            }
        }
    }

    enum class Priority constructor(private val strValue: String) {
        HIGH("high"),
        MEDIUM("medium"),
        LOW("low");

        fun getStrValue() = strValue

        override fun toString() = strValue

        companion object {
            fun getByStrValue(strValue: String?) =
                    Priority.values().find { it.strValue == strValue }
        }

        class GsonTypeAdapter : TypeAdapter<Priority>() {
            override fun read(reader: JsonReader?): Priority? {
                if (reader?.peek() == JsonToken.NULL) {
                    reader?.nextNull()
                    return null
                }
                return getByStrValue(reader?.nextString())
            }

            override fun write(writer: JsonWriter?, group_visibility: Priority?) {
                writer?.value(group_visibility?.getStrValue())
            }
        }
    }

    /**
     * Gives 0 when create_time is null and otherwise whatever time() returns.
     */
    val createTime: Long
        get() = create_time?.time() ?: 0L

    /**
     * Gives 0 when topic is null.
     */
    val topicId: Long
        get() = topic?.topic_id ?: 0L
}

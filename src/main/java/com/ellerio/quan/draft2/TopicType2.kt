/*
 * Enumerates topic kinds, each with its wire string. It converts between those strings and
 * constants directly or through a Gson adapter that maps JSON null and unknown strings to null.
 */
package com.ellerio.quan.draft2

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

enum class TopicType2 (val strValue: String) {
    /**
     * 闲谈
     */
    TALK("talk"),

    /**
     * 提问
     */
    QA("q&a"),

    /**
     * 任务
     */
    TASK("task"),

    /**
     * 官方解答
     */
    SOLUTION("solution");

    companion object {
        /**
         * Matching is exact. For example, "q&a" gives QA, while "qa" or null gives null.
         */
        fun fromStrValue(strValue: String?): TopicType2? {
            return TopicType2.values().find {
                it.strValue == strValue
            }
        }
    }

    override fun toString(): String {
        return strValue
    }

    class GsonTypeAdapter : TypeAdapter<TopicType2>() {
        override fun read(reader: JsonReader): TopicType2? {
            // The null token is consumed before returning null so the reader can move on to the
            // next value.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            return TopicType2.fromStrValue(reader.nextString())
        }

        override fun write(writer: JsonWriter, value: TopicType2?) {
            // Writes strValue, or a JSON null when value is null.
            writer.value(value?.strValue)
        }
    }
}

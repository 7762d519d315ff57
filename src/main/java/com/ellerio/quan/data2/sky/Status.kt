/*
 * Converts a question status between its JSON string and an enum constant. Each constant carries
 * the exact wire string. toString returns that string, getByStrValue looks it up, and the nested
 * Gson adapter uses both directions, so reading and writing round-trip the same strings.
 */
package com.ellerio.quan.data2.sky

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

enum class Status(val strValue: String) {
    NORMAL("normal"),
    ILLEGAL("illegal"),
    DELETED("deleted"),
    IN_REVIEW("in_review");

    override fun toString(): String {
        return strValue
    }

    companion object {
        /**
         * Scans all four constants in turn; an unknown or null string yields null rather than
         * throwing.
         */
        fun getByStrValue(strValue: String?): Status? {
            for (status in Status.values()) {
                if (status.strValue == strValue) {
                    return status
                }
            }
            return null
        }
    }

    class GsonTypeAdapter : TypeAdapter<Status>() {
        override fun read(reader: JsonReader?): Status? {
            // A JSON null must be consumed with nextNull before returning, or the reader stays
            // positioned on that token.
            if (reader?.peek() == JsonToken.NULL) {
                reader?.nextNull()
                return null
            }
            val strValue = reader?.nextString()
            // An unrecognised string such as "archived" decodes to null instead of failing the
            // parse.
            return getByStrValue(strValue)
        }

        override fun write(writer: JsonWriter?, value: Status?) {
            // A null value writes a JSON null, since strValue is then null too.
            writer?.value(value?.strValue)
        }
    }
}

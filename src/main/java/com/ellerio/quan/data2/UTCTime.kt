/*
 * Keeps one moment as both an ISO string and epoch milliseconds, and each setter updates the pair
 * together so the two stay consistent. If DateUtils2 throws, either setter falls back to an empty
 * string and 0. The factories return null for null input. The nested Gson adapter writes the
 * string form and reads it back through create.
 */
package com.ellerio.quan.data2

import android.text.TextUtils
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.ellerio.quan.utils.DateUtils2

class UTCTime : java.io.Serializable {
    companion object {
        /**
         * Returns null only for null input; an unparseable string still yields an instance, which
         * setStrUTCTime resets to an empty string and 0.
         */
        fun create(strUTCTime: String?): UTCTime? {
            strUTCTime ?: return null
            return UTCTime().apply { setStrUTCTime(strUTCTime) }
        }

        fun create(timestamp: Long?): UTCTime? {
            timestamp ?: return null
            return UTCTime().apply { setTime(timestamp) }
        }

        /**
         * Null and empty strings both give null, and any exception from
         * DateUtils2.parseIsoToMillis is not caught here.
         */
        fun toTimestamp(strUTCTime: String?): Long? =
            if (TextUtils.isEmpty(strUTCTime)) {
                null
            } else {
                DateUtils2.parseIsoToMillis(strUTCTime!!)
            }

        fun toStrUTCTime(timestamp: Long?): String? =
            timestamp?.let { DateUtils2.formatIsoTime(it) }
    }

    private var mTimestamp: Long = 0L
    private var mStrUTCTime: String = ""

    init {
        setTime(0L)
    }

    fun setStrUTCTime(strUTCTime: String?) {
        val value = strUTCTime ?: ""
        try {
            mStrUTCTime = value
            mTimestamp = DateUtils2.parseIsoToMillis(value)
        } catch (e: Exception) {
            mStrUTCTime = ""
            mTimestamp = 0L
            e.printStackTrace()
        }
    }

    /**
     * A null timestamp is treated as 0, and a null result from formatIsoTime leaves the string
     * empty while the timestamp is kept.
     */
    fun setTime(timestamp: Long?) {
        try {
            val value = timestamp ?: 0L
            mTimestamp = value
            mStrUTCTime = DateUtils2.formatIsoTime(value) ?: ""
        } catch (e: Exception) {
            mStrUTCTime = ""
            mTimestamp = 0L
            e.printStackTrace()
        }
    }

    fun strUTCTime(): String {
        return mStrUTCTime
    }

    fun time(): Long {
        return mTimestamp
    }

    override fun toString(): String {
        return strUTCTime()
    }

    class GsonTypeAdapter : TypeAdapter<UTCTime?>() {
        override fun write(out: JsonWriter?, value: UTCTime?) {
            out?.value(value?.strUTCTime())
        }

        override fun read(`in`: JsonReader?): UTCTime? {
            // A null reader or a JSON null yields null.
            if (`in`?.peek() == JsonToken.NULL) {
                `in`?.nextNull()
                return null
            }
            val strUTCTime = `in`?.nextString() ?: return null
            return create(strUTCTime)
        }
    }
}

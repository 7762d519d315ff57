/*
 * Room type converters that map column values to and from the types kept in topic entities. Risk
 * levels are stored by enum name, DateTime and Instant values as epoch milliseconds, topic types
 * by their string value, and file, image and string lists as JSON text written and read through
 * the shared object mapper. Every list converter returns an empty result instead of throwing, so a
 * malformed column never fails a query.
 */
package com.ellerio.quan.topic.database

import androidx.room.TypeConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.ellerio.quan.database.model.FilePO
import com.ellerio.quan.database.model.GroupInfoPO
import com.ellerio.quan.database.model.ImagePO
import com.ellerio.quan.database.model.TopicTypePO
import com.ellerio.quan.utils.JsonMapperHolder
import org.joda.time.DateTime
import org.joda.time.Instant

class Converters {
    /**
     * Any name that valueOf rejects, such as one missing from the enum, falls back to Normal
     * rather than failing the read.
     */
    @TypeConverter
    fun stringToGroupRiskLevel(value: String) = try {
        GroupInfoPO.GroupRiskLevel.valueOf(value)
    } catch (ex: Exception) {
        GroupInfoPO.GroupRiskLevel.Normal
    }

    @TypeConverter
    fun groupRiskLevelToString(value: GroupInfoPO.GroupRiskLevel): String {
        return value.name
    }

    /**
     * Null passes through in both directions; for example 1000 becomes the DateTime one second
     * after the epoch.
     */
    @TypeConverter
    fun fromTimestamp(value: Long?): DateTime? {
        return value?.let { DateTime(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: DateTime?): Long? {
        return date?.millis
    }

    @TypeConverter
    fun fromLongToInstant(value: Long?): Instant? {
        return value?.let { Instant.ofEpochMilli(value) }
    }

    @TypeConverter
    fun instantToTimestamp(date: Instant?): Long? {
        return date?.millis
    }

    @TypeConverter
    fun topicTypePOToString(value: TopicTypePO): String {
        return value.strValue
    }

    @TypeConverter
    fun stringToTopicTypePO(value: String): TopicTypePO {
        return TopicTypePO.fromString(value)
    }

    /**
     * Null and empty lists are both written as "[]", and a serialization failure also gives "[]",
     * so a null list reads back as an empty one.
     */
    @TypeConverter
    fun fromListFilePOToString(value: List<FilePO>?): String {
        if (value.isNullOrEmpty()) {
            return "[]"
        }

        return try {
            return JsonMapperHolder.getObjectMapper().writeValueAsString(value)
        } catch (ex: Exception) {
            "[]"
        }
    }

    /**
     * Blank text, or JSON that fails to parse as a list of FilePO, yields an empty list.
     */
    @TypeConverter
    fun listFilePOToListString(value: String): List<FilePO> {
        if (value.isBlank()) {
            return emptyList()
        }

        return try {
            return JsonMapperHolder.getObjectMapper().readValue(
                value,
                object : TypeReference<List<FilePO>>() {}
            )
        } catch (ex: Exception) {
            emptyList()
        }
    }

    /**
     * Same rules as the FilePO writer: null, empty or unserializable input is stored as "[]".
     */
    @TypeConverter
    fun fromListImagePOToString(value: List<ImagePO>?): String {
        if (value.isNullOrEmpty()) {
            return "[]"
        }

        return try {
            return JsonMapperHolder.getObjectMapper().writeValueAsString(value)
        } catch (ex: Exception) {
            "[]"
        }
    }

    @TypeConverter
    fun listImagePOToListString(value: String): List<ImagePO> {
        if (value.isBlank()) {
            return emptyList()
        }

        return try {
            return JsonMapperHolder.getObjectMapper().readValue(
                value,
                object : TypeReference<List<ImagePO>>() {}
            )
        } catch (ex: Exception) {
            emptyList()
        }
    }

    @TypeConverter
    fun fromListString(value: List<String>?): String {
        if (value.isNullOrEmpty()) {
            return "[]"
        }

        return try {
            return JsonMapperHolder.getObjectMapper().writeValueAsString(value)
        } catch (ex: Exception) {
            "[]"
        }
    }

    @TypeConverter
    fun stringToListString(value: String): List<String> {
        if (value.isBlank()) {
            return emptyList()
        }

        return try {
            return JsonMapperHolder.getObjectMapper().readValue(
                value,
                object : TypeReference<List<String>>() {}
            )
        } catch (ex: Exception) {
            emptyList()
        }
    }
}

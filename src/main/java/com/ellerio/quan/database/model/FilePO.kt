/*
 * Turns a File into a record that Jackson can serialize, with JSON keys fixed by each JsonProperty
 * annotation. Mutable vars let fields change after conversion.
 */
package com.ellerio.quan.database.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.ellerio.quan.data.File

import org.joda.time.DateTime
import org.joda.time.Instant

data class FilePO(
    @JsonProperty("file_id") var fileId: Long,
    @JsonProperty("name") var name: String,
    @JsonProperty("hash") var hash: String,
    @JsonProperty("size") var size: Long,
    @JsonProperty("download_count") var downloadCount: Int,
    @JsonProperty("create_time") var createTime: DateTime,
    @JsonProperty("duration") var duration: Long?
) {
    companion object {
        /**
         * The id is widened to Long, and downloadCount always starts at 0. createTime is read as
         * epoch milliseconds, so 1000 gives one second after the epoch, in the default time zone.
         */
        fun fromFile(it: File): FilePO {
            return FilePO(
                fileId = it.id.toLong(),
                name = it.name,
                hash = it.hash,
                size = it.size,
                downloadCount = 0,
                createTime = Instant.ofEpochMilli(it.createTime).toDateTime(),
                duration = it.duration
            )
        }
    }
}

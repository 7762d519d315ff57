/*
 * Room row linking a topic to a column and group, built from a Topic2 response by the companion
 * factory, which converts nullable timestamps into DateTime.
 */
package com.ellerio.quan.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

import com.ellerio.quan.network.apireq.request.GetGroupColumnTopicsRequest

import org.joda.time.DateTime
import org.joda.time.Instant

@Entity(
    primaryKeys = ["columnId","topicId"],
    indices = [Index(value = ["attachTime"])]
)
data class ColumnTopicInfoPO(
    val columnId:Long,
    val topicId:Long,
    @ColumnInfo(defaultValue = "0")
    val groupId:Long,
    val title:String?,
    val text:String?,
    @ColumnInfo(defaultValue = "0")
    val createTime:DateTime,
    val attachTime:DateTime
) {
    companion object {
        /**
         * A missing createTime or attachedToColumnTime becomes epoch millisecond 0, so these rows
         * sort as the earliest attachTime values.
         */
        fun fromTopicAttach(dto:GetGroupColumnTopicsRequest.Topic2, columnId:Long,groupId:Long):ColumnTopicInfoPO{
            return ColumnTopicInfoPO(
                columnId = columnId,
                topicId = dto.topicId,
                groupId = groupId,
                title = dto.title,
                text = dto.text,
                createTime = Instant.ofEpochMilli(dto.createTime?.time() ?:0L).toDateTime(),
                attachTime = Instant.ofEpochMilli(dto.attachedToColumnTime?.time() ?: 0L).toDateTime()
            )
        }
    }
}

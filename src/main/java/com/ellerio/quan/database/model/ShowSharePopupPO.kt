/*
 * Room table show_share_popup links each popup time, which is its primary key, to one group id.
 */
package com.ellerio.quan.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime

@Entity(tableName = "show_share_popup")
data class ShowSharePopupPO(
        @PrimaryKey
        val popupTime: DateTime,
        val groupId: Long
)

/*
 * Room record per group: optional column title and whether it has columns.
 */
package com.ellerio.quan.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class GroupColumnSummaryPO(
    @PrimaryKey val groupId: Long,
    val title: String?,
    val hasColumns: Boolean
)

/*
 * Room entity for the group_info table, keyed by groupId, storing name, background URL and risk
 * level.
 */
package com.ellerio.quan.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "group_info")
data class GroupInfoPO(
    @PrimaryKey
    val groupId: Long,
    val groupName: String,
    val backgroundUrl: String,
    val riskLevel: GroupRiskLevel
) {
    enum class GroupRiskLevel {
        Normal,
        HighRisk,
        Locked
    }
}

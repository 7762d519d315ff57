/*
 * Room row storing one optional alias per user and group pair.
 */
package com.ellerio.quan.database.model

import androidx.room.Entity

@Entity(tableName = "alias_info",primaryKeys = ["userId","groupId"])
data class AliasInfoPO(
    val userId:Long,
    val groupId:Long,
    val alias:String?
)

/*
 * Room entity storing inviter details per group; groupId is the primary key, so each group keeps
 * one row.
 */
package com.ellerio.quan.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SelfGroupInviterPO(
        @PrimaryKey
        val groupId: Long,
        val name: String,
        val userId: Long,
        val alias: String,
        val avatar: String,
        val renewed: Boolean)

/*
 * Room entity for one note, keyed by noteId, carrying copies of its owner's and referenced topic's
 * display fields alongside text, times, like state and review flag.
 */
package com.ellerio.quan.database.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import org.joda.time.DateTime

/**
 * Index on ownerId serves lookups of notes by owner.
 */
@Entity(
    indices = [Index(value = [("ownerId")])]
)
data class NotePO(
    @PrimaryKey
    val noteId: Long,
    val ownerId: Long,
    val text: String,
    val createTime: DateTime,
    val modifyTime: DateTime?,
    val liked: Boolean,
    val refTopicId: Long,
    val refTopicOwnerName: String,
    val refTopicText: String,
    val ownerName: String,
    val ownerAvatarUrl: String,
    val ownerLocation: String,
    val inReviewing: Boolean,
    val likesCount: Long
)

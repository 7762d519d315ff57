/*
 * Holds the display data for one note card, built from a database NotePO through the companion
 * factory, which copies the owner, text, referenced-topic, like and review fields across.
 */
package com.ellerio.quan.activities

import com.ellerio.quan.database.model.NotePO

import org.joda.time.Instant

/**
 * 记录卡片详情
 */
data class NoteItemEntity(
    val avatarUrl: String,
    val name: String,
    val time: Instant,
    val modifyTime: Instant?,
    val location: String,
    val note: String,
    val refTopicOwnerName: String,
    val refTopicText: String,
    val refTopicId: Long,
    val ownerId: Long,
    val liked: Boolean,
    val isReviewing: Boolean,
    val likesCount: Long,
    val id: Long,
) {

    companion object {
        /**
         * Renames while copying: ownerName becomes name, text becomes note, inReviewing becomes
         * isReviewing and noteId becomes id. Both times go through toInstant(), but a null
         * modifyTime stays null instead of being converted.
         */
        fun create(item: NotePO): NoteItemEntity = NoteItemEntity(
            avatarUrl = item.ownerAvatarUrl,
            name = item.ownerName,
            time = item.createTime.toInstant(),
            modifyTime = item.modifyTime?.toInstant(),
            location = item.ownerLocation,
            refTopicOwnerName = item.refTopicOwnerName,
            refTopicText = item.refTopicText,
            note = item.text,
            ownerId = item.ownerId,
            refTopicId = item.refTopicId,
            liked = item.liked,
            isReviewing = item.inReviewing,
            likesCount = item.likesCount,
            id = item.noteId
        )
    }
}

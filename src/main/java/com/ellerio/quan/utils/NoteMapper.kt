/*
 * Flattens a Note, with its owner and referenced topic, into a NotePO row by constructor position,
 * so the argument order must follow NotePO's parameters.
 */
package com.ellerio.quan.utils

import com.ellerio.quan.data2.Note
import com.ellerio.quan.database.model.NotePO

/**
 * 提供一些基础类型之间的转换。
 */
object NoteMapper {

    /**
     * 将 Note 转成 NotePO。
     */
    fun toNotePO(
        note: Note?
    ): NotePO? {
        note ?: return null
        return NotePO(
            note.noteId,
            // user
            note.owner.userId,
            note.text,
            note.createTime.toDateTime(),
            note.modifyTime?.toDateTime(),
            // stat
            note.liked,
            // reference
            note.reference?.topic?.topicId ?: 0L,
            note.reference?.topic?.owner()?.name ?: "",
            note.reference?.text ?: "",
            // user
            note.owner.name,
            note.owner.avatarUrl,
            note.owner.location,
            // stat
            note.inReviewing,
            note.likesCount
        )
    }

}

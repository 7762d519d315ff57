/*
 * Turns a note-posting event into a DynamicSummary for the feed, with the note's owner as the
 * actor.
 */
package com.ellerio.quan.data.dynamic

import com.ellerio.quan.R
import com.ellerio.quan.data2.dynamic.DynamicNote
import com.ellerio.quan.utils.StringResUtils

/**
 * Feed entry for someone posting a note.
 */
class CreateNoteDynamic(val dynamicId: Long,
                        createTime: Long,
                        val note: DynamicNote,
                        val related: Boolean)
    : Dynamic(DynamicAction.CREATE_NOTE, dynamicId, createTime, related) {

    /**
     * The owner id comes from the note's owner, the same id that toSummary sets as the actor.
     */
    override fun getOwnerUserId(): Long? =
        note.owner.userId

    /**
     * The summary carries the note's id, text, like count and liked flag. The group slot gets a
     * fixed string resource rather than a real group's name.
     */
    override fun toSummary(): DynamicSummary {
        val builder = DynamicSummary.Builder(this, dynamicId, DynamicAction.CREATE_NOTE, createTime)
        builder.setNoteId(note.noteId)
        builder.setActorId(note.owner.userId)
        builder.setActorName(note.owner.name)
        builder.setActorAvatarUrl(note.owner.avatarUrl)
        builder.setText(note.text)
        builder.setLikesCount(note.likesCount)
        builder.setLiked(note.liked)
        builder.setGroupName(StringResUtils.getString(R.string.dynamic_provider_group_name_note))
        return builder.build()
    }
}

/*
 * Represents a feed event in which someone liked a note comment, and turns it into a display
 * summary. The actor shown is the liker, taken from the like's owner. The note's text becomes the
 * sub-text. The main text joins the liker's name in blue with a gray phrase and the liked
 * comment's body.
 */
package com.ellerio.quan.data.dynamic

import com.ellerio.quan.R
import com.ellerio.quan.data.Like
import com.ellerio.quan.data2.NoteComment
import com.ellerio.quan.data2.dynamic.DynamicNote
import com.ellerio.quan.utils.StringResUtils
import org.joda.time.Instant

class LikeNoteCommentDynamic(val dynamicId: Long,
                             val createTime: Instant,
                             val related: Boolean,
                             val note: DynamicNote,
                             val comment: NoteComment,
                             val like: Like)
    : Dynamic(DynamicAction.LIKE_NOTE_COMMENT, dynamicId, createTime.millis, related) {
    /**
     * Ownership goes to the comment's author, not to the liker who appears as the actor in
     * toSummary.
     */
    override fun getOwnerUserId(): Long? =
        comment.ownerId

    override fun toSummary(): DynamicSummary {
        val builder = DynamicSummary.Builder(this, dynamicId, DynamicAction.LIKE_NOTE_COMMENT,
                createTime.millis)
        builder.setActorId(like.owner.id)
        builder.setActorName(like.owner.name)
        builder.setActorAvatarUrl(like.owner.avatarUrl)
        builder.setSubText(note.text)
        // Built by plain string concatenation, with no separator between the gray phrase and the
        // comment body.
        val text = makeBlueColorFontText(like.owner.name) + " " +
                makeGrayColorFontText(StringResUtils.getString(R.string.dynamic_text_like_a_note_comment)) +
                comment.text
        builder.setText(text)
        builder.setCreateTime(createTime.millis)
        builder.setGroupName(StringResUtils.getString(R.string.dynamic_provider_group_name_note))
        return builder.build()
    }
}

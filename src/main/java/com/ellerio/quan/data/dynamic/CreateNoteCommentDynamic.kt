/*
 * Represents a feed event in which someone posted a note comment, and turns it into a display
 * summary whose actor is the comment's author. toSummary fills the builder with the author's
 * avatar, id and name, and uses the note's text as sub-text. The main text joins the author's name
 * in blue with a gray phrase and the comment body.
 */
package com.ellerio.quan.data.dynamic

import com.ellerio.quan.R
import com.ellerio.quan.data2.NoteComment
import com.ellerio.quan.data2.dynamic.DynamicNote
import com.ellerio.quan.utils.StringResUtils
import org.joda.time.Instant

class CreateNoteCommentDynamic(val dynamicId: Long,
                               val createTime: Instant,
                               val related: Boolean,
                               val note: DynamicNote,
                               val comment: NoteComment)
    : Dynamic(DynamicAction.CREATE_NOTE_COMMENT, dynamicId, createTime.millis, related) {
    /**
     * The event's owner is the comment's author, the same user shown as the actor in the summary.
     */
    override fun getOwnerUserId(): Long? =
        comment.ownerId

    override fun toSummary(): DynamicSummary {
        val builder = DynamicSummary.Builder(this, dynamicId,
                DynamicAction.CREATE_NOTE_COMMENT, createTime.millis)
        builder.setActorAvatarUrl(comment.ownerAvatarUrl)
        builder.setActorId(comment.ownerId)
        builder.setActorName(comment.ownerName)
        builder.setSubText(note.text)
        var text = StringBuilder()
        text.append(makeBlueColorFontText(comment.ownerName))
        text.append(" ")
        // A non-null parent id means the comment answers another comment, so the reply phrase is
        // used instead of the posted phrase.
        if (comment.parentCommentId != null) {
            text.append(makeGrayColorFontText(StringResUtils.getString(R.string.dynamic_text_reply_note_comment)))
        } else {
            text.append(makeGrayColorFontText(StringResUtils.getString(R.string.dynamic_text_posted_a_note_comment)))
        }
        text.append(comment.text)
        builder.setText(text.toString())
        builder.setCreateTime(createTime.millis)
        // Every note-comment event is grouped under the same note provider name, taken from string
        // resources.
        builder.setGroupName(StringResUtils.getString(R.string.dynamic_provider_group_name_note))
        return builder.build()
    }
}

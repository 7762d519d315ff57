/*
 * Models a draft note tied to a topic, holding the note id when one exists, its text, referenced
 * text and a modify flag. Its preview type and URI are always null, so only contentText supplies
 * preview content. The factory sets only id, time, topic and an empty group name.
 */
package com.ellerio.quan.draft2

import com.ellerio.quan.data2.FileType
import com.ellerio.quan.data2.Note
import app.draft.DraftType
import java.util.UUID

class NoteDraft : Draft<NoteDraft.NoteSucceedResp>() {
    var noteId:Long? = null
    var text:String? = null
    var referencedText:String? = null

    var isModify:Boolean? = false

    override val draftType: DraftType
        get() = DraftType.NoteDraft

    override val contentText: String?
        get()  = text

    /**
     * Notes carry no attachments, so no preview file type exists.
     */
    override fun getFileType(): FileType? {
        return null
    }

    override fun getFileUri(): String? {
        return null
    }

    override fun toString(): String {
        return "NoteDraft(isModify=$isModify, noteId=$noteId, text=$text, referencedText=$referencedText) ${super.toString()}"
    }

    companion object NoteDraftFactory {
        /**
         * groupId keeps the base default of 0L, and groupName is set to an empty string rather
         * than resolved from a group list.
         */
        fun createDraft(topicId: Long): NoteDraft {
            val noteDraft = NoteDraft()
            val randomUUID: UUID = UUID.randomUUID()
            noteDraft.draftId = randomUUID.toString()
            noteDraft.lastModifiedTime = System.currentTimeMillis()
            noteDraft.groupName = ""
            noteDraft.topicId = topicId
            return noteDraft
        }
    }

    /**
     * The note may be null. Two responses both wrapping null are equal, and each hashes to 0.
     */
    class NoteSucceedResp(private val note: Note?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoteSucceedResp) return false

            if (note != other.note) return false

            return true
        }

        override fun hashCode(): Int {
            return note?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "SucceedResp(note=$note)"
        }
    }
}

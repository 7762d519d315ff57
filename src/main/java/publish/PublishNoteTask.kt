/*
 * Publishes a note directly, with no upload step. publish sets the isPublishing guard, and
 * doPublish then either creates a new note or modifies an existing one, depending on the draft's
 * isModify flag. Creation sends the referenced text and topic. On success, the returned note's id
 * is written back into the draft, and the result is reported through callOnComplete. Failures are
 * reported through callOnFailed.
 */
package publish

import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.draft2.NoteDraft
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.CreateNoteRequest
import com.ellerio.quan.utils.Logger

class PublishNoteTask(
    private val noteDraft: NoteDraft,
    callback: PublishTask.PublishCallback<NoteDraft.NoteSucceedResp>
) : PublishTask<NoteDraft.NoteSucceedResp>(noteDraft, callback) {

    private fun doPublish(isModify: Boolean) {
        Logger.info("PublishTask", "PUBLISH NOTE: draftId=${noteDraft.draftId}, doPublish, api publish")
        // When creating, the id is null. When modifying, the draft's existing noteId is sent.
        val noteId: Long? = if (isModify) noteDraft.noteId else null
        val callback = object : CreateNoteRequest.CreateNoteListener() {
            override fun onResult(result: ApiResult, respData: CreateNoteRequest.RespData?) {
                if (result!!.isFailed()) {
                    val msg = ErrorParser.getResultMessage(result)
                    callOnFailed(result.code, null, null, msg)
                    return
                }
                // The note itself may be null, and then it is passed to NoteSucceedResp as null.
                // respData, however, must be non-null.
                val note = respData!!.note
                // A new note gets its id here; the notes list fetches the published note by it.
                note?.let { noteDraft.noteId = it.noteId }
                val succeedResp = NoteDraft.NoteSucceedResp(note)
                callOnComplete(succeedResp, false)
            }
        }
        val req = CreateNoteRequest.CreateNoteRequestBuilder(noteId, callback)
        req.text = noteDraft.text?.trim()
        // The reference, made of the trimmed quoted text and the topic id, is attached only when
        // creating a note.
        if (!isModify) {
            req.reference = CreateNoteRequest.Reference(
                noteDraft.referencedText?.trim(),
                noteDraft.topicId
            )
        }
        RequestTagHandler.sendRequest(this, req.execute())
    }

    fun publish() {
        if (isPublishing) {
            Logger.warn("PublishTask", "PUBLISH NOTE: draftId=${noteDraft.draftId}, current publishing. ")
            return
        }
        isPublishing = true
        Logger.info("PublishTask", "PUBLISH NOTE: draftId=${noteDraft.draftId}, start...")
        // A null isModify is treated as creating a new note.
        doPublish(noteDraft.isModify ?: false)
    }
}

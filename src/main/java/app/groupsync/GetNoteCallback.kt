/*
 * Turns a callback-style note fetch into a suspending result: on success a mappable note is
 * written to NoteDao before the waiting coroutine resumes, and on failure it resumes with an
 * ApiError carrying the code and message.
 */
package app.groupsync

import app.database.dao.NoteDao
import com.ellerio.quan.network.retrofit.ApiError
import com.ellerio.quan.network.retrofit.RetrofitCallback
import com.ellerio.quan.network.retrofit.service.NoteWrapper
import com.ellerio.quan.utils.NoteMapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GetNoteCallback internal constructor(
    private val continuation: Continuation<Result<Boolean>>,
    private val noteDao: NoteDao
) : RetrofitCallback<NoteWrapper>() {
    override fun onSuccess(data: NoteWrapper?) {
        // Store the note locally when it can be mapped; the call succeeds either way
        val note = data?.note
        val notePO = note?.let { NoteMapper.toNotePO(it) }
        if (notePO != null) {
            noteDao.insertNote(notePO)
        }
        // The resume comes after insertNote returns, so the caller continues only once the insert
        // call has been made.
        continuation.resume(Result.success(true))
    }

    override fun onFailure(code: Long, info: String) {
        continuation.resume(Result.failure(ApiError(code, info)))
    }
}

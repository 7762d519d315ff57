/*
 * Exposes note operations as suspend functions. Each one starts a service call, suspends until its
 * callback fires, and then resumes with Result.success(true) or a failed Result wrapping ApiError.
 * On success each operation mirrors the server change into NoteDao: fetch stores the returned
 * note, delete removes the row, and like or unlike sets the liked flag to true or false. NoteDao
 * is touched only in success callbacks, so a failed call leaves local data unchanged.
 */
package app.groupsync

import app.database.dao.NoteDao
import com.ellerio.quan.network.retrofit.ApiError
import com.ellerio.quan.network.retrofit.RetrofitCallback
import com.ellerio.quan.network.retrofit.service.NoteService
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class NoteRepository(
    private val noteDao: NoteDao,
    private val service: NoteService
) {

    /**
     * Uses GetNoteCallback, which inserts the mapped note before resuming.
     */
    suspend fun getNote(noteId: Long): Result<Boolean> = suspendCoroutine { c ->
        service.getNote(noteId).enqueue(GetNoteCallback(c, noteDao))
    }

    suspend fun deleteNote(noteId: Long): Result<Boolean> = suspendCoroutine { c ->
        service.deleteNote(noteId).enqueue(object : RetrofitCallback<Any>() {
            override fun onSuccess(data: Any?) {
                noteDao.deleteNote(noteId)
                c.resume(Result.success(true))
            }

            override fun onFailure(code: Long, info: String) {
                c.resume(Result.failure(ApiError(code, info)))
            }
        })
    }

    suspend fun likeNote(noteId: Long): Result<Boolean> = suspendCoroutine { c ->
        service.likeNote(noteId).enqueue(object : RetrofitCallback<Any>() {
            override fun onSuccess(data: Any?) {
                noteDao.updateLiked(noteId, true)
                c.resume(Result.success(true))
            }

            override fun onFailure(code: Long, info: String) {
                c.resume(Result.failure(ApiError(code, info)))
            }
        })
    }

    suspend fun unlikeNote(noteId: Long): Result<Boolean> = suspendCoroutine { c ->
        service.unlikeNote(noteId).enqueue(object : RetrofitCallback<Any>() {
            override fun onSuccess(data: Any?) {
                noteDao.updateLiked(noteId, false)
                c.resume(Result.success(true))
            }

            override fun onFailure(code: Long, info: String) {
                c.resume(Result.failure(ApiError(code, info)))
            }
        })
    }
}

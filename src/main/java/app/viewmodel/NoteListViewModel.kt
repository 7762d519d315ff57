/*
 * Keeps one user's notes in the local database in step with the server and hands them to the UI as
 * a flow. refresh replaces the user's stored notes with the newest page, and loadMore appends an
 * older page found from the earliest stored create time. Neither returns notes, so the UI reads
 * them only through observeNotes. Both move the shared state through LoadState and refuse to start
 * while another load is running. Delete, like and unlike go through the repository in
 * viewModelScope and show a toast when they fail.
 */
package app.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.database.dao.NoteDao
import app.groupsync.NoteRepository
import com.ellerio.quan.database.model.NotePO
import com.ellerio.quan.network.retrofit.RetrofitCallback
import com.ellerio.quan.network.retrofit.service.NoteService
import com.ellerio.quan.network.retrofit.service.NotesWrapper
import com.ellerio.quan.utils.NoteMapper
import com.ellerio.quan.utils.ToastUtil
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * userId is supplied through the factory, while the DAO, service and repository come from
 * injection; every DAO read and delete here is scoped to this userId.
 */
class NoteListViewModel @AssistedInject constructor(
        @Assisted val userId: Long,
        private val noteDao: NoteDao,
        private val noteService: NoteService,
        private val repo: NoteRepository
) : ViewModel() {

    //region initdata

    enum class LoadState {
        Idle,
        Refreshing,
        LoadingMore,
        LoadMoreFailed,
        NoMore
    }

    /**
     * This is Compose state, so screens that read it recompose on each change; loadMore and
     * refresh both check it and set it so that only one load runs at a time.
     */
    val state: MutableState<LoadState> = mutableStateOf(LoadState.Idle)

    @AssistedFactory
    interface NoteListViewModelFactory {
        fun create(userId: Long): NoteListViewModel
    }

    //endregion

    //region public

    /**
     * Puts the list back to its idle state before the first refresh of a screen.
     */
    fun initialize() {
        state.value = LoadState.Idle
    }

    fun loadMore() {
        // NoMore also blocks here, so after an empty page only refresh, which does not check
        // NoMore, can reopen paging.
        if (state.value == LoadState.Refreshing || state.value == LoadState.LoadingMore
                || state.value == LoadState.NoMore) {
            return
        }

        state.value = LoadState.LoadingMore
        val time = noteDao.getEarliestCreateTime(userId)
        if (time != null) {
            // The cursor is one below the oldest stored create time, e.g. an earliest time of 1000
            // is sent as "999".
            val laterThan = time.minus(1).toString()
            noteService.getSelfNotes(laterThan).enqueue(object : RetrofitCallback<NotesWrapper>() {
                override fun onSuccess(data: NotesWrapper?) {
                    if (data?.notes.isNullOrEmpty()) {
                        state.value = LoadState.NoMore
                        return
                    }

                    // Notes the mapper cannot convert are dropped, and the inserted rows reach the
                    // UI through observeNotes.
                    val notes = data!!.notes!!.mapNotNull {
                        NoteMapper.toNotePO(it)
                    }
                    noteDao.insertNotes(notes)

                    state.value = LoadState.Idle
                }

                override fun onFailure(code: Long, msg: String) {
                    state.value = LoadState.LoadMoreFailed
                }
            })
        } else {
            // With no stored notes there is no cursor, so paging goes back to Idle without sending
            // a request.
            state.value = LoadState.Idle
        }
    }

    suspend fun refresh() {
        if (state.value == LoadState.Refreshing || state.value == LoadState.LoadingMore) {
            return
        }

        state.value = LoadState.Refreshing
        // The state is already Refreshing during this pause, so a second refresh or a loadMore
        // that arrives now returns at its guard.
        delay(100)
        noteService.getSelfNotes().enqueue(object : RetrofitCallback<NotesWrapper>() {
            override fun onSuccess(data: NotesWrapper?) {
                if (data?.notes.isNullOrEmpty()) {
                    state.value = LoadState.NoMore
                    return
                }

                // Deleting only after the empty check means an empty response leaves the stored
                // list as it was; on success the old rows are replaced in full.
                noteDao.deleteByOwnerId(userId)

                val notes = data!!.notes!!.mapNotNull {
                    NoteMapper.toNotePO(it)
                }
                noteDao.insertNotes(notes)

                state.value = LoadState.Idle
            }

            // Failure goes back to Idle rather than a failed state, so a retry can start at once;
            // a blank message falls back to a text that carries the error code.
            override fun onFailure(code: Long, info: String) {
                state.value = LoadState.Idle
                if (info.isBlank()) {
                    ToastUtil.postShort("网络错误 $code")
                } else {
                    ToastUtil.postShort(info)
                }
            }
        })
    }

    fun clearNotes() {
        noteDao.deleteByOwnerId(userId)
    }

    /**
     * Returns the Job so callers can wait on it or cancel it.
     */
    fun deleteNote(noteId: Long): Job = viewModelScope.launch {
        repo.deleteNote(noteId).onFailure {
            ToastUtil.postShort(it.message)
        }
    }

    fun likeNote(noteId: Long): Job = viewModelScope.launch {
        repo.likeNote(noteId).onFailure {
            ToastUtil.postShort(it.message)
        }
    }

    /**
     * Fetches a newly published note, which stores it and so adds it to [observeNotes].
     */
    fun onNotePublished(noteId: Long) {
        viewModelScope.launch {
            repo.getNote(noteId)
        }
    }

    fun unlikeNote(noteId: Long): Job = viewModelScope.launch {
        repo.unlikeNote(noteId).onFailure {
            ToastUtil.postShort(it.message)
        }
    }

    fun observeNotes(): Flow<List<NotePO>> = noteDao.observeNotesByOwner(userId)

    //endregion
}

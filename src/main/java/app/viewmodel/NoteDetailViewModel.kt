/*
 * Drives a note detail screen: noteFlow streams the locally stored note from the DAO, while
 * refresh fetches it through the repository and reports progress in the Compose state. Repository
 * failures are shown as toasts, and one error code removes the local copy and sets deleted so the
 * screen can react. Instances come from the assisted factory, which supplies noteId at runtime
 * while the other dependencies are injected.
 */
package app.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ellerio.quan.R
import com.ellerio.quan.database.model.NotePO
import com.ellerio.quan.network.retrofit.ApiError
import com.ellerio.quan.network.retrofit.service.NoteService
import com.ellerio.quan.utils.ToastUtil
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.database.dao.NoteDao
import app.groupsync.NoteRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class NoteDetailViewModel @AssistedInject constructor(
    @Assisted val noteId: Long,
    private val noteDao: NoteDao,
    private val service: NoteService,
    private val repo: NoteRepository
) : ViewModel() {

    val state: MutableState<NoteDetailState> = mutableStateOf(NoteDetailState.Init)

    val deleted = MutableLiveData<Boolean>(false)

    val noteFlow: Flow<NotePO?> = noteDao.observeNote(noteId)

    /**
     * Moves state from Loading to Success or Error. It sets deleted.value directly, so it must run
     * on the main thread, as it does when launched by refreshNote.
     */
    suspend fun refresh() {
        state.value = NoteDetailState.Loading

        delay(100L)

        repo.getNote(noteId)
            .onSuccess {
                state.value = NoteDetailState.Success
            }
            .onFailure {
                val ex = it as? ApiError
                // A failure that is not an ApiError gets code -1, so the fallback toast reads with
                // -1.
                val code = ex?.code ?: -1L
                val message = it.message.orEmpty()
                state.value = NoteDetailState.Error
                // 服务端返回该错误码时，删除本地笔记
                if (code == 53302L) {
                    ToastUtil.postShortRes(R.string.error_note_not_exist)
                    noteDao.deleteNote(noteId)
                    deleted.value = true
                } else {
                    // A blank message falls back to a fixed text that includes the code.
                    ToastUtil.postShort(message.ifBlank { "获取笔记详情失败 $code" })
                }
            }
    }

    fun refreshNote(): Job = viewModelScope.launch {
        refresh()
    }

    /**
     * Success is silent; only a failure shows a toast with the error message.
     */
    fun archiveNote(): Job = viewModelScope.launch {
        repo.likeNote(noteId)
            .onFailure {
                ToastUtil.postShort(it.message)
            }
    }

    /**
     * Acts on the argument, which shadows the constructor noteId, yet sets the same deleted flag
     * on success.
     */
    fun deleteNote(noteId: Long): Job = viewModelScope.launch {
        repo.deleteNote(noteId)
            .onSuccess {
                deleted.value = true
            }
            .onFailure {
                ToastUtil.postShort(it.message)
            }
    }

    fun publishNote(): Job = viewModelScope.launch {
        repo.unlikeNote(noteId)
            .onFailure {
                ToastUtil.postShort(it.message)
            }
    }

    /**
     * Lets callers pass noteId when creating the view model, while Dagger injects the DAO, service
     * and repository.
     */
    @AssistedFactory
    interface NoteDetailViewModelFactory {
        fun create(noteId: Long): NoteDetailViewModel
    }

    /**
     * Init holds until the first refresh; Error is set for every failure, including the
     * local-delete case.
     */
    enum class NoteDetailState {
        Init, Loading, Success, Error
    }
}

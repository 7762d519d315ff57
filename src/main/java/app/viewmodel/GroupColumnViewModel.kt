/*
 * Keeps a group's columns and their topics in the local database in step with the server, and
 * exposes them as flows for the UI. loadTopics fetches one column's topics in the order read from
 * DataStore. It replaces that column's cached rows and records a per-column state in loadingState.
 * refresh and loadFirstPage sync the column list through the repository. setSortType only writes
 * the preference, so a new order takes effect on the next loadTopics call.
 */
package app.viewmodel

import android.util.LongSparseArray
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.database.dao.ColumnTopicDao
import app.database.dao.GroupColumnDao
import app.database.dao.TopicReadDao
import app.groupsync.TopicColumnRepository
import app.image.TagRequestHandler
import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.database.model.ColumnTopicInfoPO
import com.ellerio.quan.database.model.GroupColumnPO
import com.ellerio.quan.database.model.GroupColumnSummaryPO
import com.ellerio.quan.database.model.TopicReadPO
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetGroupColumnTopicsRequest
import com.ellerio.quan.network.apireq.request.GetGroupColumnTopicsRequest.SortDirection
import com.ellerio.quan.network.apireq.request.GetGroupColumnTopicsRequest.SortField
import com.ellerio.quan.network.apireq.request.SetGroupColumnsRequest
import com.ellerio.quan.utils.ToastUtils2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class GroupColumnViewModel @AssistedInject constructor(
    @Assisted val groupId: Long,
    private val columnDao: GroupColumnDao,
    private val columnRepo: TopicColumnRepository,
    private val apiClient: TagRequestHandler,
    private val topicDao: ColumnTopicDao,
    private val topicReadDao: TopicReadDao,
    private val dataStore: DataStore<Preferences>
) : ViewModel() {

    /**
     * Lets the injector build the view model with a runtime groupId while it supplies the DAOs,
     * repository, request handler and DataStore.
     */
    @AssistedFactory
    interface Factory2 {

        fun create(groupId: Long): GroupColumnViewModel
    }

    /**
     * Load state per column id; a column with no entry has not been loaded since the last reset.
     * Every update swaps in a modified clone because StateFlow only emits a value that is not
     * equal to the current one, and mutating the same LongSparseArray in place would notify no
     * collector.
     */
    val loadingState = MutableStateFlow(LongSparseArray<LoadState>())

    private val sortKey = intPreferencesKey("column_sort_type")

    /**
     * Maps the stored int to a SortType: 1 gives CreateTimeDesc, 2 gives CreateTimeAsc, and 0, a
     * missing key or any other number gives AttachTimeDesc.
     */
    private val sortTypeFlow = dataStore.data.map { pref ->
        when (pref[sortKey]) {
            SortType.CreateTimeDesc.intValue -> SortType.CreateTimeDesc
            SortType.CreateTimeAsc.intValue -> SortType.CreateTimeAsc
            else -> SortType.AttachTimeDesc
        }
    }

    /**
     * 加载专栏下的主题
     */
    fun loadTopics(columnId: Long) {
        val state = loadingState.value.get(columnId)
        // Skips a second request while the column is Loading; Error, NoMore or no entry all allow
        // a new load. Loading is set before the coroutine starts, so back-to-back calls are caught
        // as well.
        if (state == LoadState.Loading) {
            return
        }

        loadingState.value = loadingState.value.clone().apply {
            put(columnId, LoadState.Loading)
        }

        val callback = object : GetGroupColumnTopicsRequest.Listener() {

            override fun onResult(result: ApiResult, respData: GetGroupColumnTopicsRequest.RespData?) {
                if (result.isFailed) {
                    ToastUtils2.postShort(ErrorParser.getResultMessage(result).toString())
                    loadingState.value = loadingState.value.clone().apply {
                        put(columnId, LoadState.Error)
                    }
                    return
                }
                // The column's cached topics are deleted before the new ones go in, so topics gone
                // from the server vanish locally; if respData or its topics is null the column
                // ends up empty.
                topicDao.deleteByColumnId(columnId)
                respData?.topics?.let { topics ->
                    topicDao.insertTopics(*topics.map {
                        ColumnTopicInfoPO.fromTopicAttach(it, columnId, groupId)
                    }.toTypedArray())
                }
                // Only one request of at most 100 topics is made, and the column is marked NoMore
                // whatever count came back.
                loadingState.value = loadingState.value.clone().apply {
                    put(columnId, LoadState.NoMore)
                }
            }

        }
        val builder = GetGroupColumnTopicsRequest.Builder(groupId, columnId, callback)
        builder.count = 100

        viewModelScope.launch {
            // Reads the current preference once: a stored 2, for example, gives CREATE_TIME
            // ascending. The request is built only after this, so it carries the chosen order.
            when (sortTypeFlow.first()) {
                SortType.CreateTimeAsc -> {
                    builder.sortField = SortField.CREATE_TIME
                    builder.sortDirection = SortDirection.ASC
                }

                SortType.CreateTimeDesc -> {
                    builder.sortField = SortField.CREATE_TIME
                    builder.sortDirection = SortDirection.DESC
                }

                else -> {
                    builder.sortField = SortField.ATTACHED_TO_COLUMN_TIME
                    builder.sortDirection = SortDirection.DESC
                }
            }
            apiClient.sendRequest(this@GroupColumnViewModel, builder.build())
        }
    }

    /**
     * On success a summary row for the group is stored locally, which observeSummary can then
     * emit; on failure only a toast is shown.
     */
    fun createColumn(title: String) {
        val listener = object : SetGroupColumnsRequest.SetColumnsListener() {
            override fun onResult(result: ApiResult, respData: SetGroupColumnsRequest.SetColumnsRespData?) {
                if (result.isFailed) {
                    ToastUtils2.postShort(ErrorParser.getResultMessage(result).toString())
                } else {
                    columnDao.insertSummary(GroupColumnSummaryPO(groupId, title, true))
                }
            }
        }
        val builder = SetGroupColumnsRequest.SetColumnsBuilder(groupId, listener)
        builder.setTitle(title)
        RequestTagHandler.instance.sendRequest(this, builder.build())
    }

    /**
     * Saves a copy of the cached topic with the new title through insertTopics; an unknown topicId
     * changes nothing, and the DAO is called on the caller's thread.
     */
    fun updateTopicTitle(topicId: Long, title: String) {
        val topic = topicDao.findByTopicId(topicId)
        topic?.let {
            topicDao.insertTopics(it.copy(title = title))
        }
    }

    fun observeSummary(): Flow<GroupColumnSummaryPO?> {
        return columnDao.observeSummary(groupId)
    }

    fun observeSortType(): Flow<SortType> {
        return sortTypeFlow
    }

    fun observeColumns(): Flow<List<GroupColumnPO>> {
        return columnDao.observeColumns(groupId)
    }


    fun observeTopicRead(topicId: Long): Flow<TopicReadPO?> {
        return topicReadDao.observeByTopicId(topicId)
    }

    fun observeTopics(): Flow<List<ColumnTopicInfoPO>> {
        return topicDao.observeByGroupId(groupId)
    }


    /**
     * Leaves loadingState as it is, unlike loadFirstPage.
     */
    fun refresh() {
        columnRepo.syncCheckinColumns(groupId)
    }

    /**
     * Forgets how far each column's topics were loaded and syncs the columns; the list then asks
     * for its first column's topics again.
     */
    fun loadFirstPage() {
        // With an empty array every column reads as not loaded, so loadTopics runs again even
        // where an earlier request has not answered; that answer still writes its state when it
        // arrives.
        loadingState.value = LongSparseArray()
        refresh()
    }

    /**
     * Persists intValue; sortTypeFlow then emits the new type, but loaded topics keep their order
     * until loadTopics runs again.
     */
    fun setSortType(sortType: SortType) {
        viewModelScope.launch {
            dataStore.edit { settings ->
                settings[sortKey] = sortType.intValue
            }
        }
    }


    enum class LoadState {
        Loading, Error, NoMore, Idle
    }

    /**
     * intValue is what DataStore holds; AttachTimeDesc uses 0, which sortTypeFlow also falls back
     * to.
     */
    enum class SortType(val intValue: Int) {
        CreateTimeDesc(1), CreateTimeAsc(2), AttachTimeDesc(0)
    }

}

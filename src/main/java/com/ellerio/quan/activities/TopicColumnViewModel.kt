/*
 * Backs the column picker for one topic in one group. getMyColumnList combines the group's columns
 * and this topic's attachment records from the DAO into columnCardList, which Compose observes.
 * Adding and refreshing go through the repository, and any change that reaches the observed DAO
 * flows is picked up by the running collection.
 */
package com.ellerio.quan.activities

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ellerio.quan.activities.AddTopicToColumnActivity.ColumnCardInfoEntity
import com.ellerio.quan.database.model.GroupColumnPO
import com.ellerio.quan.database.model.TopicAttachColumnPO
import app.database.dao.GroupColumnDao
import app.groupsync.TopicColumnRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class TopicColumnViewModel @AssistedInject constructor(
    @Assisted("topic") private val topicId: Long,
    @Assisted("group") private val groupId: Long,
    private val dao : GroupColumnDao,
    private val columnRepo : TopicColumnRepository
) : ViewModel() {

    /**
     * Both assisted parameters are Long, so Dagger needs the distinct "topic" and "group"
     * identifiers to tell them apart when create is called.
     */
    @AssistedFactory
    interface ColumnViewModelFactory {
        fun create(
            @Assisted("topic") topicId: Long,
            @Assisted("group") groupId: Long
        ) : TopicColumnViewModel
    }

    /**
     * The group's columns as picker cards; a column that already holds this topic is marked
     * collected. Filled by getMyColumnList.
     */
    val columnCardList = mutableStateListOf<ColumnCardInfoEntity>()

    /**
     * Keeps columnCardList in step with the stored columns and this topic's attachments.
     */
    fun getMyColumnList() {
        viewModelScope.launch {
            // combine emits once both flows have emitted, then again on every later change to
            // either. Example: columns 1, 2 and 3 with attached column ids {2} yield three cards,
            // and only column 2's card gets true as the fifth argument.
            getGroupColumns().combine(getTopicAttachColumns()) { columns, attached ->
                val attachedIds = attached.map { it.columnId }.toSet()
                columns.map {
                    ColumnCardInfoEntity(it.coverUrl, it.name, it.topicsCount, it.id, it.id in attachedIds, false)
                }
            }.collect { cards ->
                columnCardList.clear()
                // The list is cleared and refilled on each emission, so removed columns drop out
                // too.
                columnCardList.addAll(cards)
            }
        }
    }

    /**
     * Fetches the group's columns and this topic's attachments again from the server.
     */
    fun refreshMyColumnList() {
        // Runs the group-level sync first, then the topic attachment sync, both keyed by the ids
        // given at creation.
        clearGroupColumns()
        removeFromGroup()
    }

    fun addColumns(columnId: ArrayList<Long>, complete: () -> Unit) {
        columnRepo.attachColumns(columnId, topicId, groupId, complete)
    }

    fun getTopicAttachColumns(): Flow<List<TopicAttachColumnPO>> {
        return dao.observeTopicAttachColumns(topicId)
    }

    fun getGroupColumns(): Flow<List<GroupColumnPO>> {
        return dao.observeColumns(groupId)
    }

    fun removeFromGroup() {
        columnRepo.syncTopicAttachColumns(groupId, topicId)
    }

    fun clearGroupColumns() {
        columnRepo.syncCheckinColumns(groupId)
    }
}

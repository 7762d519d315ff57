package com.ellerio.quan.activities

import androidx.lifecycle.ViewModel
import com.ellerio.quan.database.model.GroupColumnPO
import com.ellerio.quan.database.model.TopicAttachColumnPO
import app.database.dao.GroupColumnDao
import app.groupsync.TopicColumnRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow

class TopicColumnViewModel @AssistedInject constructor(
    @Assisted("topic") private val topicId: Long,
    @Assisted("group") private val groupId: Long,
    private val dao : GroupColumnDao,
    private val columnRepo : TopicColumnRepository
) : ViewModel() {

    @AssistedFactory
    interface ColumnViewModelFactory {
        fun create(
            @Assisted("topic") topicId: Long,
            @Assisted("group") groupId: Long
        ) : TopicColumnViewModel
    }

    /**
     * Completion is signalled by the repository callback, not by this call returning.
     */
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

    /**
     * Delegates to the repository sync of this group's checkin columns.
     */
    fun clearGroupColumns() {
        columnRepo.syncCheckinColumns(groupId)
    }
}

/*
 * Draws one column group's collapsible card header and wires its expand toggle to a
 * TopicCheckedChanged handler. Three flags pass straight through: checked sets isExpanded,
 * showCheck sets isNew and enabled sets hasRedDot. The snapshot maps, topicId and loadState go
 * only to the toggle handler.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.viewmodel.GroupColumnViewModel
import com.ellerio.quan.database.model.GroupColumnPO

internal class GroupHeaderContent(
    private val group: GroupColumnPO,
    private val checked: Boolean,
    private val showCheck: Boolean,
    private val enabled: Boolean,
    private val checkedMap: SnapshotStateMap<Long, Boolean>,
    private val topicId: Long,
    private val readMap: SnapshotStateMap<Long, Boolean>,
    private val loadState: GroupColumnViewModel.LoadState,
    private val activity: ColumnTopicsActivity
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The handler is built anew on each recomposition and holds loadState as passed here, so a
        // newer load state reaches it only when this object is recreated.
        ColumnCardHeader(title = group.name, count = group.topicsCount.toInt(),
            isExpanded = checked, isNew = showCheck,
            hasRedDot = enabled, onClickExpanded = TopicCheckedChanged(checkedMap = checkedMap,
                topicId = topicId, readMap = readMap, loadState = loadState, activity = activity))
    }

}

/*
 * Handles a group header's expand toggle: stores the inverted flag under topicId, marks that id
 * read, and loads topics when the stored flag is true and loading has not reached NoMore.
 */
package com.ellerio.quan.activities

import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.viewmodel.GroupColumnViewModel

internal class TopicCheckedChanged(
    private val checkedMap: SnapshotStateMap<Long, Boolean>,
    private val topicId: Long,
    private val readMap: SnapshotStateMap<Long, Boolean>,
    private val loadState: GroupColumnViewModel.LoadState,
    private val activity: ColumnTopicsActivity
) : (Boolean) -> Unit {

    override fun invoke(newChecked: Boolean) {
        // The incoming value is inverted, so newChecked false stores true and may start a load.
        val checked = !newChecked
        checkedMap[topicId] = checked
        readMap[topicId] = true
        if (checked && loadState != GroupColumnViewModel.LoadState.NoMore) {
            activity.viewModel.loadTopics(topicId)
        }
    }

}

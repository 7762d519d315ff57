/*
 * Turns a row's checked change into two updates: the column id is added to or removed from the
 * activity's selectedIdList, and the row is replaced by a copy whose enable flag matches the new
 * state.
 */
package com.ellerio.quan.activities

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.ellerio.quan.activities.AddTopicToColumnActivity.ColumnCardInfoEntity

internal class ItemSelectionHandler(
    private val activity: AddTopicToColumnActivity,
    private val list: SnapshotStateList<ColumnCardInfoEntity>,
    private val index: Int
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (checked) {
            activity.selectedIdList.add(list[index].columnId)
        } else {
            activity.selectedIdList.remove(list[index].columnId)
        }
        list[index] = list[index].copy(enable = checked)
    }
}

/*
 * Callback that closes the dialog and selects a column. A non-null id is also marked expanded and
 * manual, so the list shows that column open; a null id only clears the selection.
 */
package com.ellerio.quan.activities

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

private class SelectColumnAction(
    private val showDialog: MutableState<Boolean>,
    private val selectedId: MutableState<Long?>,
    private val expandedMap: SnapshotStateMap<Long, Boolean>,
    private val manualMap: SnapshotStateMap<Long, Boolean>
) : (Long?) -> Unit {
    fun selectColumn(id: Long?) {
        showDialog.value = false
        selectedId.value = id
        if (id != null) {
            expandedMap[id] = true
            manualMap[id] = true
        }
    }

    override fun invoke(id: Long?) {
        selectColumn(id)
    }
}

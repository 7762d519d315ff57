/*
 * Callback that closes the dialog and clears the current column selection; the column id it
 * receives is ignored.
 */
package com.ellerio.quan.activities

import androidx.compose.runtime.MutableState

private class ClearSelectionAction(
    private val showDialog: MutableState<Boolean>,
    private val selectedId: MutableState<Long?>
) : (Long?) -> Unit {
    fun clearSelection(columnId: Long?) {
        showDialog.value = false
        selectedId.value = null
    }

    override fun invoke(columnId: Long?) {
        clearSelection(columnId)
    }
}

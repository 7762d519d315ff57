/*
 * Shows a single-choice dialog of three sort orders with the current one preselected, then applies
 * the picked order to the view model and dismisses.
 */
package com.ellerio.quan.activities

import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.State
import com.ellerio.quan.R
import app.viewmodel.GroupColumnViewModel

class SortOrderDialogAction(private val sortState: State<GroupColumnViewModel.SortType>, private val activity: ColumnTopicsActivity) : Function0<Unit> {
    override fun invoke() {
        // Maps the current type to its position in the list below: CreateTimeDesc is 1,
        // CreateTimeAsc is 2, and any other type falls back to 0.
        val checked = when (sortState.value) {
            GroupColumnViewModel.SortType.CreateTimeDesc -> 1
            GroupColumnViewModel.SortType.CreateTimeAsc -> 2
            else -> 0
        }
        AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.column_sort_order))
            .setSingleChoiceItems(
                arrayOf(
                    activity.getString(R.string.attach_time_desc),
                    activity.getString(R.string.create_time_desc),
                    activity.getString(R.string.create_time_asc)
                ), checked
            ) { dialog, which ->
                val type = when (which) {
                    // This is the inverse of the mapping above, so the option order must match the
                    // array. Index 0 maps to AttachTimeDesc.
                    1 -> GroupColumnViewModel.SortType.CreateTimeDesc
                    2 -> GroupColumnViewModel.SortType.CreateTimeAsc
                    else -> GroupColumnViewModel.SortType.AttachTimeDesc
                }
                activity.viewModel.setSortType(type)
                dialog?.dismiss()
            }
            .show()
    }
}

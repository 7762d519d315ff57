/*
 * Flips a column's selection through onToggle. If the column already has 100 or more topics and is
 * not collected, it only shows a limit toast; for example, a count of 100 with isCollected false
 * shows the toast.
 */
package com.ellerio.quan.activities

import android.content.Context
import com.ellerio.quan.R
import com.ellerio.quan.activities.AddTopicToColumnActivity.ColumnCardInfoEntity
import com.ellerio.quan.utils.ToastUtils2

internal class ToggleSelectionAction(
    private val columnItem: ColumnCardInfoEntity,
    private val context: Context,
    private val onToggle: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (columnItem.count >= 100L && !columnItem.isCollected) {
            ToastUtils2.postShort(context.getString(R.string.column_topics_limit))
        } else {
            onToggle.invoke(!columnItem.enable)
        }
    }
}

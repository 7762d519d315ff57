/*
 * Renders one row of the column list inside a lazy list: the activity's column card, a divider
 * inset 56 dp from the start, and possibly a spacer. A click on the card goes to an
 * ItemSelectionHandler bound to this row's index, which updates the same selection list this class
 * reads.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ellerio.quan.activities.AddTopicToColumnActivity.ColumnCardInfoEntity

class ColumnItemContent(
    private val items: List<Any>,
    private val activity: AddTopicToColumnActivity,
    private val selectionList: SnapshotStateList<ColumnCardInfoEntity>
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // The cast throws if the item at this index is not a ColumnCardInfoEntity.
        val columnItem = items[index] as ColumnCardInfoEntity
        activity.GroupColumnCard(
            entity = columnItem,
            onClick = ItemSelectionHandler(activity, selectionList, index)
        )
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 56.dp),
            color = Color(0x14000000),
            thickness = 0.5.dp
        )
        // LazyColumnBuilder passes the same list as both items and selectionList, so this adds 24
        // dp of space below the last row only.
        if (index == selectionList.size - 1) {
            Box(modifier = Modifier.size(24.dp))
        }
    }
}

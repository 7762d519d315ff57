/*
 * Fills the lazy list with one item per column entry. Each item is drawn by ColumnItemContent, and
 * that one snapshot list serves as both the items and the selection state.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.ellerio.quan.activities.AddTopicToColumnActivity.ColumnCardInfoEntity

internal class LazyColumnBuilder(
    private val list: SnapshotStateList<ColumnCardInfoEntity>,
    private val activity: AddTopicToColumnActivity
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val content = ColumnItemContent(list, activity, list)
        // With no key given, items are identified by their position.
        scope.items(
            count = list.size,
            key = null,
            contentType = ItemContentTypeProvider(list)
        ) { with(content) { Item(it) } }
    }
}

package com.ellerio.quan.activities

import android.util.LongSparseArray
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.viewmodel.GroupColumnViewModel
import com.ellerio.quan.database.model.ColumnTopicInfoPO
import com.ellerio.quan.database.model.GroupColumnPO
import oe.g_2
import org.joda.time.Instant

/**
 * 列表内容渲染（LazyColumn 主体包括分组头、顶部占位、分组正文项、底部占位等）。
 * 时框/状态等通过构造注入。
 */
internal class ColumnListContent(
    private val groupColumns: State<List<GroupColumnPO>>,
    private val loadStates: State<LongSparseArray<GroupColumnViewModel.LoadState>>,
    private val expandedMap: SnapshotStateMap<Long, Boolean>,
    private val manualMap: SnapshotStateMap<Long, Boolean>,
    private val excludeNew: Boolean,
    private val cutoff: Instant,
    private val activity: ColumnTopicsActivity,
    private val topics: State<List<ColumnTopicInfoPO>>,
    private val sortType: State<GroupColumnViewModel.SortType>,
    private val selectedId: MutableState<Long?>,
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun Content(scaffoldScope: g_2) {
        val listState = rememberLazyListState()

        LazyColumn(
            modifier = Modifier.padding(horizontal = 16.dp),
            state = listState
        ) {
            // With no selection every group is shown; otherwise only the selected one, which then
            // becomes index 0.
            val shown = groupColumns.value.filter { selectedId.value == null || it.id == selectedId.value }
            shown.forEachIndexed { index, group ->
                val groupId = group.id
                val loadState = loadStates.value.get(groupId, GroupColumnViewModel.LoadState.Idle)
                // A group with no stored flag counts as expanded, and below as manual, only when
                // it is first in the shown list.
                val expanded = expandedMap[groupId] ?: (index == 0)
                val manual = manualMap[groupId] ?: (index == 0)

                // Auto-expand needs a group created after cutoff, with topics, still collapsed and
                // not set by hand; excludeNew turns it off.
                val shouldAutoExpand = !excludeNew && group.createTime.isAfter(cutoff) && group.topicsCount > 0 && !expanded && !manual
                // Same rule keyed on the last attach time, but false whenever shouldAutoExpand is
                // true, so at most one flag is set.
                val shouldAutoExpandOldUpdated = !excludeNew && group.lastTopicAttachTime.isAfter(cutoff) && group.topicsCount > 0 && !expanded && !manual && !shouldAutoExpand

                // Runs on every rebuild of the list; the first shown group keeps requesting topics
                // until its state is NoMore.
                if (index == 0 && loadState != GroupColumnViewModel.LoadState.NoMore) activity.viewModel.loadTopics(columnId = groupId)

                stickyHeader(key = groupId) {
                    GroupHeaderItem(groupColumn = group, expanded = expanded, manual = manual, shouldAutoExpand = shouldAutoExpand, shouldAutoExpandOldUpdated = shouldAutoExpandOldUpdated, expandedMap = expandedMap, groupId = groupId, manualMap = manualMap, loadState = loadState, activity = activity).StickyHeaderContent(this)
                }

                // A collapsed group gets only a top spacer under its header.
                if (!expanded) {
                    item { TopSpacerItem.Content(this) }
                } else {
                    val groupTopics = topics.value.filter { it.columnId == groupId }
                    // Any sort type other than the three listed falls back to
                    // AttachTimeReverseComparator.
                    val groupSorted = when(sortType.value) {
                        GroupColumnViewModel.SortType.CreateTimeDesc -> groupTopics.sortedWith(CreateTimeDescComparator())
                        GroupColumnViewModel.SortType.CreateTimeAsc -> groupTopics.sortedWith(CreateTimeAscComparator())
                        GroupColumnViewModel.SortType.AttachTimeDesc -> groupTopics.sortedWith(AttachTimeDescComparator())
                        else -> groupTopics.sortedWith(AttachTimeReverseComparator())
                    }
                    // Each item gets its position in sorted order, but the unsorted groupTopics
                    // list.
                    groupSorted.forEachIndexed { i, t -> item { TopicItemContent(activity, t, cutoff, excludeNew, group, i, groupTopics).Content(this) } }

                    when (loadState) {
                        GroupColumnViewModel.LoadState.Loading -> item { DividerItem.Content(this) }
                        GroupColumnViewModel.LoadState.Error -> item { ActionItemContent(activity, groupId).Content(this) }
                        GroupColumnViewModel.LoadState.NoMore -> {
                            // The footer appears only once loading is finished and the group has
                            // no topics.
                            if (groupTopics.isEmpty()) item { FooterItemContent(activity).Content(this) }
                        }
                        else -> {}
                    }
                    item { BottomSpacerItem.Content(this) }
                }
            }
            // Added once after all groups, even when none are shown.
            item { FooterSpacerItem.Content(this) }
        }
    }
}

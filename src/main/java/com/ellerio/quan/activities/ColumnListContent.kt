/*
 * Builds the lazy list of column groups. Each group gets a sticky header, then either a top spacer
 * when collapsed, or its sorted topics, a load-state row and a bottom spacer when expanded; one
 * footer spacer ends the list. All data, maps and the cutoff instant come through the constructor,
 * and the headers receive the expanded and manual maps so they can change them. When a column is
 * selected, only that group is shown.
 */
package com.ellerio.quan.activities

import android.util.LongSparseArray
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.viewmodel.GroupColumnViewModel
import com.ellerio.quan.database.model.ColumnTopicInfoPO
import com.ellerio.quan.database.model.GroupColumnPO
import me.onebone.toolbar.CollapsingToolbarScaffoldScope
import org.joda.time.Instant

/**
 * 列表内容渲染（LazyColumn 主体包括分组头、顶部占位、分组正文项、底部占位等）。
 * 时框/状态等通过构造注入。
 */
internal class ColumnListContent(
    private val groupColumns: List<GroupColumnPO>,
    private val loadStates: LongSparseArray<GroupColumnViewModel.LoadState>,
    private val expandedMap: SnapshotStateMap<Long, Boolean>,
    private val manualMap: SnapshotStateMap<Long, Boolean>,
    private val excludeNew: Boolean,
    private val cutoff: Instant,
    private val activity: ColumnTopicsActivity,
    private val topics: List<ColumnTopicInfoPO>,
    private val sortType: GroupColumnViewModel.SortType,
    private val selectedId: Long?,
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun Content(scaffoldScope: CollapsingToolbarScaffoldScope) {
        val listState = rememberLazyListState()

        LazyColumn(
            modifier = Modifier.padding(horizontal = 16.dp),
            state = listState
        ) {
            // A null selectedId keeps every group; otherwise only the matching group is kept, and
            // index 0 is then that group.
            val shown = groupColumns.filter { selectedId == null || it.id == selectedId }
            shown.forEachIndexed { index, group ->
                val groupId = group.id
                // Groups with no entry in loadStates count as Idle.
                val loadState = loadStates.get(groupId, GroupColumnViewModel.LoadState.Idle)
                // With nothing stored, the first shown group starts expanded and manual, and every
                // other group starts collapsed and not manual.
                val expanded = expandedMap[groupId] ?: (index == 0)
                val manual = manualMap[groupId] ?: (index == 0)

                // Both flags need excludeNew off, at least one topic, and a group that is neither
                // expanded nor manual. The second flag covers groups whose last topic was attached
                // after cutoff, and it is false whenever the first flag is true.
                val shouldAutoExpand = !excludeNew && group.createTime.isAfter(cutoff) && group.topicsCount > 0 && !expanded && !manual
                val shouldAutoExpandOldUpdated = !excludeNew && group.lastTopicAttachTime.isAfter(cutoff) && group.topicsCount > 0 && !expanded && !manual && !shouldAutoExpand

                // This runs while the list is built, so it fires on every recomposition until the
                // first group reaches NoMore.
                if (index == 0 && loadState != GroupColumnViewModel.LoadState.NoMore) activity.viewModel.loadTopics(columnId = groupId)

                stickyHeader(key = groupId) {
                    GroupHeaderContent(group = group, checked = expanded, showCheck = shouldAutoExpand, enabled = shouldAutoExpandOldUpdated, checkedMap = expandedMap, topicId = groupId, readMap = manualMap, loadState = loadState, activity = activity).invoke(this)
                }

                if (!expanded) {
                    item { ColumnTopicsSingletons.topSpacer(this) }
                } else {
                    // The unsorted topics are still passed to each item and are tested for
                    // emptiness below.
                    val groupTopics = topics.filter { it.columnId == groupId }
                    // Any sort type not listed falls back to AttachTimeReverseComparator.
                    val groupSorted = when(sortType) {
                        GroupColumnViewModel.SortType.CreateTimeDesc -> groupTopics.sortedWith(CreateTimeDescComparator())
                        GroupColumnViewModel.SortType.CreateTimeAsc -> groupTopics.sortedWith(CreateTimeAscComparator())
                        GroupColumnViewModel.SortType.AttachTimeDesc -> groupTopics.sortedWith(AttachTimeDescComparator())
                        else -> groupTopics.sortedWith(AttachTimeReverseComparator())
                    }
                    groupSorted.forEachIndexed { i, t -> item { TopicItemContent(activity, t, cutoff, excludeNew, group, i, groupTopics).invoke(this) } }

                    when (loadState) {
                        GroupColumnViewModel.LoadState.Loading -> item { ColumnTopicsSingletons.loadingItem(this) }
                        GroupColumnViewModel.LoadState.Error -> item { ActionItemContent(activity, groupId).invoke(this) }
                        GroupColumnViewModel.LoadState.NoMore -> {
                            // The footer item appears only when loading has finished with no
                            // topics for this group.
                            if (groupTopics.isEmpty()) item { FooterItemContent(activity).invoke(this) }
                        }
                        else -> {}
                    }
                    item { ColumnTopicsSingletons.bottomSpacer(this) }
                }
            }
            item { ColumnTopicsSingletons.footerSpacer(this) }
        }
    }
}

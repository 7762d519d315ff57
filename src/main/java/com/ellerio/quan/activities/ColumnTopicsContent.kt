/*
 * Renders the column-topics screen as one composable: it collects the activity's view-model flows
 * into Compose state, builds the toolbar and topic list inside a collapsing scaffold, and layers a
 * fixed title bar and two bottom-sheet overlays on top of the Box. Overlay visibility lives in two
 * MutableState objects that are handed whole to ToolbarContent, so the toolbar and this function
 * can both open and close the sheets. For group managers or partners it also works out a
 * TipConditionBean from topics, column attach times, shared preferences and the summary title. The
 * back handler, the status-bar colour and the scrims all read the same two flags.
 */
package com.ellerio.quan.activities

import android.preference.PreferenceManager
import android.text.format.DateUtils
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ellerio.quan.R
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.GroupUtils
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState
import app.viewmodel.GroupColumnViewModel
import app.compose.ui.LongTitleAppToolbar
import com.ellerio.quan.database.model.GroupColumnSummaryPO
import kotlin.jvm.internal.Ref
import org.joda.time.Instant

@Composable
internal fun ColumnTopicsContent(activity: ColumnTopicsActivity) {
    Box(Modifier.fillMaxSize().background(Color.White)) {
        // 明确标识当前编辑模式
        val topicListEditorState = remember { mutableStateOf(false) }
        // Delegates to the state object so local writes reach the same MutableState that
        // ToolbarContent receives.
        var show_topic_list_editor by topicListEditorState
        val columnTitleEditorState = remember { mutableStateOf(false) }
        var show_column_title_editor by columnTitleEditorState
        // 当前选中的专栏 id，为空表示全部
        var target_column_id by remember { mutableStateOf<Long?>(null) }

        // The State object is kept as well as its value because ToolbarContent and ShareButton
        // take the State itself.
        val columnsState = activity.viewModel.observeColumns().collectAsState(emptyList())
        val columns by columnsState
        val topics by activity.viewModel.observeTopics().collectAsState(emptyList())
        val sortTypeState = activity.viewModel.observeSortType().collectAsState(
            initial = GroupColumnViewModel.SortType.AttachTimeDesc
        )
        val sortType by sortTypeState
        // Until the flow emits, a placeholder summary built from the group id is shown; later
        // values may be null, so reads use ?.
        val summary by activity.viewModel.observeSummary().collectAsState(
            initial = GroupColumnSummaryPO(activity.groupId, null, true)
        )
        val columnTitle = activity.columnTitle(summary)
        val loadingState by activity.viewModel.loadingState.collectAsState()
        val toolbarStateHolder = rememberCollapsingToolbarScaffoldState()
        val group = FullGroupManager.getFullGroup(activity.groupId)
        val isManagerOrPartner = GroupUtils.isManagerOrPartner(group, Session.userId)

        val listHeight = remember { mutableStateOf(0.dp) }
        // Both maps start with a 0L to false entry; the column-picker writes true under the chosen
        // column id, with 0L used when the id is null.
        val deletedTopicsMap = remember { mutableStateMapOf(0L to false) }
        val columnFlagMap = remember { mutableStateMapOf(0L to false) }
        val systemUiState = rememberSystemUiController()
        // A null old offset is replaced with Instant.now() when it is passed to the list.
        val oldScrollOffset by activity.instantFlow.collectAsState(null)
        val newScrollOffset by activity.booleanFlow.collectAsState(true)

        // ************** 新手引导悬浮条相关条件 (开始) ******************

        var tipCondition: TipConditionBean? = null
        // Only managers or partners get a non-null tipCondition; for everyone else the toolbar
        // receives a Ref holding null.
        if (GroupUtils.isManagerOrPartner(FullGroupManager.getFullGroup(activity.groupId), Session.userId)) {
            val currentColumn = columns.firstOrNull()
            // Among the first column's topics, only the first 20 are checked for a non-blank
            // title; currentColumn is only null when columns is empty, and then showFillTipEnabled
            // is false anyway.
            val titledTopicsCount = topics.filter { currentColumn != null && it.columnId == currentColumn.id }
                .take(20).count { !it.title.isNullOrBlank() }
            val showFillTipEnabled = topics.isNotEmpty() && columns.isNotEmpty() && titledTopicsCount == 0

            // Takes the latest lastTopicAttachTime across all columns, or stays 0 when there are
            // no columns.
            var lastEditColumnTime = 0L
            for (column in columns) {
                lastEditColumnTime = Math.max(lastEditColumnTime, column.lastTopicAttachTime.millis)
            }
            val noUpdateTime = System.currentTimeMillis() - lastEditColumnTime
            // Example: 10 days idle gives 864,000,000 ms, and 864,000,000 / 1000 / 24 / 60 / 60 =
            // 10. Exactly seven days is not strictly greater, so it gives 0.
            val daysNotUpdated = if (noUpdateTime > DateUtils.DAY_IN_MILLIS * 7) {  // 时长一周以上才计算未更新天数
                (noUpdateTime / 1000 / 24 / 60 / 60).toInt()
            } else 0
            // The 365-day cap also rules out the no-columns case, where measuring from epoch 0
            // gives far more than a year.
            val autoShownTips = if (daysNotUpdated >= 7 && daysNotUpdated <= 365) {
                val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
                val todayTimeInMillis = prefs.getLong("today_show_add_topic", 0)
                // Auto-show is allowed when the stored time was never set (0) or falls on a day
                // other than today.
                todayTimeInMillis == 0L || !DateUtils.isToday(todayTimeInMillis)
            } else false

            val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
            // Defaults to true when the key has never been written.
            val autoShowColumnIdentify = prefs.getBoolean("show_new_function", true)
            // True when the summary is null or its title is null or empty.
            val lackColumnIdentify = summary?.title.isNullOrEmpty()
            tipCondition = TipConditionBean(
                showFillTipEnabled,
                autoShownTips,
                daysNotUpdated,
                lackColumnIdentify,
                autoShowColumnIdentify
            )
        }

        // ************** 新手引导悬浮条相关条件 (结束) ******************

        // 根据浮层是否显示更新系统栏
        SideEffect {
            // Runs after every successful recomposition; the dimmed colour matches the 0x99000000
            // scrim of whichever overlay is open.
            systemUiState.setStatusBarColor(
                if (show_topic_list_editor || show_column_title_editor) Color(0x99000000) else Color.White
            )
        }

        // 返回时先关闭浮层
        BackHandler {
            // The topic-list sheet is checked first, so if both flags were set one back press
            // closes only that sheet.
            when {
                show_topic_list_editor -> show_topic_list_editor = false
                show_column_title_editor -> show_column_title_editor = false
                else -> activity.finish()
            }
        }

        // ===== 页面主内容 =====
        Column {
            // Falls back to the "all column" string when no column is selected or the selected id
            // is no longer in the list.
            val initialColumn = columns.find { it.id == target_column_id }
            val initialColumnTitle = initialColumn?.name
                ?: activity.getString(R.string.all_column)

            // Toolbar 高度 44dp
            Spacer(Modifier.size(44.dp))

            // 可折叠 Toolbar，滚动时收起
            CollapsingToolbarScaffold(
                Modifier.fillMaxSize(),
                toolbarStateHolder,
                ScrollStrategy.ExitUntilCollapsed,
                toolbar = {
                    val tipConditionRef = Ref.ObjectRef<TipConditionBean>().apply { element = tipCondition }
                    ToolbarContent(
                        listHeight, toolbarStateHolder.toolbarState,
                        columnTitle, initialColumnTitle, columnsState, isManagerOrPartner,
                        sortTypeState, tipConditionRef, columnTitleEditorState, topicListEditorState, activity
                    ).invoke(this)
                }
            ) {
                // Receives the current selection and both flag maps, so picking a column in the
                // sheet below changes what this list is given.
                ColumnListContent(
                    columns, loadingState, deletedTopicsMap, columnFlagMap,
                    newScrollOffset, oldScrollOffset ?: Instant.now(), activity, topics,
                    sortType, target_column_id
                ).Content(this)
            }
        }
        // Declared after the Column inside the Box, so it is drawn over the 44dp spacer. The title
        // shows only when the scaffold's progress is exactly 0f, which in this library means fully
        // collapsed; at any other progress it is an empty string.
        LongTitleAppToolbar(
            title = if (toolbarStateHolder.toolbarState.progress == 0f) columnTitle else "",
            backgroundColor = Color.White,
            onNavigationClick = { activity.finish() },
            content = {
                ShareButton(columnsState, activity)()
            }
        )

        // ===== 页面浮层内容 =====
        if (show_topic_list_editor) {
            // 半透明遮罩，点击空白处关闭
            Column(Modifier.background(Color(0x99000000))) {
                // weight(1f) makes this empty area fill everything above the 450dp sheet. Clicking
                // it closes the sheet, and indication = null turns off the press ripple.
                Box(
                    Modifier.fillMaxWidth().weight(1f).clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { show_topic_list_editor = false }
                )
                Column(
                    Modifier.fillMaxWidth().height(450.dp)
                        .background(Color.White, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                        .padding(top = 8.dp)
                        .verticalScroll(rememberScrollState())
                ) {
                    // Passes a null id and is marked selected when no column is targeted; choosing
                    // it clears the selection.
                    ColumnListItem(stringResource(R.string.all_column), null, columns.size, target_column_id == null) {
                        show_topic_list_editor = false
                        target_column_id = null
                    }
                    Divider(
                        Modifier.padding(horizontal = 20.dp),
                        color = Color.Black.copy(alpha = 0.08f),
                        thickness = Dp.Hairline
                    )
                    // map is used only to emit a row and a divider for each column.
                    columns.map { column ->
                        ColumnListItem(
                            column.name,
                            column.id,
                            column.topicsCount.toInt(),
                            target_column_id == column.id
                        ) { columnId ->
                            show_topic_list_editor = false
                            target_column_id = columnId
                            // The callback id is nullable, so a null id is stored under key 0L,
                            // the same key as the seeded entries.
                            deletedTopicsMap[columnId ?: 0L] = true
                            columnFlagMap[columnId ?: 0L] = true
                        }
                        Divider(
                            Modifier.padding(horizontal = 20.dp),
                            color = Color.Black.copy(alpha = 0.08f),
                            thickness = Dp.Hairline
                        )
                    }
                    Spacer(Modifier.size(24.dp))
                }
            }
        }
        if (show_column_title_editor) {
            // 半透明遮罩，点击空白处关闭
            Column(Modifier.background(Color(0x99000000))) {
                Box(
                    Modifier.fillMaxWidth().weight(1f).clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { show_column_title_editor = false }
                )
                // The composed imePadding moves the 223dp sheet up above the on-screen keyboard
                // while the title is being edited.
                Column(
                    Modifier.composed { imePadding() }.fillMaxWidth().height(223.dp)
                        .background(Color.White, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                ) {
                    // The editor starts empty when there is no summary or it has no title.
                    val title = summary?.title ?: ""
                    EditorCard(title) { newTitle ->
                        show_column_title_editor = false
                        // The sheet flag is cleared before the title update is requested, so the
                        // overlay closes on the next recomposition.
                        activity.updateColumnTitle(newTitle)
                    }
                }
            }
        }
    }
}

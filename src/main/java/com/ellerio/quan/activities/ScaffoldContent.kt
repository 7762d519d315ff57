/*
 * Shows the sheet for adding a topic to columns. It reads the group's columns and the topic's
 * attached columns from the activity's viewModel, then picks one of three routes: "empty",
 * "columns" or "intro". Selection is shared with the activity through selectedIdList, which is
 * refilled whenever either list changes. On confirm, the chosen ids are attached, the topic is
 * fetched again and posted on EventBus as a TopicEvent. The activity then shows the one-time intro
 * or finishes.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ellerio.quan.R
import com.ellerio.quan.data.Topic
import com.ellerio.quan.network.apireq.request.GetTopicInfoRequest
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine
import org.greenrobot.eventbus.EventBus
import api.events.TopicEvent

/**
 * Holds only the activity; all state lives in the activity or in remembered composition state.
 */
class ScaffoldContent(private val activity: AddTopicToColumnActivity) {
    @Composable
    fun Content(paddingValues: PaddingValues) {
        // Remembered so the clickable Box keeps one interaction source across recompositions; with
        // indication null, a tap shows no ripple.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 路由
            val navController = rememberNavController()
            // Until the flow emits, columns.value is the empty initial list, so the route
            // expression below picks "empty".
            val columns = activity.viewModel.groupColumns().collectAsState(initial = listOf())
            val topicColumns = activity.viewModel.topicAttachColumns().collectAsState(initial = listOf())
            // 引导提示
            val isSelectedIntroOn = remember { mutableStateOf(false) }

            // 初始化选择
            // selectedIdList is cleared and refilled only when the columns or the latest attached
            // columns change. A column counts as selected when any attached entry shares its id.
            val mappedColumns = remember(columns.value, topicColumns.value) {
                // Cleared first so ids from an earlier emission do not stay selected; this runs
                // only when a remember key changes.
                activity.selectedIdList.clear()
                columns.value.map {
                    // Example: columns with ids 1 and 3 and one attached entry with columnId 3
                    // give column 3 selected and editable, and selectedIdList becomes [3].
                    val isSelected = topicColumns.value.find { topic ->
                        topic.columnId == it.id
                    } != null
                    if (isSelected) activity.selectedIdList.add(it.id)
                    AddTopicToColumnActivity.ColumnCardInfoEntity(
                        topicCoverUrl = it.coverUrl,
                        topicName = it.name,
                        topicCount = it.topicsCount,
                        columnId = it.id,
                        isEditable = isSelected,
                        isSelected = isSelected
                    )
                }
            }

            // 栏目列表状态
            val groupColumns = remember(mappedColumns) {
                mutableStateListOf<AddTopicToColumnActivity.ColumnCardInfoEntity>().apply {
                    // Remembered, so this list is rebuilt from mappedColumns only when the
                    // mapped data changes.
                    addAll(mappedColumns)
                }
            }
            // Weight 1f makes this transparent Box fill the space left above the routes, so a tap
            // outside the cards finishes the activity.
            Box(modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clickable(
                    indication = null,
                    interactionSource = interactionSource
                ) {
                    activity.finish()
                })
            // The intro flag is checked before emptiness, so once it is set the intro route wins
            // even when columns exist.
            NavHost(navController = navController, startDestination = if (isSelectedIntroOn.value) {
                "intro"
            } else if (columns.value.isEmpty()) {
                "empty"
            } else {
                "columns"
            }) {
                composable("empty") { EmptyRouteContent(activity, it) }
                composable("columns") {
                    // A null ids list means the user left without confirming, so the activity
                    // finishes and nothing is attached.
                    activity.GroupColumnCards(groupColumns) { ids ->
                        if (ids == null) {
                            activity.finish()
                            return@GroupColumnCards
                        }
                        // The completion callback launches on lifecycleScope, so the follow-up
                        // work is tied to the activity's lifecycle.
                        activity.viewModel.attachTopicToColumns(ids) {
                            activity.lifecycleScope.launch {
                                // The toast appears only when at least one column was chosen, but
                                // an empty list still goes through the attach call.
                                if (ids.isNotEmpty()) {
                                    ToastUtils.show(activity.getString(R.string.column_msg_1))
                                }
                                // 重新获取话题并通知更新
                                val topic = suspendCoroutine<Topic?> {
                                    val result = TopicResultCallback(it)
                                    val request = GetTopicInfoRequest.GetTopicInfoBuilder(
                                        activity.topicId, result
                                    ).build()
                                    RequestTagHandler.instance.sendRequest(activity, request)
                                }
                                // A null result skips the event, so listeners keep their old
                                // topic.
                                if (topic != null) {
                                    EventBus.getDefault().post(TopicEvent(topic))
                                }
                                // 判断是否展示提示
                                if (!activity.isIntroTagShown()) {
                                    // Setting this flag recomposes the NavHost with "intro" as its
                                    // start route instead of finishing.
                                    isSelectedIntroOn.value = true
                                    // Saves the shown flag, so later confirmations take the finish
                                    // branch.
                                    ToastUtils.dataStore(activity).edit { preferences ->
                                        activity.saveIntroTagShown(preferences)
                                    }
                                } else {
                                    withContext(Dispatchers.Main) {
                                        activity.finish()
                                    }
                                }
                            }
                        }
                    }
                }
                composable("intro") {
                    activity.IntroEditTitleCard(onFinish = { isEdit ->
                        if (isEdit) {
                            // Opens SpecialColumnActivity for the activity's groupId before
                            // finishing; both branches end the activity.
                            SpecialColumnActivity.launch(activity, activity.groupId)
                            activity.finish()
                        } else {
                            activity.finish()
                        }
                    })
                }
            }
        }
    }
}

/*
 * Builds a group's feature strip from GroupViewModel state. Up to five entries can appear: column,
 * check-in, task, clock and lottery. addFeatureZone works out which of them apply and renders
 * either one full-width entry or a row of compact entries. Each make* function turns flows and
 * LiveData into a FeatureEntity that holds the title, icon, badge, texts and click handlers, or
 * returns null when its data is absent. The add* wrappers hand that entity to SingleFeatureEntry,
 * while the row hands it to MultipleFeatureEntry after swapping in a row icon. Every value is read
 * through collectAsState or observeAsState, so each emission recomposes the strip.
 */
package app.compose.group

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.checkin3.GroupType
import viewmodel.GroupViewModel
import com.tencent.mmkv.MMKV
import com.ellerio.quan.R
import com.ellerio.quan.activities.CheckinTopicsActivity
import com.ellerio.quan.activities.ClockWriteActivity
import com.ellerio.quan.activities.ColumnTopicsActivity
import com.ellerio.quan.activities.GroupCheckinsActivity2
import com.ellerio.quan.activities.RequestJoinCheckinsActivity
import com.ellerio.quan.activities.TBSX5BrowserActivity
import com.ellerio.quan.activities.TasksActivity
import com.ellerio.quan.activities.TopicActivity
import com.ellerio.quan.activities.TopicEditorActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.database.model.GroupColumnSummaryPO
import com.ellerio.quan.utils.ActivityUtils
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.LinkUrls
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Instant
import kotlin.math.max

/**
 * Picks a layout from the number of applicable features: zero draws nothing, one goes to a
 * single-entry wrapper, and two or more build a row.
 */
@Composable
fun addFeatureZone(
    viewModel: GroupViewModel = viewModel(),
    group: Group
) {
    // columnCountFlow starts at 0, so the column entry stays hidden until the flow first emits a
    // positive count.
    val hasColumn = viewModel.columnCountFlow.collectAsState(initial = 0).value > 0
    // A LiveData with no value yet is treated as no check-ins, so nothing renders before loading
    // finishes.
    val checkins = viewModel.checkinsLiveData.observeAsState().value ?: emptyList()
    val hasCheckin = checkins.isNotEmpty()

    val taskTopics = viewModel.taskTopics.observeAsState().value ?: emptyList()
    val hasTaskTopic = taskTopics.isNotEmpty()

    val lotteryDrawTopic = viewModel.lotteryLiveData.observeAsState().value

    // The clock needs both the per-group preference and ownership, so non-owners never get it even
    // when the preference is set.
    val hasClock = AppPrefs.getInstance().isShowWriteClock(group.id.toLong())
            && GroupUtils.isOwner(group, Session.userId)

    // The lottery applies only to PAY groups. Owners see it without a topic, so they can start
    // one, while other members need an existing lottery topic.
    val hasLotteryDraw = (group.type == GroupType.PAY)
            && (GroupUtils.isOwner(group, Session.userId) || lotteryDrawTopic != null)

    // Example: a column and a check-in apply, the count is 2, and the else branch builds a
    // two-item weighted row.
    var count = 0
    if (hasColumn) {
        count++
    }
    if (hasCheckin) {
        count++
    }
    if (hasTaskTopic) {
        count++
    }
    if (hasClock) {
        count++
    }
    if (hasLotteryDraw) {
        count++
    }

    when (count) {
        0 -> {}
        // With a count of 1 exactly one flag is true, so the else-if order only fixes which
        // wrapper is tried, not which one wins.
        1 -> {
            if (hasColumn) {
                addSingleColumnFeature(viewModel, group)
            } else if (hasCheckin) {
                addSingleCheckinFeature(viewModel, group)
            } else if (hasTaskTopic) {
                addSingleTaskTopicFeature(viewModel, group)
            } else if (hasClock) {
                addSingleClockFeature(viewModel, group)
            } else if (hasLotteryDraw) {
                addSingleLotteryDraw(viewModel, group)
            }
        }
        else -> {
            // Two weighted items always fit the width. Three or more fixed-width items can exceed
            // the screen, so only that case scrolls horizontally.
            val rowModifier = when (count) {
                2 -> Modifier
                    .background(Color.White)
                    .padding(bottom = 8.dp, top = 8.dp)
                else -> Modifier
                    .background(Color.White)
                    .horizontalScroll(rememberScrollState())
                    .padding(bottom = 8.dp, top = 8.dp)
            }

            Row(
                modifier = rowModifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) splits the row equally between two entries. Otherwise each entry is
                // 129dp wide. Example: three entries take 3×129 + 8 + 3×8 + 16 = 435dp, which
                // scrolls on narrow screens.
                val itemModifier = when(count) {
                    2 -> Modifier.weight(1f)
                    else -> Modifier.width(129.dp)
                }

                // This leading spacer plus the spacer before each item leaves 16dp before the
                // first entry.
                Box(modifier = Modifier.requiredSize(width = 8.dp, height = 8.dp))

                // The row order (lottery, clock, column, check-in, task) differs from the order
                // the single-entry branch checks.
                if (hasLotteryDraw) {
                    Box(modifier = Modifier.requiredSize(width = 8.dp, height = 8.dp))
                    Box(modifier = itemModifier, contentAlignment = Alignment.TopStart) {
                        // Passing false selects the owner's second hint string, the one meant for
                        // the row layout.
                        val entry = makeLotteryDraw(viewModel, group, false)
                        // The row swaps the icon the builder set for a row-specific drawable after
                        // the entity is created.
                        entry?.icon = painterResource(id = R.drawable.icon_feature_lottery_item)
                        entry?.let { MultipleFeatureEntry(entity = it) }
                    }
                }

                if (hasClock) {
                    Box(modifier = Modifier.requiredSize(width = 8.dp, height = 8.dp))
                    Box(modifier = itemModifier, contentAlignment = Alignment.TopStart) {
                        val entry = makeClockEntity(viewModel, group, false)
                        entry?.icon = painterResource(id = R.drawable.icon_feature_clock_item)
                        entry?.let { MultipleFeatureEntry(entity = it) }
                    }
                }

                if (hasColumn) {
                    Box(modifier = Modifier.requiredSize(width = 8.dp, height = 8.dp))
                    Box(modifier = itemModifier, contentAlignment = Alignment.TopStart) {
                        // This can return null even when hasColumn is true, for example when the
                        // summary reports no columns. The weighted or fixed-width box then stays
                        // empty.
                        val entry = makeColumnEntity(viewModel, group)
                        // Only the column entry allows a three-line title in the row.
                        entry?.titleMaxLines = 3
                        entry?.icon = painterResource(id = R.drawable.icon_feature_column_item)
                        entry?.let { MultipleFeatureEntry(entity = it) }
                    }
                }

                if (hasCheckin) {
                    Box(modifier = Modifier.requiredSize(width = 8.dp, height = 8.dp))
                    Box(modifier = itemModifier, contentAlignment = Alignment.TopStart) {
                        val entry = makeCheckinEntity(viewModel, group)
                        entry?.icon = painterResource(id = R.drawable.icon_feature_checkin_group)
                        entry?.let { MultipleFeatureEntry(entity = it) }
                    }
                }

                if (hasTaskTopic) {
                    Box(modifier = Modifier.requiredSize(width = 8.dp, height = 8.dp))
                    Box(modifier = itemModifier, contentAlignment = Alignment.TopStart) {
                        val entry = makeTaskEntity(viewModel, group)
                        entry?.icon = painterResource(id = R.drawable.icon_feature_task_item)
                        entry?.let { MultipleFeatureEntry(entity = it) }
                    }
                }

                // The trailing 16dp spacer keeps the last entry off the edge once the row is
                // scrolled to its end.
                Box(modifier = Modifier.requiredSize(width = 16.dp, height = 16.dp))
            }
        }
    }
}

/**
 * Each single wrapper draws nothing when its builder returns null, so a count of 1 can still leave
 * the zone empty.
 */
@Composable
private fun addSingleColumnFeature(viewModel: GroupViewModel, group: Group) {
    val entry = makeColumnEntity(viewModel, group)
    entry?.let { SingleFeatureEntry(entity = it) }
}

@Composable
private fun addSingleCheckinFeature(viewModel: GroupViewModel, group: Group) {
    val entry = makeCheckinEntity(viewModel, group)
    entry?.let { SingleFeatureEntry(entity = it) }
}

@Composable
private fun addSingleLotteryDraw(viewModel: GroupViewModel, group: Group){
    // Passing true selects the owner's first hint string, the single-entry variant.
    val entry = makeLotteryDraw(viewModel, group, true)
    entry?.let { SingleFeatureEntry(entity = it) }
}

@Composable
private fun addSingleTaskTopicFeature(viewModel: GroupViewModel, group: Group) {
    val entry = makeTaskEntity(viewModel, group)
    entry?.let { SingleFeatureEntry(entity = it) }
}

@Composable
private fun addSingleClockFeature(viewModel: GroupViewModel, group: Group) {
    // Passing true selects the first clock subtitle, shown when stats are missing or disabled.
    val entry = makeClockEntity(viewModel, group, true)
    entry?.let { SingleFeatureEntry(entity = it) }
}

/**
 * A non-empty title from the summary always wins. Without one, managers or partners get the
 * interactive name, but only when a summary exists. Everyone else, and any null summary, gets the
 * default column label.
 */
@Composable
fun getColumnSummaryTitle(groupId: Long, columnSummary: GroupColumnSummaryPO?): String {
    val columnTitle: String
    // The group is looked up by id each composition and used only for the manager-or-partner
    // check.
    val group = FullGroupManager.getFullGroup(groupId)
    val manager = GroupUtils.isManagerOrPartner(group, Session.userId)
    columnTitle = if (columnSummary?.title?.isNotEmpty() == true) {
        columnSummary.title!!
    } else if (columnSummary != null && manager) {
        stringResource(id = R.string.group_components_group_interactive_name)
    } else {
        stringResource(id = R.string.group_components_group_column)
    }
    return columnTitle
}

/**
 * Returns null only once the summary has loaded with hasColumns false. A null summary, which is
 * the initial value, still builds the entry.
 */
@Composable
private fun makeColumnEntity(viewModel: GroupViewModel, group: Group): FeatureEntity? {
    // remember(viewModel) keeps one flow instance across recompositions, so collectAsState does
    // not resubscribe to a new flow each time.
    val columnSummary = remember(viewModel) { viewModel.observeColumnSummary() }.collectAsState(initial = null).value

    if (columnSummary?.hasColumns == false) {
        // 圈子没有专栏
        return null;
    }

    val columnCount = viewModel.columnCountFlow.collectAsState(initial = 0).value

    // This flag lives only in this composition. A tap sets it so the badge disappears at once,
    // before any persisted time flows back.
    val openToggle = remember {
        mutableStateOf(false)
    }
    // now is captured once, so every same-day and window comparison below uses the same instant.
    val now = Instant.now()
    val columns = viewModel.columnsFlow.collectAsState(initial = emptyList()).value
    val topicsCount = viewModel.topicsCountFlow.collectAsState(initial = 0).value
    val lastShowTime = viewModel.lastShowFlow.collectAsState(initial = null).value
    // Click and visit times start at epoch 0, which is never today and never within 7 days.
    // lastShowTime starts null, so isTocPoint is false until it loads.
    val lastClickTime = viewModel.lastClickFlow.collectAsState(initial = Instant.ofEpochMilli(0L)).value
    val lastVisitTime = viewModel.lastVisitFlow.collectAsState(initial = Instant.ofEpochMilli(0L)).value
    val checkColumns = viewModel.checkColumnsFlow.collectAsState(initial = emptyList()).value
    val nowTime = now.toDateTime()
    // These are the columns open as of nowTime. They are compared below against the columns
    // recorded at the last check.
    val curOpenColumns = viewModel.observeCheckColumnsBefore(nowTime).collectAsState(initial = emptyList()).value

    // 是否有 2022-07-28 之前创建的专栏
    val hasColumn = columns.any { it ->
        (it.createTime.isBefore(DateTime(2022, 7, 28, 0, 0)))
    }

    // Truncates both instants to the start of their day in the default zone. A null time is never
    // the same day.
    val isSameDay = { time: Instant? ->
        var isSameDay = false
        if (time != null) {
            val timeDayDate = time.toDateTime().withTimeAtStartOfDay()
            val nowDayDate = now.toDateTime().withTimeAtStartOfDay()
            isSameDay = timeDayDate.isEqual(nowDayDate)
        }
        isSameDay
    }

    val isTodayToc = isSameDay(lastShowTime)
    val isTodayClick = isSameDay(lastClickTime)
    val isTodayVisit = isSameDay(lastVisitTime)
    val isToday = isTodayToc || isTodayClick || isTodayVisit // 今天toc或点击或访问其中之一

    // A missing join time falls back to epoch 0, which makes isThirdDays false.
    val groupJoiningTime = SimpleGroupListManager.getInstance().get(viewModel.groupId)?.userSpecific?.joinTime?.let { Instant.ofEpochMilli(it) } ?: Instant.ofEpochMilli(0L)
    val thirdDaysAgo = now.minus(Duration.standardDays(30))
    // Example: joining 10 days ago puts now minus 30 days before the join time, so this is true.
    // Joining 40 days ago makes it false.
    val isThirdDays = thirdDaysAgo.isBefore(groupJoiningTime) // 加入时间<30天
    // This is true when the last click falls within the past 7 days.
    val isWeekClick = now.minus(Duration.standardDays(7)).isBefore(lastClickTime)
    val isTocPoint = lastShowTime != null

    var checkColumnCounts: Long = 0

    // With no recorded check the total stays 0, so the Count branch cannot fire.
    checkColumns.let {
        if (checkColumns.isNotEmpty()) {
            // 上次选择了检查的专栏
            val existCheckColumns = curOpenColumns.filter { column -> checkColumns.any { checkColumn -> column.columnId == checkColumn.columnId } } // 已查专栏
            // Each column present in both lists adds its growth, floored at 0, and each new column
            // adds all its topics. Example: A now has 12 topics and had 9, adding 3. B now has 4
            // and had 6, adding 0. New column C adds 5. The total is 8.
            for (existCheckColumn in existCheckColumns) {
                val checkedColumn = checkColumns.firstOrNull { column -> column.columnId == existCheckColumn.columnId }
                checkColumnCounts += max(existCheckColumn.topicCount - (checkedColumn?.topicCount ?: 0L), 0L)
            }
            val newColumns = curOpenColumns.filter { column -> checkColumns.none { checkColumn -> column.columnId == checkColumn.columnId } } // 新建的专栏

            for (newColumn in newColumns) {
                checkColumnCounts += newColumn.topicCount
            }
        }
    }

    // The badge text is capped: 150 shows as "99+", and 42 shows as "42".
    val checkCountsTitle = if (checkColumnCounts > 99) {
        "99+"
    } else {
        checkColumnCounts.toString()
    }

    // The first matching branch wins. A tap in this composition or any show, click or visit today
    // hides the badge. Recommend needs no older column, no recorded show time, and nonzero topic
    // and column counts. Newbie means joined under 30 days ago with no click in the last 7 days.
    // Count means new topics since the last check.
    val (columnCountTitle, feedType) = when {
        openToggle.value -> {
            Pair(null, FeedType.None)
        }
        isToday -> {
            Pair(null, FeedType.None)
        }
        !hasColumn && !isTocPoint && topicsCount > 0 && columnCount > 0 -> {
            Pair(stringResource(id = R.string.group_recycler_cell_group_column_item_title_recommend), FeedType.Recommend)
        }
        isThirdDays && !isWeekClick -> {
            Pair(stringResource(id = R.string.group_adapter_helper_group_feature_desc_newbie), FeedType.Newbie)
        }
        checkColumnCounts > 0 -> {
            Pair(stringResource(id = R.string.group_recycler_cell_group_column_item_title, checkCountsTitle), FeedType.Count)
        }
        else -> {
            Pair(null, FeedType.None)
        }
    }
    // The context is read here during composition because the click lambda cannot read composition
    // locals.
    val context = LocalContext.current
    val title = getColumnSummaryTitle(groupId = group.id.toLong(), columnSummary = columnSummary)
    // On tap the toggle is set first, then the time matching the badge is saved: Recommend saves
    // the show time, Newbie the check time and Count the click time. Show and click times feed
    // isToday on later compositions, and None saves nothing.
    return FeatureEntity(
        title = title,
        icon = painterResource(id = R.drawable.icon_group_feature_column),
        badge = columnCountTitle,
        onItemClick = {
            openToggle.value = true
            when (feedType) {
                FeedType.Recommend -> {
                    viewModel.saveLastShowTime(Instant.now())
                }
                FeedType.Newbie -> {
                    viewModel.saveLastCheckTime(Instant.now())
                }
                FeedType.Count -> {
                    viewModel.saveLastClickTime(Instant.now())
                }
                else -> {}
            }
            ColumnTopicsActivity.launch(context, group.id.toLong())
        }
    )
}

/**
 * Always returns an entity. Owners with no running lottery get a hint and a button, and owners
 * with one running see its joined count. Other members see a join prompt with a badge, their
 * joined count, or an ended message.
 */
@Composable
private fun makeLotteryDraw(viewModel: GroupViewModel, group: Group, openClick: Boolean): FeatureEntity? {
    val context = LocalContext.current

    val topic = viewModel.lotteryLiveData.observeAsState().value

    var badge: String? = null
    var description: String? = null
    var btnTitle: String? = null
    var hint: String? = null
    val isOwner = GroupUtils.isOwner(group, Session.userId)

    if (isOwner) {
        // A missing end time counts as 0, which is in the past, so an owner then gets the create
        // hint and button.
        val expire = (topic?.endTime?.time() ?: 0L) < System.currentTimeMillis()
        if (topic == null || expire) {
            hint = if (openClick) stringResource(id = R.string.recycler_cell_group_lottery_owner_item)
            else stringResource(id = R.string.recycler_cell_group_lottery_owner_item2)
            btnTitle = stringResource(id = R.string.recycler_cell_group_lottery_item_pay_desc2)
        } else {
            description = stringResource(id = R.string.recycler_cell_group_lottery_item_pay_desc3, topic.joinedCount)
        }
    } else {
        // This is true only when the topic's end time is still in the future.
        val isExpire = ((topic?.endTime?.time() ?: 0L) > System.currentTimeMillis())
        if (isExpire) {
            // 是否已加入抽奖
            val isJoined = topic?.userSpecific?.isJoined == true
            if (isJoined) {
                // topic is non-null here because a future end time was read from it above.
                description = stringResource(id = R.string.recycler_cell_group_lottery_item_pay_desc3, topic?.joinedCount ?: 0)
            } else {
                btnTitle = stringResource(id = R.string.recycler_cell_group_lottery_item_pay_desc)
                hint = stringResource(id = R.string.recycler_cell_group_lottery_item_pay_desc3, topic?.joinedCount ?: 0)
                badge = stringResource(id = R.string.recycler_cell_group_lottery_item_badge1)
            }
        } else {
            // 已结束或暂无抽奖
            description = stringResource(id = R.string.recycler_cell_group_lottery_item_pay_desc4)
        }
    }
    // The button and the item both open the same lottery page for this group.
    return FeatureEntity(
        title = stringResource(id = R.string.recycler_cell_group_lottery_item_pay_title),
        icon = painterResource(id = R.drawable.icon_group_lottery_channel_item),
        badge = badge,
        description = description,
        subtitle = hint,
        onBtnClick = {
            TBSX5BrowserActivity.start(context, LinkUrls.lotteryUrl(group.id.toLong()))
        },
        btnTitle = btnTitle,
        onItemClick = {
            TBSX5BrowserActivity.start(context, LinkUrls.lotteryUrl(group.id.toLong()))
        }
    )
}

/**
 * Returns null for a missing or empty list. One check-in gets its own title and a join or write
 * button. Several get a generic title, a count and no button text, and a tap opens the list.
 */
@Composable
private fun makeCheckinEntity(viewModel: GroupViewModel, group: Group): FeatureEntity? {
    val checkins = viewModel.checkinsLiveData.observeAsState()
    // `?.isEmpty() != false` is true both when the value is null and when the list is empty.
    if (checkins.value?.isEmpty() != false) {
        return null
    }
    // first is safe here because the list was just checked to be non-empty.
    val first = checkins.value!!.first()
    val unique = checkins.value!!.size == 1
    // A single check-in uses its own title. Several share the generic check-in label from
    // resources.
    val title = if (unique) first.title else stringResource(id = R.string.group_components_group_checkin)
    val btnTitle = if (unique) {
        // A joined user gets the first button label and everyone else the second. With several
        // check-ins there is no button text.
        if (first.isJoined) stringResource(id = R.string.recycler_cell_group_column_item_checkin_desc1) else stringResource(id = R.string.recycler_cell_group_column_item_checkin_desc2)
    } else null
    // The count label is hard-coded rather than taken from resources.
    val checkinCount = if (!unique) {
        "${checkins.value!!.size} 个进行中"
    } else null
    val context = LocalContext.current
    return FeatureEntity(
        title = title,
        icon = painterResource(id = R.drawable.icon_group_checkin_item),
        description =checkinCount,
        btnTitle = btnTitle,
        onBtnClick = {
            if (first.isJoined) {
                // The topic editor needs an Activity. If the context does not resolve to one, the
                // tap does nothing.
                val activity = ActivityUtils.findActivity(context) ?: return@FeatureEntity
                // A joined user goes straight to the editor for this check-in, with its id and
                // checked-in day count.
                TopicEditorActivity.startForCheckin(activity, group.id.toLong(), first.checkinId, first.checkinedDays)
            } else {
                // A user who has not joined is sent to the join request for that check-in.
                RequestJoinCheckinsActivity.start(context, first.checkinId, first.groupId)
            }
        },
        onItemClick = {
            if (unique) {
                if (first.isJoined) {
                    CheckinTopicsActivity.launch(context, first.checkinId, first.groupId, first.title)
                } else {
                    RequestJoinCheckinsActivity.start(context, first.checkinId, first.groupId)
                }
            } else {
                // With several check-ins the tap always opens the group's check-in list, whatever
                // first holds.
                GroupCheckinsActivity2.start(context, group.id)
            }
        }
    )
}

/**
 * Works like the check-in builder: null when empty, task text and a button for a single task, and
 * a generic title with a count for several.
 */
@Composable
private fun makeTaskEntity(viewModel: GroupViewModel, group: Group): FeatureEntity? {
    val taskTopics = viewModel.taskTopics.observeAsState()
    if (taskTopics.value?.isEmpty() != false) {
        return null
    }
    val first = taskTopics.value!!.first()
    val unique = taskTopics.value!!.size == 1
    // A single task's title comes from its content through makeTaskText. Several tasks share the
    // generic task label.
    val title = if (unique) makeTaskText(topic = first) else stringResource(id = R.string.group_components_group_task)
    // The elvis operator binds tighter than !=, so a missing owner id compares as -1. The result
    // is true when someone other than the current user owns the task and it has not been
    // submitted.
    val defaultJudge = first.owner.id ?: -1L != Session.userId && !first.submitted
    val btnTitle = if (unique) {
        // The two button labels are hard-coded strings, chosen by defaultJudge.
        if (defaultJudge) "交作业" else "去查看"
    } else null
    val taskTopicCount = if (!unique) "${taskTopics.value!!.size}个进行中" else null
    val context = LocalContext.current
    return FeatureEntity(
        title = title,
        icon = painterResource(id = R.drawable.ic_group_column_item3),
        description = taskTopicCount,
        onBtnClick = {
            val activity = ActivityUtils.findActivity(context) ?: return@FeatureEntity
            if (defaultJudge) {
                // A submittable task opens the solution editor with the task's group and topic
                // ids.
                TopicEditorActivity.startForSolution(activity, first.groupId.toLong(), first.groupName, first.id, 0, first.isShowSolutions)
            } else {
                TopicActivity.start(activity, TopicActivity.TopicParam(first.id.toLong()))
            }
        },
        btnTitle = btnTitle,
        onItemClick = {
            val activity = ActivityUtils.findActivity(context) ?: return@FeatureEntity
            if (unique) {
                TopicActivity.start(activity, TopicActivity.TopicParam(first.id.toLong()))
            } else {
                // With several tasks the item opens the group's task list.
                TasksActivity.navigate(context, group.id.toLong())
            }
        }
    )
}

@Composable
fun makeTaskText(topic: Topic): String {
    return if (topic.stickText?.isNotBlank() == true) {
        topic.stickText!!
    } else if (topic.includeImages()) {
        stringResource(id = R.string.common_photo)
    } else if (topic.includeFiles()) {
        topic.contentFiles.firstOrNull()?.name ?: stringResource(id = R.string.common_file)
    } else if (topic.includeVideos()) {
        stringResource(id = R.string.recycler_cell_topic_prompt_video)
    } else {
        ""
    }
}

/**
 * Null stats give a subtitle but no description or button, and both clicks do nothing. Enabled
 * stats give a progress description and nothing else. Disabled stats give a subtitle and a
 * settings button.
 */
@Composable
private fun makeClockEntity(viewModel: GroupViewModel, group: Group, compact: Boolean): FeatureEntity? {
    val context = LocalContext.current

    val stats = viewModel.statsLiveData.observeAsState().value

    val title = stringResource(R.string.clock_title)

    val icon = painterResource(R.drawable.icon_clock)

    val description: String?

    if (stats != null && stats.enabled) {
        // Missing statistics default both numbers to 0.
        val thisWeek = stats.statistics?.thisWeekTopicsCount ?: 0
        val weeks = stats.statistics?.accumulatedWeeks ?: 0
        description = stringResource(R.string.clock_desc_for_writing, thisWeek, weeks)
    } else {
        description = null
    }

    // The subtitle shows whenever stats are missing or disabled, and compact picks which of the
    // two strings is used.
    val subtitle =  if (stats != null && stats.enabled) {
        null
    } else {
        if (compact) {
            stringResource(id = R.string.recycler_cell_group_column_item_clock_desc1)
        } else {
            stringResource(id = R.string.recycler_cell_group_column_item_clock_desc2)
        }
    }

    val badge =
        if (MMKV.defaultMMKV().decodeBool("clock_new_function")) {
            null
        } else {
            stringResource(R.string.groups_clock_layout_new_tips)
        }

    // The settings button appears only when stats have loaded and are disabled.
    val btnTitle = if (stats != null && !stats.enabled) {
        stringResource(R.string.settings_clock_tips)
    } else {
        null
    }

    return FeatureEntity(
        title = title,
        icon = icon,
        badge = badge,
        description = description,
        subtitle = subtitle,
        onBtnClick = {
            if (stats != null) {
                // The flag is stored before launching, so the clock badge stays hidden from then
                // on.
                MMKV.defaultMMKV().encode("clock_new_function", true)
                ClockWriteActivity.launch(context, stats)
            }
        },
        btnTitle = btnTitle,
        onItemClick = {
            if (stats != null) {
                MMKV.defaultMMKV().encode("clock_new_function", true)
                ClockWriteActivity.launch(context, stats)
            }
        }
    )
}

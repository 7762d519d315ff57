/*
 * Shows one group's column topics in a Compose screen opened by route with a group id. The id is
 * copied from the intent in onCreate, and it keys both the view model built through the injected
 * factory and the preference written in onDestroy. While the activity is started, it reloads the
 * first page. Until onDestroy, it forwards topic-title events to the view model. Tapping a topic
 * runs checks on the cached group for renewal, trial and newcomer status, and any of them can show
 * a dialog instead of opening the topic.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.FullGroupDelegate
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.database.model.ColumnTopicInfoPO
import com.ellerio.quan.database.model.GroupColumnSummaryPO
import com.ellerio.quan.utils.GroupPreferenceKeys
import com.ellerio.quan.views.AlertDialogPlus
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly
import app.compose.ui.AppColors
import dagger.hilt.android.AndroidEntryPoint
import api.events.TopicTitleChangedEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.joda.time.Duration
import org.joda.time.Instant
import app.viewmodel.GroupColumnViewModel

@AndroidEntryPoint
@Route(path = "/activity/column_topics")
class ColumnTopicsActivity : Hilt_ColumnTopicsActivity() {
    /**
     * Stays 0 until ARouter injection in onCreate copies the "groupId" extra, and keeps its
     * current value when that extra is missing.
     */
    @Autowired(name = "groupId")
    @JvmField
    var groupId: Long = 0

    @Inject
    lateinit var dataStore: DataStore<Preferences>

    @Inject
    lateinit var vmFactory: GroupColumnViewModel.Factory2

    /**
     * Built lazily on first access, so groupId must already be injected by then; the factory
     * ignores modelClass and always builds a GroupColumnViewModel for that id, hence the unchecked
     * cast.
     */
    internal val viewModel: GroupColumnViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                vmFactory.create(groupId) as T
        }
    }

    /**
     * The time this group's column page was last left, read from stored preferences (null before
     * the first visit). Topics attached after it are marked new. booleanFlow is true when there is
     * no such time yet or it lies in the future; then nothing is marked new.
     */
    internal val instantFlow: Flow<Instant?> by lazy {
        ReminderTimeFlow(dataStore.data, this)
    }

    internal val booleanFlow: Flow<Boolean> by lazy {
        // For example, with no stored time this gives true; with a time one hour ago it gives
        // false, so topics attached since then count as new.
        instantFlow.map {
            it == null || it.isAfterNow
        }
    }

    companion object {
        internal val headerHeight = 62.dp

        fun launch(ctx: Context, groupId: Long) {
            ARouter.getInstance()
                .build("/activity/column_topics")
                .withLong("groupId", groupId)
                .navigation(ctx)
        }
    }

    @Composable
    fun EmptyItem() {
        // A fixed 80 dp row with the column-empty message centred in grey 13 sp text.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.group_topic_list_column_empty),
                color = AppColors.silverGrey,
                fontSize = 13.sp
            )
        }
    }

    @Preview
    @Composable
    private fun PreviewEmptyItem() {
        EmptyItem()
    }

    /**
     * The admin check uses the cached full group and the current user. A null or empty title gives
     * the set-title prompt to managers or partners and the generic column label to everyone else,
     * and a non-empty title is returned unchanged.
     */
    fun columnTitle(summaryPO: GroupColumnSummaryPO?): String {
        val isAdmin = GroupUtils.isManagerOrPartner(
            FullGroupManager.getFullGroup(groupId),
            Session.userId
        )
        val title = summaryPO?.title
        return when {
            title.isNullOrEmpty() ->
                if (isAdmin) {
                    getString(R.string.click_to_set_title)
                } else {
                    getString(R.string.group_column)
                }

            else -> title
        }
    }

    /**
     * The checks run in order, and the first one that matches shows its dialog and returns without
     * opening the topic.
     */
    fun onColumnTopicClick(topic: ColumnTopicInfoPO) {
        val fullGroup = FullGroupManager.getFullGroup(groupId)
        // With no cached group the topic opens unchecked, and FullGroupDelegate is asked for the
        // group with a null second argument.
        if (fullGroup == null) {
            startTopicActivity(topic)

            FullGroupDelegate.getFullGroup(groupId, null)
            return
        }

        // A paid group whose membership needs renewal offers the renewal screen, and Cancel only
        // dismisses the dialog.
        if (fullGroup.isPaymentGroup && fullGroup.userSpecific.isMembershipNeedRenew) {
            val alertDialog = AlertDialogPlus(this)
            alertDialog.setMessage(getString(R.string.group_renew_hint))
            alertDialog.setPositiveButton(
                getString(R.string.group_renew)
            ) {
                goToRenewal(fullGroup, it)
            }
            alertDialog.setNegativeButton(
                R.string.cancel
            ) {
                dismissRenewDialog(alertDialog, it)
            }
            alertDialog.show()
            return
        }

        // Any non-null trial end time, whatever its value, shows the join reminder.
        if (fullGroup.userSpecific.trialEndTime != null) {
            val alertDialog = AlertDialogPlus(this)
            alertDialog.setMessage(getString(R.string.trial_group_join_reminder))
            alertDialog.setPositiveButton(
                getString(R.string.trial_group_join_now)
            ) {
                goToGroupPreview(it)
            }
            alertDialog.setNegativeButton(
                R.string.cancel
            ) {
                dismissTrialDialog(alertDialog, it)
            }
            alertDialog.show()
            return
        }

        // A limit of -1 turns off the newcomer check. Otherwise, a member who joined two days ago
        // has an end time one day ahead, so isAfterNow is true and the reminder replaces the
        // topic.
        val limitedNewbieViewDuration =
            fullGroup.policies.newMembersLimitDays != -1L
        val newbieViewEndTime =
            Instant.ofEpochMilli(fullGroup.userSpecific.joinTime).plus(Duration.standardDays(3))
        if (fullGroup.isPaymentGroup && limitedNewbieViewDuration &&
            newbieViewEndTime.isAfterNow
        ) {
            val alertDialog = AlertDialogPlus(this)
            alertDialog.setMessage(getString(R.string.newbie_join_reminder))
            alertDialog.setPositiveButton(
                R.string.know
            ) {
                dismissRenewReminderDialog(alertDialog, it)
            }
            alertDialog.show()
            return
        }

        // Reached only when the group is cached and none of the three dialogs applied.
        startTopicActivity(topic)
    }

    private fun startTopicActivity(po: ColumnTopicInfoPO) {
        TopicActivity.start(this@ColumnTopicsActivity, TopicActivity.TopicParam(topicId = po.topicId))
    }

    private fun goToGroupPreview(alertDialog: AlertDialogPlus) {
        GroupPreviewActivity.start(this, groupId)
    }

    private fun dismissTrialDialog(receiver: AlertDialogPlus, alertDialog: AlertDialogPlus) {
        receiver.dismiss()
    }

    private fun goToRenewal(fullGroup: Group, alertDialog: AlertDialogPlus) {
        GroupMemberRenewalActivity.start(this, fullGroup, null)
    }

    private fun dismissRenewDialog(receiver: AlertDialogPlus, alertDialog: AlertDialogPlus) {
        receiver.dismiss()
    }

    private fun dismissRenewReminderDialog(receiver: AlertDialogPlus, alertDialog: AlertDialogPlus) {
        receiver.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the first viewModel access below, because the factory reads groupId
        // when it builds the model.
        ARouter.getInstance().inject(this)

        // Paired with unregister in onDestroy, so title events reach onTopicTitleChanged only
        // while the activity exists.
        EventBus.getDefault().register(this)

        statusBarOnly { light = true }
        // Lets content draw behind the system bars, with dark status bar icons over a light
        // background.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        lifecycleScope.launch {
            // The block runs again each time the activity returns to STARTED, for example after
            // coming back from a topic screen, so the first page is reloaded.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadFirstPage()
            }
        }

        // The columns, each with its name and topics, under the toolbar with the share button.
        setContent {
            MaterialTheme {
                ColumnTopicsContent(this@ColumnTopicsActivity)
            }
        }
    }

    /**
     * Sends the group's new column title; null (editing cancelled) or blank text sends nothing.
     */
    fun updateColumnTitle(title: String?) {
        // For example, "  Intro  " is sent as "Intro", while "   " or null sends nothing.
        title?.trim()?.takeIf { it.isNotEmpty() }?.let { viewModel.createColumn(it) }
    }

    @Subscribe
    fun onTopicTitleChanged(event: TopicTitleChangedEvent) {
        // With EventBus's default thread mode, this runs on the thread that posted the event.
        viewModel.updateTopicTitle(event.topicId, event.title)
    }

    override fun onDestroy() {
        // This blocks until the write finishes, so the leave time is stored before teardown. The
        // key is per group, so each group keeps its own time for instantFlow to read.
        runBlocking {
            dataStore.edit { preferences ->
                preferences[GroupPreferenceKeys.lastLeaveColumnTopicsActivityTimeKey(groupId)] =
                    System.currentTimeMillis()
            }
        }

        // Unregisters before super.onDestroy so no event arrives during or after teardown.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}

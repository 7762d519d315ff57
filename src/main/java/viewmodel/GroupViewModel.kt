/*
 * Serves a screen for a single group id. DataStore keys built from that id hold per-group tip
 * flags and timestamps, DAO flows supply columns and snapshots, and repositories or callback
 * requests sent through RequestTagHandler fill the LiveData fields. Most loaders return nothing:
 * their listener writes the result into a LiveData field, so the UI observes the fields and calls
 * the loaders. The application-status load suspends until its answer arrives, and the runBlocking
 * writers wait for DataStore before returning. Several derived values, such as the menu tips and
 * avatar list, are built from other fields of this class, so their declaration order matters.
 */
package viewmodel

import app.checkin3.RestrictedAction
import android.net.Uri
import android.text.format.DateUtils
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.GroupYesterdayScoreBean
import com.ellerio.quan.data.GroupScoreBean
import com.ellerio.quan.data.GroupThisMonthScoreBean
import com.ellerio.quan.data.TaskTopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.data.utils.MemberUtils
import com.ellerio.quan.database.model.CheckColumnSnapPO
import com.ellerio.quan.database.model.GroupColumnPO
import com.ellerio.quan.database.model.GroupColumnSummaryPO
import com.ellerio.quan.fragments.topics.fragment.TopicType
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.ClockWriteRequest
import com.ellerio.quan.network.apireq.request.GetGroupInvitationsRankingListRequest
import com.ellerio.quan.network.apireq.request.GetGroupMemberStatisticsRequest
import com.ellerio.quan.network.apireq.request.GetGroupRenewalsRequest
import com.ellerio.quan.network.apireq.request.GetGroupTaskTopicsRequest
import com.ellerio.quan.network.apireq.request.GetSelfGroupScoreboardStatisticsRequest
import com.ellerio.quan.network.apireq.request.GroupApplicationStatusRequest
import com.ellerio.quan.network.apireq.request.LotteryDrawRequest
import com.ellerio.quan.objectbox.entity.ObGroupInfo
import com.ellerio.quan.objectbox.entity.ObRecordTopic
import com.ellerio.quan.objectbox.entity.OjMenu
import com.ellerio.quan.objectbox.entity.ZoneInfo
import com.ellerio.quan.topic.entity.ObGroup
import com.ellerio.quan.topic.entity.ObMember
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.ToastUtil
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.database.dao.GroupColumnDao
import app.database.dao.GroupScoreDao
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Instant
import app.groupsync.BlockedUserRepository
import app.groupsync.CheckinRepository
import app.groupsync.GroupRepository
import app.groupsync.TopicColumnRepository
import database.DatabaseHolder

/**
 * Built through Factory2 with the group id as the assisted argument. Every DataStore key and
 * repository call below is scoped to that id.
 */
class GroupViewModel @AssistedInject constructor(
    @Assisted val groupId: Long,
    private val dataStore: DataStore<Preferences>,

    private val groupRepo: GroupRepository,
    private val columnRepo: TopicColumnRepository,
    private val columnDao: GroupColumnDao,
    private val groupCheckinRepo: CheckinRepository,
    private val blockedUsersRepo: BlockedUserRepository
) : ViewModel() {

    /**
     * Each tip flag has its own per-group boolean key and reads false until written, so a group
     * that never stored one starts with the flag off. The second and third flags work the same
     * way.
     */
    val firstTipFlow: Flow<Boolean> =
        dataStore.data.map { it[booleanPreferencesKey("first_tip_$groupId")] ?: false }

    val secondTipFlow: Flow<Boolean> =
        dataStore.data.map { it[booleanPreferencesKey("second_tip_$groupId")] ?: false }

    val thirdTipFlow: Flow<Boolean> =
        dataStore.data.map { it[booleanPreferencesKey("third_tip_$groupId")] ?: false }

    val columnsFlow: Flow<List<GroupColumnPO>> = columnDao.observeColumns(groupId)

    val columnCountFlow: Flow<Int> = columnDao.observeColumnCount(groupId)

    val topicsCountFlow: Flow<Int> = columnDao.observeTopicsCount(groupId)

    /**
     * An unset key maps to Instant(0), the epoch, so anything compared against it treats the group
     * as never checked. lastActionFlow and lastShowFlow use the same default.
     */
    val lastCheckFlow: Flow<Instant> =
        dataStore.data.map { Instant(it[longPreferencesKey("last_check_$groupId")] ?: 0L) }

    val lastActionFlow: Flow<Instant> =
        dataStore.data.map { Instant(it[longPreferencesKey("last_action_$groupId")] ?: 0L) }

    val detailResultLiveData = MutableLiveData<GetGroupMemberStatisticsRequest.RespData?>()

    val lastShowFlow: Flow<Instant> =
        dataStore.data.map { Instant(it[longPreferencesKey("last_show_$groupId")] ?: 0L) }

    /**
     * Unlike the timestamp flows above, an unset key yields null rather than the epoch, so "never
     * clicked" stays distinct from a stored zero.
     */
    val lastClickFlow: Flow<Instant?> =
        dataStore.data.map { prefs -> prefs[longPreferencesKey("last_click_$groupId")]?.let { Instant(it) } }

    /**
     * Suspends until the status listener fires, then resumes. The listener publishes the status,
     * possibly null, before resuming, so callers can read applicationStatusLiveData as soon as
     * this returns.
     */
    suspend fun loadApplicationStatus() {
        val group = FullGroupManager.getFullGroup(groupId)
        // Only a known group whose owner is not the current user skips the request. When the full
        // group is not cached yet, the request still goes out.
        if (group != null && !CurrentUserUtils.isGroupOwner(group)) {
            return
        }

        suspendCoroutine<Unit> { cont ->
            val request = GroupApplicationStatusRequest.StatusParams(groupId, object : GroupApplicationStatusRequest.StatusListener() {
                override fun onResult(result: ApiResult, data: GroupApplicationStatusRequest.StatusData?) {
                    applicationStatusLiveData.value = data
                    cont.resume(Unit)
                }
            }).build()
            RequestTagHandler.sendRequest(this, request)
        }
    }

    val renewalsLiveData = MutableLiveData<GetGroupRenewalsRequest.GetGroupRenewalsResponse?>()

    fun loadRenewals() {
        val request = GetGroupRenewalsRequest.GetGroupRenewalsRequestBuilder(
            groupId,
            object : GetGroupRenewalsRequest.GetGroupRenewalsRequestBuilderBase() {

                override fun onResult(
                    result: ApiResult,
                    data: GetGroupRenewalsRequest.GetGroupRenewalsResponse?
                ) {
                    // Stores whatever data the listener receives, null included, without checking
                    // the result.
                    renewalsLiveData.value = data
                }
            }).build()
        RequestTagHandler.sendRequest(this, request)
    }

    val lastVisitFlow: Flow<Instant?> =
        dataStore.data.map { prefs -> prefs[longPreferencesKey("last_visit_$groupId")]?.let { Instant(it) } }

    /**
     * Lazy, so the flow is built only on first access. transformLatest restarts the snapshot query
     * each time the last-check time changes and drops the previous one. With no stored time the
     * cutoff is the epoch.
     */
    val checkColumnsFlow: Flow<List<CheckColumnSnapPO>> by lazy {
        lastCheckFlow.transformLatest {
            emitAll(columnDao.observeSnapshotBefore(groupId, it.toDateTime()))
        }
    }

    fun observeColumnSummary(): Flow<GroupColumnSummaryPO?> = columnDao.observeSummary(groupId)

    fun observeCheckColumnsBefore(beforeTime: DateTime): Flow<List<CheckColumnSnapPO>> =
        columnDao.observeSnapshotBefore(groupId, beforeTime)

    fun loadPaymentCount() {
        val group = SimpleGroupListManager.getInstance()[groupId]
        // Skips only groups that are known and not paid. A group missing from the list still sends
        // the request.
        if (group != null && !group.isPaymentGroup) {
            return
        }

        val builder = GetGroupInvitationsRankingListRequest.GetGroupInvitationsRankingListRequestBuilder(
            object : GetGroupInvitationsRankingListRequest.RankingListResponseBase() {
                override fun onResult(
                    apiResult: ApiResult,
                    response: GetGroupInvitationsRankingListRequest.GetGroupInvitationsRankingListResponse?
                ) {
                    // A failed call keeps the previous count, which starts at 0.
                    if (apiResult.isFailed()) {
                        return
                    }
                    // The count is the size of the returned list. The request asks for up to 20
                    // entries starting at the start of the week.
                    invitationRankingCount.value = response?.rankingList?.size ?: 0
                }
            },
            groupId
        )
        builder.setCount(20L)
        builder.setBeginTime(DateUtils2.getWeekStartMillis())
        val request = builder.build()
        RequestTagHandler.sendRequest(this, request)
    }

    fun fetchPreviewTopics() {
        groupRepo.fetchPreviewTopics(groupId)
    }

    suspend fun refreshGroup() {
        groupRepo.refreshGroup(groupId)
    }

    suspend fun syncGroup() {
        groupRepo.refreshGroup(groupId)
    }

    fun saveInviteUrl(inviteUrl: String) = groupRepo.saveInviteUrl(groupId, inviteUrl)

    val blockedUsersLiveData = blockedUsersRepo.queryBlockedUsers()

    fun loadGroupDetail() {
        val group = SimpleGroupListManager.getInstance()[groupId]
        // Only the group owner sends the statistics request. Its listener writes the data, even
        // null, into detailResultLiveData.
        if (!GroupUtils.isOwner(group, Session.userId)) { return }

        val request = GetGroupMemberStatisticsRequest.Builder(
            groupId,
            object : GetGroupMemberStatisticsRequest.Listener() {
                override fun onResult(
                    result: ApiResult,
                    data: GetGroupMemberStatisticsRequest.RespData?
                ) {
                    detailResultLiveData.value = data
                }
            }
        ).build()

        RequestTagHandler.sendRequest(this, request)
    }

    fun refreshOwnerData() {
        if (CurrentUserUtils.isGroupOwner(FullGroupManager.getFullGroup(groupId))) {
            groupRepo.fetchGroupRecordation(groupId)
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so this must be assigned
     * before memberAvatarUrlsLiveData at the bottom reads it. Moving that property above this init
     * block would make it read an unassigned value.
     */
    var groupLiveData: LiveData<ObGroup?>
        private set

    init {
        // Publishes the first row of the observed group query, or null when the query returns no
        // rows.
        groupLiveData = (groupRepo.observeGroup(groupId)).map { it.firstOrNull() }
    }

    val checkinsLiveData = groupCheckinRepo.queryOngoingCheckins(groupId)

    val taskTopics = MutableLiveData<List<TaskTopic>>()

    private val noTopicTip = MutableLiveData<Boolean>()

    /** Whether the topic list shows the overdue tip in place of its status rows. */
    fun showNoTopicTip(): MutableLiveData<Boolean> = noTopicTip

    /**
     * On failure the error message is toasted and taskTopics keeps its old value. On success a
     * missing topic list becomes an empty list, and any topic that is not a TaskTopic is dropped.
     */
    fun loadTaskTopics() {
        val listener = object : GetGroupTaskTopicsRequest.BuilderBase() {
            override fun onResult(
                result: ApiResult,
                data: GetGroupTaskTopicsRequest.GetGroupTaskTopicsResponse?
            ) {
                if (result.isFailed()) {
                    ToastUtil.postShort(ErrorParser.getResultMessage(result))
                    return
                }

                val topics = data?.getTopics()
                taskTopics.value = if (topics == null) {
                    emptyList()
                } else {
                    topics.filterIsInstance<TaskTopic>()
                }
            }
        }

        val request = GetGroupTaskTopicsRequest.GetGroupTaskTopicsBuilder(
            groupId,
            // 远期的截止时间
            32472144000000L,
            30,
            true,
            listener
        ).build()

        RequestTagHandler.sendRequest(this, request)
    }

    /**
     * Declared after loadApplicationStatus. That works because only listener callbacks write it,
     * and they run after construction.
     */
    val applicationStatusLiveData = MutableLiveData<GroupApplicationStatusRequest.StatusData?>()

    /**
     * Starts at 0 so the UI has a count before the ranking request returns.
     */
    val invitationRankingCount = MutableLiveData(0)

    val checkDigestTimeLiveData =
        (groupRepo.observeDigestFragment(groupId)).map { list ->
            val checkDigestTime = list.firstOrNull()?.checkDigestTime
            // A missing or non-positive digest time is replaced by the current time at mapping. An
            // unread marker that was never stored therefore counts as just read, not as never
            // read.
            if (checkDigestTime == null || !checkDigestTime.isAfter(0L)) DateTime() else checkDigestTime
        }

    val menuLiveData = MutableLiveData<OjMenu?>()

    fun updateNowActions(nowActions: List<RestrictedAction>) {
        groupRepo.fetchGroupDetail(groupId, nowActions)
    }

    val menusLiveData = groupRepo.observeGroupMenus(groupId)

    /**
     * Uses the first menu whose preset type is TYPE_ESSENCE. With none, the epoch is used, which
     * is never after a real digest time, so no tip results.
     */
    val latestMenuTimeLiveData =
        (menusLiveData).map { menus ->
            menus.firstOrNull { it.presetTopicsType() == TopicType.TYPE_ESSENCE }?.latestTopicCreateTime
                ?: DateTime(0L)
        }

    /**
     * Recomputes whenever either source emits, using the epoch for a side that has not emitted
     * yet. Example: a menu time of 5000 ms arrives before any digest time, so it is compared with
     * 0 and the tip is true until the digest time arrives and re-evaluates it.
     */
    val menuTipLiveData: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(latestMenuTimeLiveData) {
            postValue(it.isAfter(checkDigestTimeLiveData.value ?: DateTime(0L)))
        }
        addSource(checkDigestTimeLiveData) {
            postValue((latestMenuTimeLiveData.value ?: DateTime(0L)).isAfter(it))
        }
    }

    val latestTopicLiveData =
        (groupRepo.observeRecordTopics(groupId, ZoneInfo.ALL)).map {
            it.firstOrNull()
        }

    fun saveRecordTopic(obRecordTopic: ObRecordTopic) {
        groupRepo.saveRecordTopic(obRecordTopic)
    }

    fun recordTopic(topic: Topic, zone: ZoneInfo) {
        // Clears the stored records for the topic's group and zone before saving, so the new
        // record replaces them. The group id comes from the topic, not from this view model.
        syncGroupTopics(topic.groupId.toLong(), zone)

        val obTopic = ObRecordTopic().also {
            it.topicId = topic.id.toLong()
            it.groupId = topic.groupId.toLong()
            it.ownerName = MemberUtils.getAliasName(topic.groupId, topic.owner)
            it.createTime = topic.createTime
            it.display = topic.digestText
            it.avatarUrl = topic.owner.avatarUrl
            it.zoneInfo = zone
            it.recordTime = System.currentTimeMillis()
            // Owner status is checked against the simple group list and guest status against the
            // full group, each with the topic author's id.
            it.isGroupOwner = GroupUtils.isOwner(
                SimpleGroupListManager.getInstance()[topic.groupId],
                topic.owner.id.toLong()
            )
            it.isGroupGuest = GroupUtils.isGuest(
                FullGroupManager.getFullGroup(topic.groupId),
                topic.owner.id.toLong()
            )
        }

        saveRecordTopic(obTopic)
    }

    fun syncGroupTopics(groupId: Long, zone: ZoneInfo) {
        groupRepo.deleteRecordTopics(groupId, zone)
    }

    val groupInfoLiveData: LiveData<ObGroupInfo?> = groupRepo.observeGroupInfo(groupId)
    val latestEssenceTopicLiveData =
        (groupRepo.observeRecordTopics(groupId, ZoneInfo.ESSENCE)).map { it.firstOrNull() }

    var backgroundUri: LiveData<Uri?>
        private set

    val shownCountLiveData = MutableLiveData<Int>()

    init {
        // The source holds only the group id, so the URI comes from a lookup in
        // SimpleGroupListManager when that value is delivered. The result is null when the group
        // is not in the list.
        backgroundUri = (MutableLiveData<Long>(groupId)).map {
            SimpleGroupListManager.getInstance()[it]?.let { group ->
                return@map GroupUtils.getBackgroundUri(group)
            }
            return@map null
        }
    }

    fun loadShownCount() {
        groupCheckinRepo.fetchGroupCheckinsCount(groupId) {
            // postValue lets the repository call back from any thread.
            shownCountLiveData.postValue(it)
        }
    }

    fun clearAllTipStates() {
        viewModelScope.launch {
            // Resets only the last-action timestamp, writing 0 so lastActionFlow reads the epoch.
            dataStore.edit { it[longPreferencesKey("last_action_$groupId")] = 0L }
        }
    }

    fun fetchMembers() {
        groupRepo.fetchMembers(groupId)
    }

    fun resetTipState() {
        viewModelScope.launch {
            // Writes 0 instead of removing the key. lastCheckFlow then reads the epoch, and
            // checkColumnsFlow restarts with an epoch cutoff.
            dataStore.edit { it[longPreferencesKey("last_check_$groupId")] = 0L }
        }
    }

    fun resetTipFlags() {
        viewModelScope.launch {
            dataStore.edit { it[booleanPreferencesKey("first_tip_$groupId")] = false }
        }
    }

    /**
     * runBlocking makes the caller wait until DataStore has written the value, then returns the
     * updated Preferences. saveLastClickTime and saveLastShowTime behave the same way.
     */
    fun saveLastCheckTime(time: Instant): Preferences =
        runBlocking {
            dataStore.edit { it[longPreferencesKey("last_check_$groupId")] = time.millis }
        }

    fun saveLastClickTime(time: Instant): Preferences =
        runBlocking {
            // Writes the menu-tip click key that lastClickTimeLiveData reads, which in turn feeds
            // menuTipResultLiveData.
            dataStore.edit { it[longPreferencesKey("menu_tip_last_click_$groupId")] = time.millis }
        }

    fun findRecordTopic(groupId: Long, zone: ZoneInfo): ObRecordTopic? {
        return groupRepo.findLatestRecordTopic(groupId, zone)
    }

    fun fetchColumnSummary() {
        groupRepo.fetchGroupColumnSummary(groupId)
    }

    fun fetchGroupMenus() {
        groupRepo.fetchGroupMenus(groupId)
    }

    fun loadGroupStatistics() {
        loadGroupDetail()
    }

    /**
     * An unset show time becomes the epoch, so a tip that was never shown counts as more than a
     * week old in showMenuTip.
     */
    val lastShowTimeLiveData = dataStore.data.map {
        Instant(it[longPreferencesKey("menu_tip_last_show_$groupId")] ?: 0L)
    }.asLiveData()

    /**
     * Stays null until a click is saved. Any stored click makes showMenuTip return false.
     */
    val lastClickTimeLiveData = dataStore.data.map { prefs ->
        prefs[longPreferencesKey("menu_tip_last_click_$groupId")]?.let { Instant(it) }
    }.asLiveData()

    /**
     * Re-evaluates when any of the three sources emits, but waits until both menus and show time
     * have values. The click time may be null, which is the normal not-yet-clicked state.
     */
    val menuTipResultLiveData = MediatorLiveData<Boolean>().apply {
        addSource(menusLiveData) { menus ->
            menus ?: return@addSource
            val lastShowTime = lastShowTimeLiveData.value ?: return@addSource
            val lastClickTime = lastClickTimeLiveData.value
            value = showMenuTip(menus, lastShowTime, lastClickTime)
        }
        addSource(lastShowTimeLiveData) { lastShowTime ->
            val menus = menusLiveData.value ?: return@addSource
            val lastClickTime = lastClickTimeLiveData.value
            value = showMenuTip(menus, lastShowTime, lastClickTime)
        }
        addSource(lastClickTimeLiveData) { lastClickTime ->
            val menus = menusLiveData.value ?: return@addSource
            val lastShowTime = lastShowTimeLiveData.value ?: return@addSource
            value = showMenuTip(menus, lastShowTime, lastClickTime)
        }
    }

    // 从未点击过、菜单全为预设、距上次展示超过7天且当前用户是管理员时才提示
    private fun showMenuTip(menus: List<OjMenu>, lastShowTime: Instant, lastClickTime: Instant?): Boolean {
        Logger2.log("menuTip", "lastShowTime:$lastShowTime,lastClickTime:$lastClickTime,menus:$menus")
        if (lastClickTime != null) {
            return false
        }
        if (menus.isEmpty()) {
            return false
        }
        // Both ends are cut to the start of the day, and isGreaterThan(7) needs at least 8 whole
        // days. Example: shown on the 1st, today the 9th gives 8 days and passes, while the 8th
        // gives 7 and fails.
        val today = DateTime.now().withTimeAtStartOfDay()
        val overAWeek = Days.daysBetween(lastShowTime.toDateTime().withTimeAtStartOfDay(), today)
            .isGreaterThan(Days.days(7))
        // A menu with isPreset null counts as custom, so this passes only when every menu has
        // isPreset true.
        val allPreset = menus.count { it.isPreset == null || it.isPreset == false } == 0
        // Checks the current session user against the group from the simple list.
        val isManager = GroupUtils.isManager(SimpleGroupListManager.getInstance()[groupId], Session.userId)
        return overAWeek && allPreset && isManager
    }

    fun saveLastShowTime(time: Instant): Preferences =
        runBlocking {
            dataStore.edit { it[longPreferencesKey("menu_tip_last_show_$groupId")] = time.millis }
        }

    fun syncCheckinColumns() {
        columnRepo.syncCheckinColumns(groupId)
    }

    fun clearShowFlags() {
        viewModelScope.launch {
            dataStore.edit { it[longPreferencesKey("last_show_$groupId")] = System.currentTimeMillis() }
        }
    }

    fun refreshOngoingCheckins() {
        groupCheckinRepo.refreshOngoingCheckins(groupId)
    }

    /**
     * Dagger supplies the repositories and DataStore. The caller supplies only the group id.
     */
    @AssistedFactory
    interface Factory2 {
        fun create(groupId: Long): GroupViewModel
    }

    val floatLiveData = MutableLiveData<Float>()

    /**
     * Taken from the global database holder rather than injected. ScoreFetchCallback also writes
     * through it.
     */
    private val scoreDao: GroupScoreDao = DatabaseHolder.database.scoreDao()

    fun recordYesterdayScore() {
        // Does nothing when no score row exists for the group.
        scoreDao.findByGroupId(groupId) ?: return

        val yesterdayScore = GroupYesterdayScoreBean()
        yesterdayScore.group_id = groupId
        // Stamping the yesterday time with now stops loadGroupScore and ScoreFetchCallback from
        // posting yesterday's score again for the rest of today.
        yesterdayScore.yesterdayTime = System.currentTimeMillis()
        scoreDao.updateYesterdayScore(yesterdayScore)
    }

    fun loadLottery() {
        val request = LotteryDrawRequest.LotteryBuilder(
            groupId,
            object : LotteryDrawRequest.LotteryListener() {
                override fun onResult(
                    result: ApiResult,
                    data: LotteryDrawRequest.LotteryDrawResponse?
                ) {
                    // A null response leaves lotteryLiveData unchanged. An empty list clears it to
                    // null; otherwise only the first lottery is published.
                    data ?: return

                    if (data.lotteries.isEmpty()) {
                        lotteryLiveData.value = null
                        return
                    }
                    lotteryLiveData.value = data.lotteries[0]
                }
            }
        ).build()
        RequestTagHandler.sendRequest(this, request)
    }

    val yesterdayScoreLiveData = MutableLiveData<Float>()

    fun loadGroupScore(group: Group, groupId: Long) {
        val groupScoreBean = scoreDao.findByGroupId(groupId)
        // Uses the cached row when it was fetched today. Yesterday's score is posted only if
        // positive and not already stamped today through yesterdayTime, and the rank tip uses the
        // cached rankings. Otherwise, including when no row exists, the statistics request runs.
        if (groupScoreBean != null && DateUtils.isToday(groupScoreBean.time)) {
            if (!DateUtils.isToday(groupScoreBean.yesterdayTime) &&
                groupScoreBean.yesterdayScore > 0
            ) {
                yesterdayScoreLiveData.postValue(groupScoreBean.yesterdayScore)
            }

            showRankTip(groupScoreBean.lastMonthRanking, groupScoreBean.lastWeekRanking)
            return
        }

        val listener = ScoreFetchCallback(groupScoreBean, this, groupId)
        val request = GetSelfGroupScoreboardStatisticsRequest.Builder(groupId, listener).build()
        RequestTagHandler.sendRequest(this, request)
    }

    /**
     * Holds the row read before the request. A null row means a first fetch, which inserts; an
     * existing row means a refresh, which updates the this-month columns.
     */
    class ScoreFetchCallback(
        private val bean: GroupScoreBean?, private val viewModel: GroupViewModel, private val groupId: Long
    ) : GetSelfGroupScoreboardStatisticsRequest.Listener() {
        override fun onResult(
            result: ApiResult, respData: GetSelfGroupScoreboardStatisticsRequest.RespData?
        ) {
            // Missing statistics fall back to zeros, as after a failed call. Zeros suppress both
            // the yesterday post and the rank tip.
            val score: Float = respData?.statistics?.thisMonthIncreaseScore ?: 0f
            val yesterdayScore: Float = respData?.statistics?.yesterdayIncreaseScore ?: 0f
            val lastMonthRanking: Int = respData?.statistics?.thisMonthRank ?: 0
            val lastWeekRanking: Int = respData?.statistics?.thisWeekRank ?: 0
            if (bean == null) {
                val newBean = GroupScoreBean()
                newBean.score = score
                newBean.time = System.currentTimeMillis()
                newBean.group_id = groupId
                // A new row starts with yesterdayTime 0, which is never today, so a later cached
                // read can still post the yesterday score.
                newBean.yesterdayTime = 0
                newBean.yesterdayScore = yesterdayScore
                newBean.lastMonthRanking = lastMonthRanking
                newBean.lastWeekRanking = lastWeekRanking
                viewModel.scoreDao.insertScore(newBean)
                if (yesterdayScore > 0) {
                    viewModel.yesterdayScoreLiveData.postValue(yesterdayScore)
                }
            } else {
                if (yesterdayScore > 0 && !DateUtils.isToday(bean.yesterdayTime)) {
                    viewModel.yesterdayScoreLiveData.postValue(yesterdayScore)
                }
                // An existing baseline is left untouched. The current figures go into the
                // this-month columns of the same row instead.
                val monthBean = GroupThisMonthScoreBean()
                monthBean.group_id = groupId
                monthBean.score = score
                monthBean.time = System.currentTimeMillis()
                monthBean.yesterdayScore = yesterdayScore
                monthBean.lastMonthRanking = lastMonthRanking
                monthBean.lastWeekRanking = lastWeekRanking
                viewModel.scoreDao.updateThisMonthScore(monthBean)
            }
            viewModel.showRankTip(lastMonthRanking, lastWeekRanking)
            if (bean != null) {
                // The float is the score gained since the stored baseline. It is posted only when
                // the baseline is more than three days (259,200,000 ms) old and from the same
                // month. Example: a baseline of 40 stored four days ago and a current score of 55
                // post 15.
                if (System.currentTimeMillis() - bean.time > 3 * 24 * 60 * 60 * 1000L && DateUtils2.isSameMonth(bean.time)) {
                    val scoreFloat = score - bean.score
                    if (scoreFloat > 0) {
                        viewModel.floatLiveData.postValue(scoreFloat)
                    }
                }
            }
        }
    }

    val rankTipLiveData = MutableLiveData<Boolean>()

    fun showRankTip(monthRank: Int, weekRank: Int) {
        // Only ever posts true. Zero rankings leave the previous value in place.
        if (monthRank > 0 || weekRank > 0) {
            rankTipLiveData.postValue(true)
        }
    }

    fun loadClockWrite() {
        val request = ClockWriteRequest.ClockWriteBuilder(
            groupId,
            listener = object : ClockWriteRequest.ClockWriteListener() {
                override fun onResult(result: ApiResult, data: ClockWriteRequest.ClockWriteData?) {
                    if(data == null) return

                    // Stamps the group id onto the response before publishing, so observers know
                    // which group the stats belong to.
                    data.groupId = groupId
                    statsLiveData.value = data
                }
            }
        ).build()

        RequestTagHandler.sendRequest(this, request)
    }

    val statsLiveData = MutableLiveData<ClockWriteRequest.ClockWriteData?>()
    val lotteryLiveData = MutableLiveData<LotteryDrawRequest.Lottery?>()

    /**
     * Puts the owner avatar first, then guests and partners together ordered by member id, capped
     * at five URLs. Example: an owner plus six members gives seven entries, trimmed to the owner
     * and the four lowest-id members. With no guests or partners, only the owner URL is returned,
     * if there is one.
     */
    val memberAvatarUrlsLiveData =
        (groupLiveData).map { group ->
            val list = ArrayList<String?>()

            group?.owner?.target?.avatarUrl?.let {
                list.add(it)
            }

            val resultList =
                mutableListOf<ObMember>().apply {
                    group?.guests?.forEach {
                        add(it)
                    }
                    group?.partners?.forEach {
                        add(it)
                    }
                }
            if (resultList.isEmpty()) {
                return@map list
            }

            val sortedMembers = resultList.sortedBy { it.id }
            val avatarUrls = sortedMembers.map {
                return@map it.avatarUrl
            }

            list.addAll(avatarUrls)
            if (list.size > 5) {
                return@map list.subList(0, 5)
            }

            return@map list
        }
}

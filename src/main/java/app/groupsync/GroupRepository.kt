/*
 * Fetches one group's data from the server and keeps it in local stores: ObjectBox boxes, DAOs,
 * the shared group managers and DataStore preferences. Each fetch method builds a request whose
 * callback writes the result into a store or posts a toast on failure. The observe methods return
 * LiveData or Flow over those same stores, so readers are updated once a callback writes. Most
 * requests are built with execute() and passed to RequestTagHandler.sendRequest with this
 * repository as tag. Menus go through a Retrofit call instead, and refreshGroup suspends until its
 * delegate reports back.
 */
package app.groupsync

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import api.ApiResult
import api.ErrorParser
import app.checkin3.MemberCategory
import app.checkin3.RestrictedAction
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.database.model.AliasInfoPO
import com.ellerio.quan.database.model.GroupColumnSummaryPO
import com.ellerio.quan.database.model.PreviewTopicPO
import com.ellerio.quan.database.model.SelfGroupInviterPO
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetGroupColumnSummaryRequest.ColumnSummaryBuilder
import com.ellerio.quan.network.apireq.request.GetGroupColumnSummaryRequest.ColumnSummaryListener
import com.ellerio.quan.network.apireq.request.GetGroupColumnSummaryRequest.RespData as ColumnSummaryRespData
import com.ellerio.quan.network.apireq.request.GetGroupMonthlyDigestsTopicsRequest.MonthlyDigestsListener
import com.ellerio.quan.network.apireq.request.GetGroupMonthlyDigestsTopicsRequest.MonthlyDigestsRequestBuilder
import com.ellerio.quan.network.apireq.request.GetGroupMonthlyDigestsTopicsRequest.RespData as MonthlyDigestsResp
import com.ellerio.quan.network.apireq.request.GetGroupPreferencesRequest.GetGroupPreferencesBuilder
import com.ellerio.quan.network.apireq.request.GetGroupPreferencesRequest.GetGroupPreferencesRequestBase
import com.ellerio.quan.network.apireq.request.GetGroupPreferencesRequest.GetGroupPreferencesResponse
import com.ellerio.quan.network.apireq.request.GetRecordationStatusRequest.GetRecordationStatusRequestBuilder
import com.ellerio.quan.network.apireq.request.GetRecordationStatusRequest.RecordationStatusListener
import com.ellerio.quan.network.apireq.request.GetRecordationStatusRequest.RespData as RecordationStatusResp
import com.ellerio.quan.network.apireq.request.GetRoleMembersRequest.GetRoleMembersBuilder
import com.ellerio.quan.network.apireq.request.GetRoleMembersRequest.GetRoleMembersOptions
import com.ellerio.quan.network.apireq.request.GetRoleMembersRequest.GetRoleMembersResult
import com.ellerio.quan.network.apireq.request.GetSelfGroupInviterRequest
import com.ellerio.quan.network.apireq.request.UpdateGroupSettingsRequest.UpdateGroupSettingsBaseBuilder
import com.ellerio.quan.network.apireq.request.UpdateGroupSettingsRequest.UpdateGroupSettingsBuilder
import com.ellerio.quan.network.apireq.request.UpdateGroupSettingsRequest.UpdateGroupSettingsResponse
import com.ellerio.quan.network.retrofit.Resp
import com.ellerio.quan.network.retrofit.service.GroupService
import com.ellerio.quan.network.retrofit.service.MenusWrapper
import com.ellerio.quan.objectbox.entity.ObGroupInfo
import com.ellerio.quan.objectbox.entity.ObGroupInfo_
import com.ellerio.quan.objectbox.entity.ObLatestCheckGroupDigestFragment
import com.ellerio.quan.objectbox.entity.ObLatestCheckGroupDigestFragment_
import com.ellerio.quan.objectbox.entity.ObRecordTopic
import com.ellerio.quan.objectbox.entity.ObRecordTopic_
import com.ellerio.quan.objectbox.entity.OjMenu
import com.ellerio.quan.objectbox.entity.OjMenu_
import com.ellerio.quan.objectbox.entity.ZoneInfo
import com.ellerio.quan.topic.entity.ObGroup
import com.ellerio.quan.topic.entity.ObGroupInfo2
import com.ellerio.quan.utils.GroupPreferenceKeys
import com.ellerio.quan.utils.ToastUtils2
import app.database.dao.AliasDao
import app.database.dao.GroupColumnDao
import app.database.dao.PreviewTopicDao
import app.database.dao.SelfGroupInviterDao
import account.session.GetGroupDelegate
import io.objectbox.Box
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import io.objectbox.android.ObjectBoxLiveData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class GroupRepository(
    private val boxObGroup: Box<ObGroup>,
    private val boxObGroupInfo: Box<ObGroupInfo>,
    private val boxObLatestCheckGroupDigestFragment: Box<ObLatestCheckGroupDigestFragment>,
    private val boxOjMenu: Box<OjMenu>,
    private val boxObRecordTopic: Box<ObRecordTopic>,
    private val aliasInfoDao: AliasDao,
    private val previewTopicDao: PreviewTopicDao,
    private val obHelper: GroupMemberSync,
    retrofit: Retrofit,
    private val groupService: GroupService,
    private val groupColumnDao: GroupColumnDao,
    private val selfGroupInviterDao: SelfGroupInviterDao,
    private val dataStore: DataStore<Preferences>,
) {

    /**
     * A failed request toasts and leaves the stored inviter unchanged. A successful one replaces
     * it, with null name, alias and avatar stored as empty strings and a null renewed flag stored
     * as false.
     */
    fun fetchSelfGroupInviter(groupId: Long) {
        val req = GetSelfGroupInviterRequest.Builder(
            groupId,
            object : GetSelfGroupInviterRequest.InviterListener() {
                override fun onResult(
                    result: ApiResult,
                    respData: GetSelfGroupInviterRequest.RespData?
                ) {
                    if (result.isFailed) {
                        val error = ErrorParser.getResultMessage(result)
                        ToastUtils2.postShort(error.toString())
                        return
                    }
                    // The delete runs before the null check on the inviter, so a successful
                    // response without an inviter leaves this group with no stored inviter row.
                    selfGroupInviterDao.deleteByGroupId(groupId)
                    val inviter = respData?.inviter ?: return
                    val po = SelfGroupInviterPO(
                        groupId = groupId,
                        name = inviter.name ?: "",
                        userId = inviter.user_id,
                        alias = inviter.alias ?: "",
                        avatar = inviter.avatar_url ?: "",
                        renewed = respData.renewed ?: false
                    )
                    selfGroupInviterDao.insertInviter(po)
                }
            }).execute()
        RequestTagHandler.sendRequest(this, req)
    }

    /**
     * Only the partner and guest roles are requested. A non-successful result returns without a
     * toast. On success, missing lists become empty, so addGuests and addPartners are called on
     * every successful result.
     */
    fun fetchMembers(groupId: Long) {
        val builder = GetRoleMembersBuilder(
            groupId,
            object : GetRoleMembersOptions() {
                override fun onResult(
                    result: ApiResult,
                    respData: GetRoleMembersResult?
                ) {
                    if (!result.isSucceed) {
                        return
                    }
                    obHelper.addGuests(respData?.guests.orEmpty())
                    obHelper.addPartners(respData?.partners.orEmpty())
                }
            }
        )
        builder.setRoles(MemberCategory.PARTNERS, MemberCategory.GUESTS)
        val req = builder.execute()
        RequestTagHandler.sendRequest(this, req)
    }

    /**
     * nowActions is passed to the builder through setNeedRewardForInteraction before execute. A
     * successful response carrying a group updates both in-memory managers and then obHelper. A
     * successful response whose group is null changes nothing and shows no toast.
     */
    fun fetchGroupDetail(groupId: Long, nowActions: List<RestrictedAction>) {
        val req = UpdateGroupSettingsBuilder(
            groupId,
            object : UpdateGroupSettingsBaseBuilder() {
                override fun onResult(
                    result: ApiResult,
                    respData: UpdateGroupSettingsResponse?
                ) {
                    if (result.isSucceed) {
                        val group = respData?.group ?: return
                        SimpleGroupListManager.getInstance().put(group)
                        FullGroupManager.putFullGroup(group)
                        obHelper.syncGroup(group)
                        return
                    }
                    // Restore the locally known group state after a failed update
                    FullGroupManager.getFullGroup(groupId)?.let {
                        obHelper.syncGroup(it)
                    }
                    val error = ErrorParser.getResultMessage(result)
                    ToastUtils2.postShort(error.toString())
                }
            }
        ).apply {
            setNeedRewardForInteraction(nowActions)
        }.execute()
        RequestTagHandler.sendRequest(this, req)
    }

    /**
     * Removes every record topic that matches both this group and this zone; zone.id is widened to
     * Long to compare against the stored property. No match removes nothing.
     */
    fun deleteRecordTopics(groupId: Long, zone: ZoneInfo) {
        val query = boxObRecordTopic.query()
            .equal(ObRecordTopic_.groupId, groupId)
            .equal(ObRecordTopic_.zoneInfo, zone.id.toLong())
            .build()
        boxObRecordTopic.remove(query.find())
    }

    /**
     * The result status is not checked; only a present response with a non-blank alias is stored.
     * A null response or blank alias keeps whatever alias was stored before.
     */
    fun fetchAliasInfo(groupId: Long) {
        val req = GetGroupPreferencesBuilder(
            groupId,
            object : GetGroupPreferencesRequestBase() {
                override fun onResult(
                    result: ApiResult,
                    respData: GetGroupPreferencesResponse?
                ) {
                    if (respData == null) {
                        return
                    }
                    val alias = respData.alias
                    if (alias.isNullOrBlank()) {
                        return
                    }
                    // The row is keyed by the current Session.userId together with groupId, so
                    // each signed-in user keeps a separate alias per group.
                    val po = AliasInfoPO(Session.userId, groupId, alias)
                    aliasInfoDao.insertAlias(po)
                }
            }).execute()
        RequestTagHandler.sendRequest(this, req)
    }

    /**
     * Maps each emitted list to its first row, or null when the group has no info row. If several
     * rows match, the first in query order wins.
     */
    fun observeGroupInfo(groupId: Long): LiveData<ObGroupInfo?> {
        val query = boxObGroupInfo.query()
            .equal(ObGroupInfo_.groupId, groupId)
            .build()
        return ObjectBoxLiveData(query).map { list: List<ObGroupInfo> -> firstGroupInfo(list) }
    }

    /** Keeps the group's invite link on its stored row, which observeGroup then hands on. */
    fun saveInviteUrl(groupId: Long, inviteUrl: String) {
        // If no stored group row matches, the URL is dropped without error.
        val group = boxObGroup.query().equal(ObGroupInfo2.groupId, groupId).build().findFirst() ?: return
        group.inviteUrl = inviteUrl
        boxObGroup.put(group)
    }

    /**
     * The query on the ObGroup box filters by the ObGroupInfo2.groupId property. The LiveData
     * emits the full list of matching rows again after each change to them.
     */
    fun observeGroup(groupId: Long): ObjectBoxLiveData<ObGroup> {
        val query = boxObGroup.query()
            .equal(ObGroupInfo2.groupId, groupId).build()
        return ObjectBoxLiveData(query)
    }

    /**
     * Emits the stored menus of the group. fetchGroupMenus tags fetched menus with groupId so that
     * they match this query.
     */
    fun observeGroupMenus(groupId: Long): ObjectBoxLiveData<OjMenu> {
        val query = boxOjMenu.query()
            .equal(OjMenu_.groupId, groupId).build()
        return ObjectBoxLiveData(query)
    }

    /**
     * Runs synchronously on the caller's thread. Descending createTime puts the newest topic
     * first, so findFirst returns the latest one, or null when none exists for the group and zone.
     */
    fun findLatestRecordTopic(groupId: Long, zone: ZoneInfo): ObRecordTopic? {
        val query = boxObRecordTopic.query()
            .equal(ObRecordTopic_.groupId, groupId)
            .equal(ObRecordTopic_.zoneInfo, zone.id.toLong())
            .orderDesc(ObRecordTopic_.createTime)
            .build()
        return query.findFirst()
    }

    /**
     * Uses the same filter and order as findLatestRecordTopic, so index 0 of each emitted list is
     * the newest topic. It re-emits after saveRecordTopic or deleteRecordTopics touch matching
     * rows.
     */
    fun observeRecordTopics(groupId: Long, zone: ZoneInfo): ObjectBoxLiveData<ObRecordTopic> {
        val query = boxObRecordTopic.query()
            .equal(ObRecordTopic_.groupId, groupId)
            .equal(ObRecordTopic_.zoneInfo, zone.id.toLong())
            .orderDesc(ObRecordTopic_.createTime)
            .build()
        return ObjectBoxLiveData(query)
    }

    /**
     * Filters on the dbGroupId property of the fragment entity.
     */
    fun observeDigestFragment(groupId: Long): ObjectBoxLiveData<ObLatestCheckGroupDigestFragment> {
        val query = boxObLatestCheckGroupDigestFragment.query()
            .equal(ObLatestCheckGroupDigestFragment_.dbGroupId, groupId)
            .build()
        return ObjectBoxLiveData(query)
    }

    /**
     * A successful result always inserts a summary, even with a null response, in which case title
     * is null and hasColumns is false.
     */
    fun fetchGroupColumnSummary(groupId: Long) {
        val req = ColumnSummaryBuilder(groupId, object : ColumnSummaryListener() {
            override fun onResult(
                result: ApiResult,
                respData: ColumnSummaryRespData?
            ) {
                if (result.isFailed) {
                    val error = ErrorParser.getResultMessage(result)
                    ToastUtils2.postShort(error.toString())
                    return
                }
                val po = GroupColumnSummaryPO(
                    groupId = groupId,
                    title = respData?.title,
                    hasColumns = respData?.has_columns ?: false
                )
                groupColumnDao.insertSummary(po)
            }

        }).execute()
        RequestTagHandler.sendRequest(this, req)
    }

    /**
     * The coroutine resumes with Unit on both success and failure, so callers cannot tell whether
     * the refresh worked. They only know the delegate has answered. A continuation may be resumed
     * only once, so the delegate must report exactly one outcome. A null group on success is
     * skipped without syncing.
     */
    suspend fun refreshGroup(id: Long): Unit = suspendCoroutine {
        val dele = GetGroupDelegate.create(id)
        dele.fetch(object : GetGroupDelegate.GetGroupCallback() {
            override fun readyForResult(): Boolean {
                return true
            }
            override fun onSuccess(group: Group?) {
                if (group != null) obHelper.syncGroup(group)
                it.resume(Unit)
            }
            override fun onFailure(error: String?, apiCode: Long) {
                it.resume(Unit)
            }
        })
    }

    /**
     * HTTP error statuses still arrive in onResponse, where a null body returns silently. Only a
     * transport failure reaches onFailure and shows the toast. A missing or empty menu list leaves
     * the stored menus untouched.
     */
    fun fetchGroupMenus(groupId: Long) {
        val call = groupService.getGroupMenus(groupId)
        call.enqueue(object : Callback<Resp<MenusWrapper>> {
            override fun onResponse(
                call: Call<Resp<MenusWrapper>>,
                resp: Response<Resp<MenusWrapper>>
            ) {
                val menus = resp.body()?.respData?.menus ?: return
                if (menus.isEmpty()) {
                    return
                }
                // Replace the stored menus of this group with the fetched ones
                val query = boxOjMenu.query()
                    .equal(OjMenu_.groupId, groupId)
                    .build()
                // Removing before putting drops menus the server no longer returns. Setting
                // groupId on each fetched menu makes it match observeGroupMenus.
                query.remove()
                for (menu in menus) {
                    menu.groupId = groupId
                }
                boxOjMenu.put(menus)
            }

            override fun onFailure(call: Call<Resp<MenusWrapper>>, t: Throwable) {
                ToastUtils2.postShortRes(R.string.load_menu_failed)
            }
        })
    }

    /**
     * On success, deleteAll empties the preview topics table without filtering by group before the
     * fetched topics are inserted. A response with no topic list therefore leaves the table empty.
     * A failed request keeps the old rows and shows a toast.
     */
    fun fetchPreviewTopics(groupId: Long) {
        val req = MonthlyDigestsRequestBuilder(
            groupId,
            object : MonthlyDigestsListener() {
                override fun onResult(
                    result: ApiResult,
                    respData: MonthlyDigestsResp?
                ) {
                    if (result.isFailed) {
                        ErrorParser.getResultMessage(result).let {
                            ToastUtils2.postShort(it.toString())
                        }
                        return
                    }
                    previewTopicDao.deleteAll()
                    val topicPos = respData?.topics?.map { PreviewTopicPO.fromTopic(it) }
                    topicPos?.let { previewTopicDao.insertTopics(*it.toTypedArray()) }
                    // DataStore.edit is a suspend call, so it is launched in GlobalScope. The
                    // write is not tied to any caller's lifetime. For example, a count of 3 stores
                    // 3 under this group's last-month key. No write happens when the count is
                    // absent.
                    respData?.increased_digests_count?.let { count ->
                        GlobalScope.launch {
                            dataStore.edit {
                                val key = GroupPreferenceKeys.lastMonthDigestsCountKey(groupId)
                                it[key] = count.toInt()
                            }
                        }
                    }
                }
            }).execute()
        RequestTagHandler.sendRequest(this, req)
    }

    fun fetchGroupRecordation(groupId: Long) {
        val req = GetRecordationStatusRequestBuilder(
            groupId,
            object : RecordationStatusListener() {
                override fun onResult(
                    result: ApiResult,
                    respData: RecordationStatusResp?
                ) {
                    if (result.isSucceed) {
                        // The box is indexed with groupId as the entity id. When no row exists, a
                        // new ObGroupInfo is created with groupId set. A failed result writes
                        // nothing and shows no toast.
                        val info = boxObGroupInfo[groupId] ?: ObGroupInfo().apply {
                            this.groupId = groupId
                        }
                        info.apply {
                            // A null response stores false here and a null status below,
                            // overwriting any earlier values.
                            needSubmitRecordation =
                                respData?.needSubmitRecordations ?: false
                            recordationStatus = respData?.status
                        }
                        boxObGroupInfo.put(info)
                    }
                }
            }).execute()
        RequestTagHandler.sendRequest(this, req)
    }

    /**
     * Delegates to the DAO; the Flow emits again whenever the DAO's underlying data changes.
     */
    fun observeUnreadCount(groupId: Long): Flow<Int> = groupColumnDao.observeUnreadCount(groupId)

    fun observeNewCount(groupId: Long): Flow<Int> = groupColumnDao.observeNewCount(groupId)

    /**
     * put inserts a new topic or updates an existing one with the same id, and any
     * observeRecordTopics LiveData for its group and zone re-emits.
     */
    fun saveRecordTopic(obRecordTopic: ObRecordTopic) {
        boxObRecordTopic.put(obRecordTopic)
    }

    /**
     * Returns the first element of the list, or null for an empty list.
     */
    private fun firstGroupInfo(dbGroupInfoList: List<ObGroupInfo>): ObGroupInfo? {
        if (dbGroupInfoList.isNotEmpty()) {
            return dbGroupInfoList[0]
        }
        return null
    }
}

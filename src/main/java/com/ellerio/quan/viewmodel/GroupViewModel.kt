package com.ellerio.quan.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.ellerio.quan.data.Member
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.manager.GroupManager
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.fragments.topics.fragment.TopicType
import com.ellerio.quan.network.apireq.ApiClient
import com.ellerio.quan.network.apireq.request.GroupMembersRequest
import com.ellerio.quan.objectbox.entity.ObRecordTopic
import com.ellerio.quan.objectbox.entity.ZoneInfo
import com.ellerio.quan.obmodel.ObLatestCheckGroupDigestFragment
import com.ellerio.quan.ojmodel.OjMenu
import com.ellerio.quan.topic.entity.ObGroup
import com.ellerio.quan.topic.entity.ObMember
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repository.BlockedUsersRepo
import repository.GroupCheckinRepo
import repository.GroupRepo
import api.ApiResponse
import org.joda.time.DateTime
import action.NowAction

@HiltViewModel
class GroupViewModel @Inject constructor(
    private val groupRepo: GroupRepo,
    private val groupCheckinRepo: GroupCheckinRepo,
    private val blockedUsersRepo: BlockedUsersRepo
) : ViewModel() {

    val groupIdLiveData = MutableLiveData<Long>()
    val groupMembers = MutableLiveData<List<Member>>()
    val blockedUsers = blockedUsersRepo.getBlockedUsers()
    val groupData = groupIdLiveData
        .switchMap { loadGroup(it) }
        .map { firstGroup(it) }

    val onGoingCheckins = groupIdLiveData.switchMap { loadOnGoingCheckins(it) }
    val allCheckin = groupIdLiveData.switchMap { loadAllCheckins(it) }
    val checkDigestTime = groupIdLiveData
        .switchMap { loadCheckDigest(it) }
        .map { digestTimeOrNow(it) }

    val menu = MutableLiveData<OjMenu>()

    val groupMenuData = groupIdLiveData.switchMap { loadGroupMenus(it) }

    val latestEssenceTime = groupMenuData.map { essenceTimeOf(it) }

    // True when the latest essence topic is newer than the last digest check.
    val hasUnread: LiveData<Boolean> = object : MediatorLiveData<Boolean>() {
        init {
            addSource(latestEssenceTime) { updateUnreadForCheck(this, it) }
            addSource(checkDigestTime) { updateUnreadForEssence(this, it) }
        }
    }

    val refreshing = MutableLiveData<Boolean>()
    val allTopic = groupIdLiveData
        .switchMap { loadTopTopic(it) }
        .map { firstTopTopic(it) }

    private fun loadGroup(id: Long) = groupRepo.getObGroups(id)

    private fun firstGroup(groups: List<ObGroup>) = groups.getOrNull(0)

    private fun loadGroupMenus(id: Long) = groupRepo.getObGroupMenuData(id)

    private fun updateUnreadForEssence(mediator: MediatorLiveData<Boolean>, checkTime: DateTime) {
        mediator.postValue((latestEssenceTime.value ?: DateTime(0)).isAfter(checkTime))
    }

    private fun updateUnreadForCheck(mediator: MediatorLiveData<Boolean>, essenceTime: DateTime) {
        mediator.postValue(essenceTime.isAfter(checkDigestTime.value ?: DateTime(0)))
    }

    private fun loadCheckDigest(id: Long) = groupRepo.getLatestCheckGroupDigest(id)

    private fun digestTimeOrNow(digest: List<ObLatestCheckGroupDigestFragment>): DateTime {
        val checkDigest = digest.getOrNull(0)
        val checkDigestTime = checkDigest?.checkDigestTime

        return if (checkDigestTime != null && checkDigestTime.isAfter(0)) {
            checkDigestTime
        } else {
            DateTime()
        }
    }

    private fun essenceTimeOf(menus: List<OjMenu>) =
        menus.firstOrNull { it.presetTopicsType() == TopicType.TYPE_ESSENCE }?.latestTopicCreateTime
            ?: DateTime(0)

    private fun loadOnGoingCheckins(id: Long) = groupCheckinRepo.getOnGoingCheckins(id)

    private fun loadAllCheckins(id: Long) = groupCheckinRepo.getAllCheckins(id)

    private fun loadTopTopic(id: Long) = groupRepo.getRecordTopics(id, ZoneInfo.ALL)

    private fun firstTopTopic(topics: List<ObRecordTopic>) = topics.getOrNull(0)

    val groupInfo = groupIdLiveData.switchMap { loadGroupInfo(it) }

    private fun loadGroupInfo(id: Long) = groupRepo.getObGroupInfoLiveData(id)

    val essenceTopic = groupIdLiveData
        .switchMap { loadEssenceTopic(it) }
        .map { firstEssenceTopic(it) }

    private fun loadEssenceTopic(id: Long) = groupRepo.getRecordTopics(id, ZoneInfo.ESSENCE)

    private fun firstEssenceTopic(topics: List<ObRecordTopic>) = topics.getOrNull(0)

    fun createTopic(topic: Topic, zone: ZoneInfo) {
        fetchRecordTopics(topic.groupId.toLong(), zone)

        val recordTopic = ObRecordTopic()
        recordTopic.topicId = topic.id.toLong()
        recordTopic.groupId = topic.groupId.toLong()
        recordTopic.ownerName = topic.owner.name
        recordTopic.createTime = topic.createTime
        recordTopic.display = topic.digestText
        recordTopic.avatarUrl = topic.owner.avatarUrl
        recordTopic.zoneInfo = zone

        val group = GroupManager.getInstance().get(topic.groupId)
        recordTopic.groupOwner = GroupUtils.isOwner(group, topic.owner.id.toLong())

        val fullGroup = FullGroupManager.getFullGroup(topic.groupId)
        recordTopic.groupGuest = GroupUtils.isGuest(fullGroup, topic.owner.id.toLong())

        saveRecordTopic(recordTopic)
    }

    fun saveRecordTopic(obRecordTopic: ObRecordTopic) {
        groupRepo.saveRecordTopic(obRecordTopic)
    }

    val groupBackground = groupIdLiveData.map { groupBackgroundUri(it) }

    private fun groupBackgroundUri(groupId: Long?) =
        GroupManager.getInstance()[groupId]?.let { GroupUtils.getBackgroundUri(it) }

    val pageIndex = MutableLiveData<Int>()

    fun pickPageIndex() {
        groupIdLiveData.value?.let {
            groupCheckinRepo.loadPageIndex(it) { index ->
                pageIndex.postValue(index)
            }
        }
    }

    fun loadGroupMembers() {
        val groupId = groupIdLiveData.value ?: return
        val callback = object : GroupMembersRequest.GroupMembersCallback {
            override fun onResponse(
                result: ApiResponse,
                response: GroupMembersRequest.GroupMembersResponse?
            ) {
                val members = response?.answerers?.map { it.member }
                if (members != null){
                    groupMembers.postValue(members)
                }
            }
        }
        GroupMembersRequest.Builder(groupId, callback).build().also {
            ApiClient.Companion.getInstance().enqueue(this, it)
        }
    }

    // Owner avatar first, then the other members by sort order, at most five.
    val memberAvatars = groupData.map { group ->
        val avatars = mutableListOf<String>()
        group?.owner?.target
            ?.run { avatarUrl }
            ?.let { avatars.add(it) }

        val members = mutableListOf<ObMember>()
        group?.partners?.let { members.addAll(it) }
        group?.guests?.let { members.addAll(it) }

        if (members.isEmpty()) {
            return@map avatars
        }

        avatars.addAll(
            members.sortedBy { it.sortOrder }
                .map { it.avatarUrl }
        )

        return@map if (avatars.size > 5) {
            avatars.subList(0, 5)
        } else {
            avatars
        }
    }

    fun pinGroup() {
        groupIdLiveData.value?.let { groupRepo.pinGroup(it) }
    }

    fun unpinGroup() {
        groupIdLiveData.value?.let { groupRepo.unpinGroup(it) }
    }

    fun reportGroup() {
        groupIdLiveData.value?.let { groupRepo.reportGroup(it) }
    }

    fun checkinGroup() {
        groupIdLiveData.value?.let { groupCheckinRepo.checkinGroup(it) }
    }

    fun markGroupRead() {
        groupIdLiveData.value?.let { groupRepo.markGroupRead(it) }
    }

    fun setGroupId(id: Long) {
        groupIdLiveData.value = id
    }

    fun applyNowActions(nowActions: List<NowAction>) {
        groupIdLiveData.value?.let {
            groupRepo.applyNowActions(it, nowActions)
        }
    }

    fun fetchRecordTopics(groupId: Long, zone: ZoneInfo) {
        groupRepo.fetchRecordTopics(groupId, zone)
    }
}

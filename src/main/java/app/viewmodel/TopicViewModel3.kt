package app.viewmodel

import account.session.GroupListLoader
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import api.ApiResult
import api.ErrorParser
import app.cache.RankingCache
import com.ellerio.quan.App
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.FullGroupDelegate
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetGroupPublicInfoRequest
import com.ellerio.quan.network.apireq.request.GetGroupPublicInfoRequest.GetGroupPublicInfoResponse
import com.ellerio.quan.network.apireq.request.GetGroupPublicInfoRequest.GroupPublicInfoBuilderBase
import com.ellerio.quan.network.apireq.request.GetGroupRenewalsRequest.GetGroupRenewalsRequestBuilder
import com.ellerio.quan.network.apireq.request.GetGroupRenewalsRequest.GetGroupRenewalsRequestBuilderBase
import com.ellerio.quan.network.apireq.request.GetGroupRenewalsRequest.GetGroupRenewalsResponse
import com.ellerio.quan.network.apireq.request.GetMyGroupExpiredDetailsRequest.GetMyGroupExpiredDetailsRequestBuilder
import com.ellerio.quan.network.apireq.request.GetMyGroupExpiredDetailsRequest.GetMyGroupExpiredDetailsRequestBuilderBase
import com.ellerio.quan.network.apireq.request.GetMyGroupExpiredDetailsRequest.GetMyGroupExpiredDetailsResponse
import com.ellerio.quan.network.apireq.request.GetTopicInfoRequest.GetTopicInfoBuilder
import com.ellerio.quan.network.apireq.request.GetTopicInfoRequest.GetTopicInfoCallback
import com.ellerio.quan.network.apireq.request.GetTopicInfoRequest.GetTopicInfoResponse
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.ToastUtils2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class TopicViewModel3 @AssistedInject constructor(
    @Assisted("topic") val topicId: Long,
    @Assisted("inviter") val inviterId: Long?
) : ViewModel() {
    private val topicData = MutableLiveData<TopicInfo>()
    /**
     * Emits again on every topicData update, so the readiness check below reruns for each fetched
     * topic.
     */
    private val groupIdData: LiveData<Long?> = topicData.map { topicInfo -> topicInfo.topic.groupId }

    // Stage 1: Group list is ready
    private val groupsReady = MutableLiveData<Boolean>(false)

    // Stage 2: Specific group info is ready (this is the crucial step!)
    private val groupInfoReady = MediatorLiveData<Boolean>()

    /**
     * groupInfoReady becomes true only once the group list is loaded and a non-null group id is
     * known. Each source re-checks both because either may arrive last. Like any MediatorLiveData,
     * these sources are observed only while group or topicState has an active observer.
     */
    init {
        groupInfoReady.addSource(groupIdData) { groupId ->
            if (groupsReady.value == true && groupId != null) {
                val groupOnClient = SimpleGroupListManager.getInstance().get(groupId)
                // A group outside the client list is marked ready straight away, and group fetches
                // its public info instead.
                if (groupOnClient == null) {
                    // The group is not in the client's list: mark ready so its public info is fetched downstream.
                    groupInfoReady.value = true
                } else {
                    // Group IS found in cache. Now check if we have full info or need to fetch more.
                    FullGroupDelegate.getFullGroup(groupId, object : FullGroupDelegate.Callback() {
                        override fun onSuccess(appCtx: Context, group: Group, fromServer: Boolean) {
                            // The group is now fully loaded, either from the cache
                            // or fetched by the delegate.
                            groupInfoReady.value = true
                        }

                        // On failure groupInfoReady keeps its previous value, so group and
                        // topicState do not advance for this id.
                        override fun onFailure(appCtx: Context, errorMsg: String?, errCode: Long) {
                            // The delegate failed to load the authoritative group info for a group
                            // we knew existed. This can happen on a network error.
                            errorFlag.value = true
                            ToastUtils2.postShort(errorMsg.toString())
                        }
                    })
                }
            } else {
                // We don't have a group ID yet, or our group list isn't ready.
                // Keep groupInfoReady as false.
                groupInfoReady.value = false
            }
        }
        // Mirror of the groupIdData handler for when the group list finishes loading after the
        // topic arrives.
        groupInfoReady.addSource(groupsReady) { isReady ->
            val groupId = groupIdData.value
            if (isReady && groupId != null) {
                val groupOnClient = SimpleGroupListManager.getInstance().get(groupId)
                if (groupOnClient == null) {
                    // The group is not in the client's list: mark ready so its public info is fetched downstream.
                    groupInfoReady.value = true
                } else {
                    // Group IS found in cache. Now check if we have full info or need to fetch more.
                    FullGroupDelegate.getFullGroup(groupId, object : FullGroupDelegate.Callback() {
                        override fun onSuccess(appCtx: Context, group: Group, fromServer: Boolean) {
                            // The group is now fully loaded, either from the cache
                            // or fetched by the delegate.
                            groupInfoReady.value = true
                        }

                        override fun onFailure(appCtx: Context, errorMsg: String?, errCode: Long) {
                            // The delegate failed to load the authoritative group info for a group
                            // we knew existed. This can happen on a network error.
                            errorFlag.value = true
                            ToastUtils2.postShort(errorMsg.toString())
                        }
                    })
                }
            } else {
                // We don't have a group ID yet, or our group list isn't ready.
                // Keep groupInfoReady as false.
                groupInfoReady.value = false
            }
        }
    }

    val renewalFlag = MutableLiveData<Boolean>(false)
    /**
     * switchMap drops the previous request's result whenever readiness changes. While not ready,
     * the returned LiveData never gets a value, so group emits nothing rather than null.
     */
    val group: LiveData<Group?> = groupInfoReady.switchMap { isGroupInfoReady ->
        Logger2.logDebug("TopicViewModel", "isGroupInfoReady: $isGroupInfoReady")
        val result = MutableLiveData<Group?>()
        if (isGroupInfoReady) {
            // This calls FullGroupDelegate a second time. The call in init only gates readiness,
            // while this one delivers the Group itself.
            if (SimpleGroupListManager.getInstance().get(groupIdData.value) != null) {
                FullGroupDelegate.getFullGroup(groupIdData.value, object : FullGroupDelegate.Callback() {
                    override fun onSuccess(appCtx: Context, group: Group, fromServer: Boolean) {
                        // The group is now fully loaded, either from the cache
                        // or fetched by the delegate.
                        result.value = group
                    }

                    override fun onFailure(appCtx: Context, errorMsg: String?, errCode: Long) {
                        // The delegate failed to load the authoritative group info for a group
                        // we knew existed. This can happen on a network error.
                        errorFlag.value = true
                        ToastUtils2.postShort(errorMsg.toString())
                    }
                })
            } else {
                // groupInfoReady is set true only after a non-null group id was seen, which is why
                // the id is taken as non-null here.
                val groupId = groupIdData.value!!
                RequestTagHandler
                    .sendRequest(this@TopicViewModel3, GetGroupPublicInfoRequest.GroupPublicInfoBuilder(groupId, object : GroupPublicInfoBuilderBase() {
                        override fun onResult(
                            apiResult: ApiResult,
                            response: GetGroupPublicInfoResponse?,
                        ) {
                            if (apiResult.isFailed) {
                                errorFlag.value = true
                                ToastUtils2.postShort(ErrorParser.getResultMessage(apiResult).toString())
                            } else {
                                // A successful response with no group yields null, so renewalInfo
                                // and expiredDetails request nothing.
                                result.value = response?.group
                            }
                        }
                    }).build())
            }
        }
        result
    }

    /**
     * Requested only for a group in the client list that is a payment group needing renewal.
     * Otherwise this LiveData stays without a value.
     */
    val renewalInfo: LiveData<GetGroupRenewalsResponse> = group.switchMap { group ->
        // 更新续费信息
        Logger2.logDebug("TopicViewModel", "renewalInfo: group = $group")
        val result = MutableLiveData<GetGroupRenewalsResponse>()
        if (group != null && SimpleGroupListManager.getInstance()[group.id] != null && group.isPaymentGroup && group.getUserSpecific().isMembershipNeedRenew) {
            RequestTagHandler
                .sendRequest(this, GetGroupRenewalsRequestBuilder(group.id, object : GetGroupRenewalsRequestBuilderBase() {
                    override fun onResult(
                        resp: ApiResult,
                        respData: GetGroupRenewalsResponse?,
                    ) {
                        if (!resp.isFailed && respData != null) {
                            result.value = respData
                        } else {
                            errorFlag.value = true
                            ToastUtils2.postShort(ErrorParser.getResultMessage(resp).toString())
                        }
                    }
                }).build())
        }
        result
    }
    /**
     * Same gate and error handling as renewalInfo, but it fetches the expired-membership details.
     */
    val expiredDetails: LiveData<GetMyGroupExpiredDetailsResponse> = group.switchMap { group ->
        // 更新续费信息
        Logger2.logDebug("TopicViewModel", "expiredDetails: group = $group")
        val result = MutableLiveData<GetMyGroupExpiredDetailsResponse>()
        if (group != null && SimpleGroupListManager.getInstance()[group.id] != null && group.isPaymentGroup && group.getUserSpecific().isMembershipNeedRenew) {
            RequestTagHandler
                .sendRequest(this, GetMyGroupExpiredDetailsRequestBuilder(group.id, object : GetMyGroupExpiredDetailsRequestBuilderBase() {
                    override fun onResult(
                        resp: ApiResult,
                        respData: GetMyGroupExpiredDetailsResponse?,
                    ) {
                        if (!resp.isFailed && respData != null) {
                            result.value = respData
                        } else {
                            errorFlag.value = true
                            ToastUtils2.postShort(ErrorParser.getResultMessage(resp).toString())
                        }
                    }
                }).build())
        }
        result
    }

    /**
     * The topic is released only when both groupsReady and groupInfoReady are true. Three sources
     * exist so that whichever of the three arrives last pushes the value.
     */
    val topicState = MediatorLiveData<TopicInfo>().apply {
        addSource(groupsReady) { isReady ->
            val groupInfoIsReady = this@TopicViewModel3.groupInfoReady.value ?:false
            if (groupInfoIsReady && isReady) {
                // All prerequisites are met! Now we can safely access the essential info.
                val prerequisiteTopicInfo = topicData.value ?:return@addSource
                this.value = prerequisiteTopicInfo
            }
        }
        addSource(this@TopicViewModel3.groupInfoReady) { isReady ->
            val groupsAreReady = groupsReady.value ?:false
            if (isReady && groupsAreReady) {
                // All prerequisites are met! Now we can safely access the essential info.
                val prerequisiteTopicInfo = topicData.value ?:return@addSource
                this.value = prerequisiteTopicInfo
            }
        }
        // A topic that arrives before readiness is not lost, because the flag handlers above read
        // topicData.value when they turn true.
        addSource(topicData) { info ->
            val groupInfoIsReady =this@TopicViewModel3.groupInfoReady.value ?:false
            val groupsAreReady = groupsReady.value ?:false
            if (groupInfoIsReady && groupsAreReady) {
                this.value = info
            }
        }
    }.distinctUntilChanged()//  防止数据重复下发

    val errorFlag = MutableLiveData<Boolean>(false)

    /**
     * 确保组列表已加载完成。
     *
     * 如果用户的组列表为空，则加载所有组。
     */
    private fun ensureGroupsLoaded() {
        // 检查是否已加载群组
        if (SimpleGroupListManager.getInstance().all.isNotEmpty()) {
            // Any non-empty list counts as loaded. A user with no groups goes through the loader
            // on every load().
            groupsReady.value = true
            return
        }

        // 如果不是，创建一个加载器并等待回调
        val groupListLoader = GroupListLoader.create(App.getAppContext(), "", this)
        // readyForResult always returns true, so results are delivered whenever the loader
        // finishes.
        groupListLoader.loadGroups(object : GroupListLoader.GroupListCallback() {
            override fun readyForResult(): Boolean {
                return true
            }

            override fun onGroupsLoaded(groups: List<Group>) {
                // 组现在已加载到本地清单管理器中
                groupsReady.value = true
            }

            // groupsReady stays false after a failure, so topicState never emits until load() is
            // called again.
            override fun onFailure(error: String?) {
                errorFlag.value = true
                ToastUtils2.postShort(error.toString())
            }
        })
    }

    private fun fetchTopic() {
        // Requests are passed to RequestTagHandler with this ViewModel as the first argument, both
        // here and for every other request in this class.
        val request = GetTopicInfoBuilder(topicId, object : GetTopicInfoCallback() {
            override fun onResult(
                apiResult: ApiResult,
                response: GetTopicInfoResponse?,
            ) {
                if (!apiResult.isSucceed || response == null) {
                    ToastUtils2.postShort(ErrorParser.getResultMessage(apiResult).toString())
                    errorFlag.value = true
                } else {
                    var topic = response.topic
                    // When response.topic is null, the preview is used, and it is then
                    // dereferenced without a null check.
                    if (topic == null) {
                        topic = response.preview
                    }
                    // A topic in review status is reported as deleted and never reaches topicData.
                    if (topic.isInReviewProcessStatus()) {
                        //提示是被删除了
                        ToastUtils2.postShortRes(R.string.toast_topic_was_deleted)
                        errorFlag.value = true
                    } else {
                        val type = response.type
                        topicData.value = TopicInfo(topic, type)
                        // Ranking scores are fetched for the topic's group as soon as the topic is
                        // known, independent of the group readiness chain.
                        RankingCache.fetchScoreInfo(topic.groupId)
                    }
                }
            }
        }).build()
        RequestTagHandler.sendRequest(this@TopicViewModel3, request)
    }

    /**
     * Both requests start at once and in either order. topicState waits on both through the
     * readiness flags, so neither call must finish first.
     */
    fun load() {
        ensureGroupsLoaded()
        fetchTopic()
    }

    // Dagger 辅助注入工厂
    @AssistedFactory
    interface TopicViewModelFactory {
        fun create(@Assisted("topic") topicId: Long, @Assisted("inviter") inviterId: Long?): TopicViewModel3
    }
}

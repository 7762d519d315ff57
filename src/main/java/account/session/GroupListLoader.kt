/*
 * Loads the group list from the server through a GroupListRequest. A successful response goes to
 * the in-memory SimpleGroupListManager, the per-user AppPrefs indexes, the caller's
 * GroupListCallback, two EventBus events and an async database sync, in that order. Instances come
 * only from create, because the constructor is private. loadGroups connects the caller's optional
 * callback to the request's lifecycle hooks and hands the built request to sendRequest. On failure
 * nothing is stored: the error is shown and passed to onFailure.
 */
package account.session

import android.content.Context
import api.ApiResult
import api.ErrorParser
import app.manager.DatabaseManager
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.network.apireq.request.GroupListRequest
import com.ellerio.quan.utils.AppPrefs
import api.events.GroupChangedEvent2
import api.events.GroupEventType
import api.events.GroupListRefreshEvent

/**
 * 群列表加载器。
 *
 * 从服务器加载群列表，更新 [SimpleGroupListManager]，并向调用方回调结果。
 * 同时触发 [GroupChangedEvent2] 和 [GroupListRefreshEvent]，通知群列表变化。
 *
 * 结果回调通过 [GroupListCallback]（强类型 [RequestCallback] 子类）传递。
 */
class GroupListLoader private constructor(
    context: Context,
    logTag: String,
    eventSource: Any
) : RequestDelegate(context, logTag, eventSource) {

    /**
     * 群列表加载回调。
     */
    abstract class GroupListCallback : RequestCallback() {
        /**
         * Receives the same list that was just stored with SimpleGroupListManager.set, after the
         * manager has already been updated.
         */
        abstract fun onGroupsLoaded(groups: List<Group>)
    }

    /**
     * 加载群列表。
     *
     * @param callback 加载结果回调，null 表示不需要回调
     */
    fun loadGroups(callback: GroupListCallback?) {
        // The anonymous request callback maps the request lifecycle onto the caller's callback.
        // Start calls cleanup and finish calls onCancel, and a null callback is skipped at each
        // step.
        val request = GroupListRequest.GroupListRequestBuilder(
            object : GroupListRequest.GroupListCallback() {
                override fun onStart() {
                    callback?.cleanup()
                }

                override fun onFinish() {
                    callback?.onCancel()
                }

                override fun shouldDeliver(): Boolean {
                    // With no callback nothing holds delivery back, so the result is delivered;
                    // otherwise the callback's readyForResult decides.
                    return callback?.readyForResult() ?: true
                }

                override fun onResult(result: ApiResult, respData: GroupListRequest.GroupListResponse?) {
                    if (result!!.isFailed) {
                        // 加载失败时显示错误提示
                        showError(result)
                        // The message combines the groups_load_failed string with the failed
                        // result. Returning right after keeps the stored group state unchanged.
                        callback?.onFailure(
                            ErrorParser.formatWithResult(R.string.groups_load_failed, result)
                        )

                        return
                    }

                    // On success respData is required. Its sorts list goes both to the manager and
                    // to the saved group index, so the two hold the same order.
                    val groupList = respData!!.groups
                    val sortedGroupIds = respData.sorts

                    // 更新群列表管理器
                    SimpleGroupListManager.getInstance().setSortedGroupIds(respData.sorts)
                    SimpleGroupListManager.getInstance().setExpiredGroups(
                        respData.statistics.expiredGroups
                    )

                    // 保存到本地偏好
                    val currentUserId = Session.userId
                    // Indexes are keyed by the current Session.userId, so each account keeps its
                    // own saved ordering.
                    AppPrefs.getInstance().setGroupsIndex(currentUserId, sortedGroupIds)

                    val stickyGroupIds = respData.stickies
                    SimpleGroupListManager.getInstance().setSortedStickyGroupIds(stickyGroupIds)
                    AppPrefs.getInstance().setStickyGroupsIndex(currentUserId, stickyGroupIds)

                    // The full list is set only after order, expired and sticky data, so anything
                    // reading the manager from the callback onward sees a matching set.
                    SimpleGroupListManager.getInstance().set(groupList)

                    // 回调结果
                    callback?.onGroupsLoaded(groupList)

                    // 通知群列表变化
                    val event = GroupChangedEvent2(payload, GroupEventType.SET, groupList)
                    // Events go out after the manager and callback are updated. The database sync
                    // runs last and asynchronously, so subscribers cannot expect the database to
                    // hold the list yet.
                    org.greenrobot.eventbus.EventBus.getDefault().post(event)

                    // 通知群列表刷新
                    org.greenrobot.eventbus.EventBus.getDefault().post(GroupListRefreshEvent())

                    // 同步群信息到数据库
                    DatabaseManager.getInstance().syncGroupsAsync(groupList)
                }
            }
        ).execute()
        // The object returned by execute() on the builder is what sendRequest receives.
        sendRequest(request)
    }

    companion object {
        /**
         * 创建群列表加载器。
         *
         * @param context  上下文
         * @param logTag   日志标签
         * @param eventSource 事件源
         */
        @JvmStatic
        fun create(context: Context, logTag: String, eventSource: Any): GroupListLoader {
            return GroupListLoader(context, logTag, eventSource)
        }
    }
}

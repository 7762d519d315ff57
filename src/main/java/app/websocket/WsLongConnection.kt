/*
 * Keeps one WebSocket open to the server while enabled, sends a sync request with the last known
 * update times on every open, and turns each pushed message into event-bus events and group cache
 * changes. start and stop switch the connection on and off, and start and resume reconnect at once
 * when enabled but not connected. Closed or failed sockets reconnect through handleReconnect,
 * which keeps automatic reconnects at least 60 seconds apart with at most one delayed runnable
 * queued. The dynamics, per-group and in-app notification times learned from messages are the ones
 * sent back in the next sync request, so they carry across reconnects.
 */
package app.websocket

import android.content.Context
import android.text.TextUtils
import api.ApiConfig
import api.RequestLogger
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.FullGroupDelegate
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data2.UTCTime
import com.ellerio.quan.network.apireq.GsonParser
import com.ellerio.quan.network.okhttp.ws.WSResp
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.Logger
import com.ellerio.quan.utils.MainHandler
import api.events.DynamicsEvent
import api.events.GroupChangedEvent2
import api.events.GroupEventType
import api.events.LogoutEvent
import app.cookie.HttpClientHolder
import app.manager.DatabaseManager
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.greenrobot.eventbus.EventBus

/**
 * An abstraction of the WebSocket long-connection to the server.
 *
 * 重连机制:
 * 1. 连接断开时(触发 onFailure 或 onClosed 回调)自动重连, 距上次重连不足 60 秒时延时到满 60 秒再重连。
 * 2. 未连接时可以调用 resume() 立即重连。
 */
object WsLongConnection {

    private const val TAG = "WSLongConn"

    /**
     * The WebSocket that connects to the server.
     * A non-null value means we're trying to keep a connection with the server side.
     */
    private var webSocket: WebSocket? = null

    /**
     * Whether the WebSocket is open. Set when it opens or a message arrives,
     * cleared when it is closing, closed or failed, and by [stop].
     */
    private var connected = false

    /**
     * Update time of dynamics
     */
    private var dynamicsTime: Long? = null

    /**
     * Update time of each subscribed group.
     */
    private val groupUpdateTimes = HashMap<Long, Long>()

    /**
     * Flag to indicate long-connection is running.
     */
    private var enabled = false

    /**
     * The time of the last reconnection.
     */
    private var lastReconnectTime = 0L

    /**
     * The WebSocket reconnect Runnable.
     */
    private var pendingReconnect: Runnable? = null

    /**
     * Starts the long connection. If it is already started but not connected,
     * reconnects immediately.
     */
    fun start() {
        // An enabled connection is not rebuilt; only a dropped one is reconnected, at once and
        // without the 60-second spacing.
        if (enabled) {
            if (!connected) {
                Logger.d(TAG, "start(); handleReconnect...")
                handleReconnect(false)
            }
            return
        }
        Logger.d(TAG, "start()")
        enabled = true
        connectWebSocket()
    }

    /**
     * When called, this method will disconnect any existing connection and
     * will stop any pending reconnect task.
     */
    fun stop() {
        Logger.d(TAG, "stop()")
        // Clearing enabled first makes any later call to connectWebSocket or handleReconnect
        // return at once.
        enabled = false
        connected = false
        MainHandler.cancel(pendingReconnect)
        pendingReconnect = null
        closeWebSocket()
    }

    /**
     * Manually reconnect to the server side.
     */
    fun resume() {
        if (!enabled) {
            return
        }
        if (connected) {
            return
        }
        Logger.d(TAG, "resume(); handleReconnect...")
        handleReconnect(false)
    }

    /**
     * Connection task.
     */
    private fun connectWebSocket() {
        Logger.d(TAG, "connectWebSocket()")

        if (!enabled) {
            Logger.d(TAG, "connectWebSocket(); 手动停止, 忽略连接")
            return
        }

        // A direct connect supersedes any delayed reconnect, so the runnable is cancelled before
        // it can open a second socket.
        MainHandler.cancel(pendingReconnect)
        pendingReconnect = null

        // Closing nulls the field before the new socket is assigned, so the old socket's onClosed
        // or onFailure no longer matches webSocket and cannot start another reconnect.
        if (webSocket != null) {
            closeWebSocket()
        }

        val wsAddress = ApiConfig.wsAddress
        // Without an address there is nothing to connect to, so the connection is disabled rather
        // than retried.
        if (wsAddress.isNullOrEmpty()) {
            stop()
            return
        }
        val ua = ApiConfig.userAgent
        val reqId = ApiConfig.generateRequestId()
        val request = Request.Builder()
            .url(wsAddress)
            .header("User-Agent", ua)
            .header("X-Request-Id", reqId)
            .header("X-Version", ApiConfig.apiVersion)
            .build()
        // newWebSocket returns at once; the outcome arrives later through the SocketListener
        // callbacks.
        webSocket =
            HttpClientHolder.client.newWebSocket(request, SocketListener())
    }

    /**
     * Close the current WebSocket.
     */
    private fun closeWebSocket() {
        // Stays null when there was no socket, which the log line then shows.
        var result: Boolean? = null
        try {
            webSocket?.apply{
                // 1000 is the WebSocket normal-closure code.
                result = close(1000, "")
            }
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
        Logger.d(TAG, "closeWebSocket() -> $result")
        // Cleared even when close throws, so the next connect starts from an empty field.
        webSocket = null
    }

    /**
     * Called when the WebSocket closed or cannot be connected.
     *
     * @param allowDelay Whether the reconnect may be delayed so that reconnects
     * are at least one minute apart.
     */
    private fun handleReconnect(allowDelay: Boolean) {
        Logger.d(TAG, "handleReconnect(); allowDelay=$allowDelay")

        if (!enabled) {
            Logger.d(TAG, "handleReconnect(); 手动停止, 不处理重连")
            return
        }

        // Immediate path used by start, resume and the delayed runnable: it drops any pending task
        // and records this reconnect time before connecting.
        if (!allowDelay) {
            MainHandler.cancel(pendingReconnect)
            pendingReconnect = null
            lastReconnectTime = System.currentTimeMillis()
            connectWebSocket()
            return
        }

        // Only one delayed reconnect may be queued, so further closes or failures inside the
        // window add none.
        if (pendingReconnect != null) {
            Logger.d(TAG, "handleReconnect(); 已有延时任务, 忽略")
            return
        }
        val delta = System.currentTimeMillis() - lastReconnectTime
        // 超过 60 秒, 直接重连
        if (delta >= 60 * 1000) {
            // Recording the time here keeps the next automatic reconnect at least 60 s away.
            lastReconnectTime = System.currentTimeMillis()
            connectWebSocket()
            return
        }

        val runnable = Runnable { reconnectRunnable() }
        pendingReconnect = runnable
        // Example: a last reconnect 20 000 ms ago gives delta 20 000 and remain 40 000, so the
        // runnable fires 40 s later; at 60 000 or more the branch above reconnects now.
        val remain: Long = 60 * 1000 - delta
        MainHandler.postDelayed(runnable, remain)
        Logger.d(TAG, "handleReconnect(); ${remain/1000} 秒后重连。")
    }

    /**
     * Run from the pending reconnect runnable.
     */
    private fun reconnectRunnable() {
        // Clearing the field first lets handleReconnect(false) cancel nothing and lets a later
        // failure schedule a new delay.
        pendingReconnect = null
        handleReconnect(false)
    }

    /**
     * Called when a new message came.
     */
    private fun handleResponse(respJson: String) {
        Logger.d(TAG, "handleResponse(); respJson: $respJson")
        try {
            RequestLogger.logRequest(TAG, ApiConfig.wsAddress, "WS", "none", respJson)
            // Parse errors and exceptions thrown by the handlers below are caught here, so a bad
            // message is only logged.
            val response = GsonParser.gson.fromJson(respJson, WSResp::class.java)
            // A reply that did not succeed or carries no data is dropped without changing any
            // stored time.
            if (!(response.succeeded) || response.respData == null) {
                Logger.d(TAG, "handleResponse(); failed, code=" + response.code
                        + ", info=" + response.info)
                return
            }
            handleSendNotify(response.respData!!)
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    /**
     * Handle dynamics and/or group notification.
     */
    private fun handleSendNotify(rd: WSResp.RespData) {
        // Each section below is independent; one message may carry dynamics, in-app notifications,
        // groups and a command together.
        val dynamicsFlag = rd.dynamics?.updated?.occurTime
        if (dynamicsFlag != null) {
            Logger.d(TAG, "handleSendNotify(); dynamics update.")
            // Kept only in memory and sent as the dynamics sync time on the next open.
            dynamicsTime = dynamicsFlag.time()
            EventBus.getDefault().post(DynamicsEvent(rd.dynamics))
        }

        val inAppNotifications = rd.inAppNotifications
        val inAppNotificationsFlag = inAppNotifications?.updated?.occurTime
        if (inAppNotificationsFlag != null) {
            Logger.d(TAG, "handleSendNotify(); in_app_notifications update.")
            // Stored in AppPrefs rather than in this object; sendRequest reads it back for the
            // checkpoint.
            AppPrefs.getInstance().lastWsInAppNotificationUpdateTime = inAppNotificationsFlag.time()
            EventBus.getDefault().post(InAppNotifyEvent(inAppNotifications!!))
        }

        val groups = rd.groups
        if ((groups?.size ?: 0) > 0) {
            for (group in groups!!) {
                // Entries without a group id are skipped.
                val groupId = group.groupId ?: continue
                // Entries for this one group id are skipped before any update, join or exit
                // handling.
                if (groupId == 758548854L) {
                    continue
                }
                // One entry may hold updated, joined and exited together; they run in that order,
                // and the last time present wins in groupUpdateTimes.
                val updated = group.updated
                if (updated != null) {
                    Logger.d(TAG, "handleSendNotify(); group($groupId) update.")
                    updated.occurTime?.let{
                        groupUpdateTimes[groupId] = it.time()
                    }
                    // Only logged; the group is still fetched like any other update.
                    if (updated.needSubmitRecordations == true) {
                        Logger.w(TAG, "handleSendNotify(); group($groupId) need_submit_recordations")
                    }
                    fetchGroup(groupId, false)
                }
                // A join stores its time and fetches with isJoin true, which can produce an ADD
                // event.
                group.joined?.occurTime?.let {
                    Logger.d(TAG, "handleSendNotify(); group($groupId) joined.")
                    groupUpdateTimes[groupId] = it.time()
                    fetchGroup(groupId, true)
                }
                val exited = group.exited
                if (exited?.occurTime != null) {
                    Logger.d(TAG, "handleSendNotify(); group($groupId) exit.")
                    groupUpdateTimes[groupId] = exited.occurTime!!.time()
                    // removed chooses between a REMOVE and an EXIT event.
                    onGroupRemoved(groupId, exited!!.removed)
                }
            }
        }

        val command = rd.command
        // A null command compares unequal, so nothing is posted; a logout without text posts an
        // empty message.
        if (command?.action == WSResp.CommandAction.LOGOUT) {
            val msg = command?.text ?: ""
            EventBus.getDefault().post(LogoutEvent(msg))
        }
    }

    /**
     * The fetch is asynchronous, and GroupFetchCallback later posts the type chosen here. For
     * example, a join for a group already held by SimpleGroupListManager is posted as UPDATE.
     */
    private fun fetchGroup(groupId: Long, isJoin: Boolean) {
        // 只有新加入且内存中找不到这个group时才算作ADD, 否则视为UPDATE.
        val type = if (isJoin && SimpleGroupListManager.getInstance().get(groupId) == null) {
            GroupEventType.ADD
        } else {
            GroupEventType.UPDATE
        }
        FullGroupDelegate.getFullGroup(groupId, GroupFetchCallback(type, isJoin))
    }

    /**
     * Called when a subscribed group has been deleted or exited.
     */
    private fun onGroupRemoved(groupId: Long, removed: Boolean) {
        val fullManager = FullGroupManager
        // The full cache is tried first, with the simple list as fallback, so the event can still
        // carry a Group.
        var group: Group? = fullManager.getFullGroup(groupId)
        if (group == null) {
            group = SimpleGroupListManager.getInstance().get(groupId)
        }
        if (group != null) {
            // Posted before the caches are cleared so listeners still receive the group. With no
            // cached group no event is posted, but the removal below still runs.
            EventBus.getDefault().post(
                GroupChangedEvent2(
                    this,
                    if (removed) GroupEventType.REMOVE else GroupEventType.EXIT, group
                )
            )
        }
        // A failure in any step is logged and skips the steps after it.
        try {
            fullManager.removeGroup(groupId)
            SimpleGroupListManager.getInstance().remove(groupId)
            DatabaseManager.getInstance().clearGroupAsync(groupId)
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    /**
     * Called when a websocket channel is connected.
     */
    private fun sendRequest() {
        // Every missing time falls back to this same instant.
        val defaultTime = System.currentTimeMillis()
        val request = GroupSyncRequest()
        request.body.sync.time = UTCTime.create(dynamicsTime ?: defaultTime)
        request.body.groups = ArrayList()
        // Only groups held by SimpleGroupListManager are synced; times stored for other ids are
        // not sent.
        val groups = SimpleGroupListManager.getInstance().all
        for (group in groups) {
            val time = groupUpdateTimes[group.id] ?: defaultTime
            request.body.groups?.add(
                GroupSyncRequest.GroupTime(group.id, UTCTime.create(time)!!)
            )
        }
        // The checkpoint is one past the last stored notification time. A stored 0 gives a sum of
        // 1, so the current time is used and saved instead.
        var sinTime = AppPrefs.getInstance().lastWsInAppNotificationUpdateTime + 1
        if (sinTime == 1L) {
            sinTime = defaultTime
            AppPrefs.getInstance().lastWsInAppNotificationUpdateTime = sinTime
        }
        request.body.checkpoint = GroupSyncRequest.Checkpoint(
            UTCTime.create(sinTime)!!
        )
        val reqJson = GsonParser.gson.toJson(request)
        Logger.d(TAG, "sendRequest(); reqJson=$reqJson")
        RequestLogger.logRequest(TAG, ApiConfig.wsAddress, "WS", "none", reqJson)
        // If the field was cleared meanwhile, the request is built and logged but not sent.
        webSocket?.send(reqJson)
    }

    /**
     * WebSocket listener implementation.
     */
    private class SocketListener : WebSocketListener() {

        /**
         * Unlike onClosed and onFailure, this handler does its work directly in the callback
         * instead of posting to MainHandler.
         */
        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            var respBody: String? = null
            try {
                // The body is read only for the log line; a read error is logged and ignored.
                val body = response.body
                if (body != null) {
                    respBody = body.string()
                }
            } catch (e: Exception) {
                Logger.e(TAG, e)
            }
            Logger.d(TAG, "onOpen(); respBody=$respBody, response=$response")
            connected = true
            // A sync request goes out on every open, so each reconnect reports the stored times
            // again.
            sendRequest()
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            super.onMessage(webSocket, bytes)
            Logger.d(TAG, "onMessage(); bytes.size=" + bytes.size)
            // Any arriving message also marks the connection as up.
            connected = true
            val text: String?
            try {
                text = bytes.utf8()
            } catch (e: Exception) {
                Logger.e(TAG, e)
                return
            }
            // Binary frames are decoded as UTF-8 and handled like text; an empty payload is
            // ignored.
            if (!TextUtils.isEmpty(text)) {
                handleResponse(text as String)
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            Logger.d(TAG, "onMessage(); text=$text")
            connected = true
            handleResponse(text)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            Logger.d(TAG, "onClosing(); code=$code, reason=$reason")
            // Only the flag is cleared; reconnecting waits for onClosed.
            connected = false
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            Logger.d(TAG, "onClosed(); code=$code, reason=$reason")
            // Handled on the main thread, and only for the socket currently held.
            MainHandler.post {
                // A socket already replaced or closed by connectWebSocket or stop no longer
                // matches, so its late callback starts no reconnect. Closes use the delayed path,
                // keeping reconnects 60 s apart.
                if (webSocket === WsLongConnection.webSocket) {
                    connected = false
                    handleReconnect(true)
                }
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            var respBody: String? = null
            try {
                respBody = response?.body?.string()
            } catch (e: Exception) {
                Logger.e(TAG, e)
            }
            Logger.d(TAG, "onFailure(); e=$t, respBody=$respBody, response=$response")
            try {
                // Closing the response releases it after its body was read for logging.
                response?.close()
            } catch (e: Exception) {
                Logger.e(TAG, e)
            }
            // Handled on the main thread, and only for the socket currently held.
            MainHandler.post {
                // Failures take the same delayed path as closes, so a server that keeps refusing
                // is retried at most once a minute.
                if (webSocket === WsLongConnection.webSocket) {
                    connected = false
                    handleReconnect(true)
                }
            }
        }
    }

    /**
     * Callback that fetch the full group.
     */
    private class GroupFetchCallback(private val type: GroupEventType, private val isJoin: Boolean) :
        FullGroupDelegate.Callback() {
        /**
         * Posts the event type fixed when fetchGroup ran; isFromServer is not used.
         */
        public override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
            EventBus.getDefault().post(GroupChangedEvent2(this, type, group))
        }

        /**
         * A failed fetch is only logged; no event is posted and nothing is retried.
         */
        public override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
            Logger.w(
                TAG, "handleGroupUpdated(); getFullGroup isJoin=$isJoin, " +
                        "error=$error, apiCode=$apiCode"
            )
        }
    }
}

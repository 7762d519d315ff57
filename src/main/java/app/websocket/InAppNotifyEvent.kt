package app.websocket

import com.ellerio.quan.network.okhttp.ws.WSResp

/**
 * Posted when the long connection tells that new in-app notifications exist.
 */
data class InAppNotifyEvent(val notifications: WSResp.InAppNotifications)

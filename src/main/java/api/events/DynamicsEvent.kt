package api.events

import com.ellerio.quan.network.okhttp.ws.WSResp

/**
 * Posted when the long connection tells that new dynamics exist.
 */
data class DynamicsEvent(val dynamics: WSResp.Dynamics?)

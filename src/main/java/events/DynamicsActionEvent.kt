package events

import com.ellerio.quan.network.apireq.request.GetDynamicsRequest.DynamicScope

/**
 * Posted when the dynamics of [scope] were read, so the views counting unread ones can update.
 */
class DynamicsActionEvent(val scope: DynamicScope)

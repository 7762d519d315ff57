package api.events

import androidx.compose.runtime.internal.StabilityInferred
import com.ellerio.quan.network.apireq.request.GetMyGroupExpiredDetailsRequest.GetMyGroupExpiredDetailsResponse

/**
 * 星球数据。
 */
@StabilityInferred(parameters = 0)
class GroupDataEvent(
    val groupId: Long,
    val data: GetMyGroupExpiredDetailsResponse?
)

package app.websocket

import com.ellerio.quan.data2.UTCTime
import com.google.gson.annotations.SerializedName

/**
 * What the long connection sends once connected: the times from which the server is to report
 * changes of dynamics, of each group and of in-app notifications.
 */
class GroupSyncRequest {
    @SerializedName("req_data")
    val body = Body()

    class Body {
        @SerializedName("sync")
        val sync = Sync()

        @SerializedName("groups")
        var groups: ArrayList<GroupTime>? = null

        @SerializedName("checkpoint")
        var checkpoint: Checkpoint? = null
    }

    class Sync {
        /** Dynamics newer than this are reported. */
        @SerializedName("time")
        var time: UTCTime? = null
    }

    class GroupTime(
        @SerializedName("group_id")
        val groupId: Long,
        @SerializedName("time")
        val time: UTCTime
    )

    class Checkpoint(
        /** In-app notifications newer than this are reported. */
        @SerializedName("in_app_notifications_time")
        val inAppNotificationsTime: UTCTime
    )
}

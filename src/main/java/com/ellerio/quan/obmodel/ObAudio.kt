/*
 * Persists one audio item with its playback state (player position, readiness and place in its
 * list) beside file metadata and a fetched URL with its refresh time.
 */
package com.ellerio.quan.obmodel

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class ObAudio {
    @Id
    var dbEntityId: Long = 0

    var index: Int = 0

    var isNowHandlering: Boolean = false

    var groupId: Long = 0

    var topicId: Long = 0

    var name: String = "?"

    var groupName: String = ""

    var ownerAvatarUrl: String = ""

    var fileId: Long = 0

    var hash: String = ""

    var fileUrl: String? = null

    var fileUrlWillNotExpired: Boolean = false

    var isRequestingUrl: Boolean = false

    var fileDuration: Long = 0

    var size: Long = 0

    var createTime: Long = 0

    var playWhenReady: Boolean = false

    /**
     * May hold the player's unset-time marker, in which case useDurationMs uses fileDuration times
     * 1000 instead.
     */
    var playerDurationMs: Long = 0

    var progress: Float = 0L.toFloat()

    var indexInTopicAudios: Int = 0

    var audiosCountInTopic: Int = 0

    var audioListCount: Int = 0

    var resetProgressPosition: Boolean = true

    // 最后更新url的时间
    var lastFileUrlUpdatedTime: Long = 0
}

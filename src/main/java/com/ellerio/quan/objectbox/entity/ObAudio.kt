/*
 * Persists one audio item's file, URL and playback state in ObjectBox, with its topic and group
 * context and its position in the topic's audios and in the list.
 */
package com.ellerio.quan.objectbox.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class ObAudio {
    /**
     * Assignable id: the caller sets dbEntityId before putting, and ObjectBox does not generate
     * it.
     */
    @Id(assignable = true)
    var dbEntityId = 0L
    
    var topicId: Long = 0
    var createTime: Long = 0
    var fileId: Long = 0
    
    var name = "?"
    
    var isRequestingUrl = false
    var fileUrl: String? = null
    var fileUrlWillNotExpired = false
    
    /** 文件时长 unit=s  */
    var fileDuration: Long = 0
    var size: Long = 0
    
    var hash = ""
    
    var playWhenReady = false
    var progress = 0f
    
    /** 话题第几个音频/topicAudios.size()  */
    var indexInTopicAudios = 0
    
    /** topicAudios.size()  */
    var audiosCountInTopic = 0
    
    /** audioList.size()  */
    var audioListCount = 0
    
    var index = 0
    
    var isNowHandlering = false
    var lastFileUrlUpdatedTime: Long = 0
    /**
     * Read through useDurationMs, which uses fileDuration in seconds instead when this holds
     * Long.MIN_VALUE + 1.
     */
    var playerDurationMs: Long = 0L
    var resetProgressPosition = true
    
    var groupId: Long = 0
    
    var groupName = ""
    
    var ownerAvatarUrl = ""
}

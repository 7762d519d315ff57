/*
 * Holds the media ids an upload response may carry, each mapped to the same snake_case JSON key
 * for both Gson and fastjson.
 */
package com.ellerio.quan.networkTask.upload

import com.google.gson.annotations.SerializedName

import com.alibaba.fastjson.annotation.JSONField

/**
 * Each id is nullable and defaults to null.
 */
class RespData(@field:SerializedName("image_id") @param:JSONField(name = "image_id") var image_id: Long? = null,
               @field:SerializedName("file_id") @param:JSONField(name = "file_id") var file_id: Long? = null,
               @field:SerializedName("voice_id") @param:JSONField(name = "voice_id") var voice_id: Long? = null,
               @field:SerializedName("video_id") @param:JSONField(name = "video_id") var video_id: Long? = null)

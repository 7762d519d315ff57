package com.ellerio.quan.networkTask.upload

import k7.c_2

import p0.b_2

/**
 * Each key is given on both the field and the parameter, and the two names must match. All ids
 * default to null.
 */
class RespData(@field:c_2("image_id") @param:b_2(name = "image_id") var image_id: Long? = null,
               @field:c_2("file_id") @param:b_2(name = "file_id") var file_id: Long? = null,
               @field:c_2("voice_id") @param:b_2(name = "voice_id") var voice_id: Long? = null,
               @field:c_2("video_id") @param:b_2(name = "video_id") var video_id: Long? = null)

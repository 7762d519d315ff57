/*
 * Retrofit endpoint that updates a topic's settings with PUT.
 */
package com.ellerio.quan.network.retrofit.service

import com.ellerio.quan.network.retrofit.Req
import com.ellerio.quan.network.retrofit.Resp

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The TopicSettings payload is wrapped in Req as the body. The response declares Resp<Void>, so no
 * payload is expected.
 */
interface TopicSettingsService {

    /**
     * 更改话题设置
     */
    @PUT("topics/{topic_id}")
    fun changeTopicSettings(@Path("topic_id") topicId: Long, @Body req: Req<TopicSettings>): Call<Resp<Void>>
}

/*
 * Retrofit endpoints for publishing a video topic: one POST returns OSS credentials for a given
 * group and size, a PUT refreshes those credentials, and two more calls create a topic or edit an
 * existing one. Each request body is wrapped in Req, and topic calls return Resp with no payload.
 */
package com.ellerio.quan.network.retrofit.service

import com.ellerio.quan.network.retrofit.Req
import com.ellerio.quan.network.retrofit.Resp
import com.ellerio.quan.obmodel.ObPublishVideoTopic
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface UploadVideoTopicService {
    @POST("uploads/videos")
    fun preUploadVideo(@Body defaultVideoReq: Req<PreUpload>): Call<Resp<PreUploadResp>>

    @PUT("tokens/sts_token")
    fun updateCredentials(@Body ossCredentials: Req<UpdateCredentialsReqBody>): Call<Resp<PreUploadResp>>

    @POST("groups/{groupId}/topics")
    fun postVideoTopic(@Path("groupId") groupId: Long, @Body topic: Req<ObPublishVideoTopic>): Call<Resp<Void>>

    @PUT("groups/{groupId}/topics/{topicId}")
    fun putVideoTopic(@Path("groupId") groupId: Long, @Path("topicId") topicId: Long, @Body topic: Req<ObPublishVideoTopic>): Call<Resp<Void>>
}

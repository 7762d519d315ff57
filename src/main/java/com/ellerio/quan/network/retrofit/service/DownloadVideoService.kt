/*
 * Retrofit endpoint that asks the server for one video's download URL, returned inside a Resp
 * envelope.
 */
package com.ellerio.quan.network.retrofit.service

import com.ellerio.quan.network.retrofit.Resp

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface DownloadVideoService {
    @GET("videos/{video_id}/url")
    fun getVideoDownloadUrl(@Path("video_id") videoId: Long): Call<Resp<VideoDownloadUrl>>
}

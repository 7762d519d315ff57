/*
 * Retrofit endpoints that like and unlike topics and comments, each addressed by its numeric id.
 */
package com.ellerio.quan.network.retrofit.service

import com.ellerio.quan.network.retrofit.Resp

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Each pair shares one path. POST adds the like and DELETE removes it. A returned Call sends
 * nothing until it is executed or enqueued.
 */
interface LikeService {

    /**
     * 点赞话题
     */
    @POST("topics/{id}/likes")
    fun likeTopic(@Path("id") id: Long): Call<Resp<Any>>

    /**
     * 取消点赞话题
     */
    @DELETE("topics/{id}/likes")
    fun unlikeTopic(@Path("id") id: Long): Call<Resp<Any>>

    /**
     * 点赞评论
     */
    @POST("comments/{id}/likes")
    fun likeComment(@Path("id") id: Long): Call<Resp<Any>>

    /**
     * 取消点赞评论
     */
    @DELETE("comments/{id}/likes")
    fun unlikeComment(@Path("id") id: Long): Call<Resp<Any>>
}

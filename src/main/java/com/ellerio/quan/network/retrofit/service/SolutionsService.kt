/*
 * Retrofit endpoint fetching a topic's most-liked solutions.
 */
package com.ellerio.quan.network.retrofit.service

import com.ellerio.quan.network.retrofit.Resp

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The count defaults to 3, so getRankingList(id) requests
 * topics/id/solutions/ranking_list?count=3. The result is unwrapped through Resp into Solutions.
 */
interface SolutionsService {

    /**
     * 获取点赞排行的回答
     */
    @GET("topics/{topic_id}/solutions/ranking_list")
    fun getRankingList(
        @Path("topic_id") topicId: Long,
        @Query("count") count: Int = 3
    ): Call<Resp<Solutions>>
}

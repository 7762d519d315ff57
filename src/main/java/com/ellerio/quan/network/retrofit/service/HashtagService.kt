/*
 * Retrofit endpoint for a hashtag's topics. By default it also asks for the hashtag itself and
 * limits the topic count to one.
 */
package com.ellerio.quan.network.retrofit.service

import com.ellerio.quan.network.retrofit.Resp

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface HashtagService {
    @GET("hashtags/{hashtag_id}/topics")
    fun getHashtag(
        @Path("hashtag_id") hashtagId: Long,
        @Query("with_hashtag") withHashtag: Boolean = true,
        @Query("count") topicCount: Int = 1
    ): Call<Resp<HashtagWrapper>>
}

/*
 * Retrofit endpoints that read a group's hashtags and its menus, each returned as a Call carrying
 * a Resp envelope.
 */
package com.ellerio.quan.network.retrofit.service

import com.ellerio.quan.network.retrofit.Resp

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface GroupService {
    @GET("groups/{group_id}/hashtags")
    fun getGroupHashtags(@Path("group_id") groupId: Long): Call<Resp<HashtagsWrapper>>

    @GET("groups/{group_id}/menus")
    fun getGroupMenus(@Path("group_id") groupId: Long): Call<Resp<MenusWrapper>>
}

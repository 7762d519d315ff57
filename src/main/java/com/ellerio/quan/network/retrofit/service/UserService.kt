package com.ellerio.quan.network.retrofit.service

import com.ellerio.quan.network.retrofit.Resp

import io.reactivex.rxjava3.core.q_2

import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Returns q_2, not a retrofit Call like the other services.
 */
interface UserService {

    /**
     * 获取用户信息
     */
    @GET("users/{user_id}")
    fun getUserInfo(@Path("user_id") userId: Long): q_2<Resp<UserInfo>>
}

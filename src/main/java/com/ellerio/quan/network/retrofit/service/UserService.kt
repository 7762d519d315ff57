package com.ellerio.quan.network.retrofit.service

import com.ellerio.quan.network.retrofit.Resp

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Returns a Single, not a retrofit Call like the other services.
 */
interface UserService {

    /**
     * 获取用户信息
     */
    @GET("users/{user_id}")
    fun getUserInfo(@Path("user_id") userId: Long): Single<Resp<UserInfo>>
}

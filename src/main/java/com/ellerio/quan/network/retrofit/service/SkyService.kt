/*
 * Retrofit endpoint for posting complaints about content.
 */
package com.ellerio.quan.network.retrofit.service

import com.ellerio.quan.network.retrofit.Req
import com.ellerio.quan.network.retrofit.Resp

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The SkyReportReq is wrapped in Req as the POST body, and the response payload may be null.
 */
interface SkyService {

    /**
     * 举报星空的回答
     */
    @POST("starry_sky/complaints")
    fun report(@Body reqBody: Req<SkyReportReq>): Call<Resp<Any?>>
}

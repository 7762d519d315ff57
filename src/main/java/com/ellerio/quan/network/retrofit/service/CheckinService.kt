/*
 * Retrofit endpoints for check-ins inside a group: group statistics, fetching one check-in,
 * publishing, reminders and closing. All replies are wrapped in Resp. getCheckin returns an RxJava
 * Observable, while the other four return Call for callback use.
 */
package com.ellerio.quan.network.retrofit.service

import com.ellerio.quan.data.CheckinWrapper
import com.ellerio.quan.network.retrofit.Req
import com.ellerio.quan.network.retrofit.Resp

import io.reactivex.rxjava3.core.Observable

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CheckinService {
    /**
     * When callers omit status, the query parameter is sent as "all".
     */
    @GET("groups/{group_id}/checkins/statistics")
    fun getGroupCheckinStatics(
        @Path("group_id") groupId: Long,
        @Query("status") status: String = "all"
    ): Call<Resp<GroupCheckinsStatics>>


    @GET("groups/{group_id}/checkins/{checkin_id}")
    fun getCheckin(
        @Path("group_id") groupId: Long,
        @Path("checkin_id") checkinId: Long
    ): Observable<Resp<CheckinWrapper>>


    /**
     * Wrapping the payload in Req serializes it under req_data.
     */
    @POST("groups/{group_id}/checkins")
    fun publish(
        @Path("group_id") groupId: Long,
        @Body req: Req<PublishCheckinReq>
    ): Call<Resp<CheckinWrapper>>


    /**
     * reminder to finish the checkins.
     */
    @POST("groups/{group_id}/checkins/{checkin_id}/reminders")
    fun reminders(
        @Path("group_id") groupId: Long,
        @Path("checkin_id") checkinId: Long
    ): Call<Resp<Any>>


    /**
     * Closing is a PUT of the check-in's status, and the default body carries the string form of
     * CheckinStatus.CLOSED.
     */
    @PUT("groups/{group_id}/checkins/{checkin_id}")
    fun close(
        @Path("group_id") groupId: Long,
        @Path("checkin_id") checkinId: Long,
        @Body req: Req<CloseCheckinReq> = Req(CloseCheckinReq())
    ): Call<Resp<Any>>
}

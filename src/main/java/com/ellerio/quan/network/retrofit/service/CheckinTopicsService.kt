/*
 * Retrofit endpoint that streams one check-in's statistics as an RxJava Observable, nested as
 * Resp, then CheckinStatisticsWrap, then CheckinStatistics.
 */
package com.ellerio.quan.network.retrofit.service

import com.ellerio.quan.network.retrofit.Resp

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.GET
import retrofit2.http.Path

interface CheckinTopicsService {
    @GET("groups/{group_id}/checkins/{checkin_id}/statistics")
    fun getCheckinStatistics(
        @Path("group_id") groupId: Long,
        @Path("checkin_id") checkinId: Long
    ): Observable<Resp<CheckinStatisticsWrap>>
}

/*
 * Retrofit API with one GET to test_modules/video that sends groupId as the group_id query
 * parameter.
 */
package app.checkin2

import com.ellerio.quan.network.retrofit.Resp
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface TopicEditorService {

    @GET("test_modules/video")
    fun fetchVideo(@Query("group_id") groupId: Long): Call<Resp<CheckinStatus2>>
}

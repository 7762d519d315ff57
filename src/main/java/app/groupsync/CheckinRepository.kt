/*
 * Caches a group's checkins in ObjectBox and refreshes them from the server. Cached rows are
 * exposed as ObjectBoxLiveData, and per-group loading flags as MutableLiveData. A refresh raises
 * its flag and sends a group checkins request; the request's callback rewrites the matching rows
 * and then lowers the flag. All checkins and ongoing checkins each have their own query, flag and
 * refresh method. The total count comes from a separate Retrofit call that does not touch the
 * cache.
 */
package app.groupsync

import androidx.lifecycle.MutableLiveData
import api.ApiResult
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetGroupCheckinsRequest
import com.ellerio.quan.network.retrofit.Resp
import com.ellerio.quan.network.retrofit.service.CheckinService
import com.ellerio.quan.network.retrofit.service.GroupCheckinsStatics
import com.ellerio.quan.topic.entity.CheckinMapper
import com.ellerio.quan.topic.entity.CheckinStatus2
import com.ellerio.quan.topic.entity.ObCheckin
import com.ellerio.quan.topic.entity.ObCheckinInfo
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import io.objectbox.android.ObjectBoxLiveData

class CheckinRepository(private val boxObCheckins: Box<ObCheckin>, private val retrofit: Retrofit) {

    /**
     * Flags are created per group ID on first use and kept for the repository's lifetime, so all
     * callers for one group share a single LiveData instance.
     */
    private val checkinLoadingByGroup = mutableMapOf<Long, MutableLiveData<Boolean>>()
    private val ongoingLoadingByGroup = mutableMapOf<Long, MutableLiveData<Boolean>>()

    /**
     * getOrPut starts a new flag at false, so a group that was never refreshed reads as not
     * loading.
     */
    fun getCheckinLoadingLiveData(groupId: Long): MutableLiveData<Boolean> {
        return checkinLoadingByGroup.getOrPut(groupId) { MutableLiveData(false) }
    }

    fun getOngoingLoadingLiveData(groupId: Long): MutableLiveData<Boolean> {
        return ongoingLoadingByGroup.getOrPut(groupId) { MutableLiveData(false) }
    }

    /**
     * All checkins of the group, oldest createTime first, re-emitted whenever the box changes.
     */
    fun queryCheckins(groupId: Long): ObjectBoxLiveData<ObCheckin> {
        val builder = boxObCheckins.query()
        builder.equal(ObCheckinInfo.groupId, groupId)
        builder.order(ObCheckinInfo.createTime)
        return ObjectBoxLiveData(builder.build())
    }

    fun queryOngoingCheckins(groupId: Long): ObjectBoxLiveData<ObCheckin> {
        val builder = boxObCheckins.query()
        builder.equal(ObCheckinInfo.groupId, groupId)
        // Status is stored as a string and compared case-insensitively with Ongoing's strValue.
        builder.equal(ObCheckinInfo.status, CheckinStatus2.Ongoing.strValue, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        builder.order(ObCheckinInfo.createTime)
        return ObjectBoxLiveData(builder.build())
    }

    fun refreshCheckins(groupId: Long) {
        // The flag goes up before the request is sent, and only the callback lowers it. Assigning
        // value directly is allowed only on the main thread, both here and in the callback.
        getCheckinLoadingLiveData(groupId).value = true
        val request = GetGroupCheckinsRequest.GroupCheckinsBuilder(groupId, object : GetGroupCheckinsRequest.GroupCheckinsBuilderBase() {
            override fun onResult(result: ApiResult, respData: GetGroupCheckinsRequest.GetGroupCheckinsResponse?) {
                // With no checkins in the response, nothing is changed and only the loading flag is
                // set back here.
                val checkins = respData?.checkins ?: run {
                    getCheckinLoadingLiveData(groupId).value = false
                    return
                }
                // Only rows of this group whose checkinId comes back in the response are deleted
                // and then re-inserted; a null ID is matched as 0. Example: with 1, 2 and 3 stored
                // and 2, 3 and 4 returned, 1 stays untouched, 2 and 3 are replaced and 4 is added.
                val toDelete = boxObCheckins.query().apply {
                    equal(ObCheckinInfo.groupId, groupId)
                    `in`(ObCheckinInfo.checkinId, checkins.map { it.checkinId ?: 0L }.toLongArray())
                }.build()
                // Deleting before the put keeps a single row per returned checkin, rather than
                // stacking a new copy on each refresh.
                toDelete.remove()
                val toInsert = checkins.map { CheckinMapper.toObCheckin(it, groupId) }.toMutableList()
                boxObCheckins.put(toInsert)
                // data refreshed
                getCheckinLoadingLiveData(groupId).value = false
            }
        }).apply {
            // Count 30 with scope ALL. Because deletion is keyed to the returned IDs, cached
            // checkins absent from this response survive the refresh.
            setCount(30)
            setScope(GetGroupCheckinsRequest.CheckinScope.ALL)
        }.execute()

        // The request is also registered under _TAG, the same tag that the ongoing refresh uses.
        RequestTagHandler.instance.sendRequest(_TAG, request)
    }

    fun refreshOngoingCheckins(groupId: Long) {
        getOngoingLoadingLiveData(groupId).value = true
        val request = GetGroupCheckinsRequest.GroupCheckinsBuilder(groupId, object : GetGroupCheckinsRequest.GroupCheckinsBuilderBase() {
            override fun onResult(result: ApiResult, respData: GetGroupCheckinsRequest.GetGroupCheckinsResponse?) {
                val checkins = respData?.checkins ?: run {
                    getOngoingLoadingLiveData(groupId).value = false
                    return
                }
                // Unlike the full refresh, this drops every cached ongoing row of the group, so an
                // ongoing checkin missing from the response disappears. Example: with 5 and 6
                // cached and only 6 returned, only 6 remains.
                val toDelete = boxObCheckins.query().apply {
                    equal(ObCheckinInfo.groupId, groupId)
                    equal(ObCheckinInfo.status, CheckinStatus2.Ongoing.strValue, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                }.build()
                toDelete.remove()
                val toInsert = checkins.map { CheckinMapper.toObCheckin(it, groupId) }.toMutableList()
                boxObCheckins.put(toInsert)
                // data refreshed
                getOngoingLoadingLiveData(groupId).value = false
            }
        }).apply {
            setCount(30)
            setScope(GetGroupCheckinsRequest.CheckinScope.ONGOING)
        }.execute()

        RequestTagHandler.instance.sendRequest(_TAG, request)
    }

    /**
     * Removes every cached checkin of the group, ongoing or not; the loading flags are left
     * unchanged.
     */
    fun deleteCheckins(groupId: Long) {
        val query = boxObCheckins.query().apply {
            equal(ObCheckinInfo.groupId, groupId)
        }.build()
        query.remove()
    }

    /**
     * 获取打卡总数
     */
    fun fetchGroupCheckinsCount(groupId: Long, callback: (count: Int) -> Unit) {
        // A new service proxy is created on each call; enqueue runs the call asynchronously, and
        // the count arrives only through the callback.
        val service = retrofit.create(CheckinService::class.java)
        service.getGroupCheckinStatics(groupId).enqueue(GroupCheckinsStatsCallback(callback))
    }

    class GroupCheckinsStatsCallback(private val callback: (count: Int) -> Unit)
        : Callback<Resp<GroupCheckinsStatics>> {

        override fun onResponse(call: Call<Resp<GroupCheckinsStatics>>, response: Response<Resp<GroupCheckinsStatics>>) {
            // A missing body, as Retrofit gives for a non-2xx response, or missing respData yields
            // 0.
            val gmStatics = response.body()?.respData
            val checkinsCount = gmStatics?.getCheckinsCount() ?: 0
            callback.invoke(checkinsCount)
        }

        override fun onFailure(call: Call<Resp<GroupCheckinsStatics>>, t: Throwable) {
            // A network or conversion failure also reports 0, not an error.
            callback.invoke(0)
        }

    }

    companion object {
        const val _TAG = "GroupRepoCheckins"
    }
}

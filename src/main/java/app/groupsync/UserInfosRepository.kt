/*
 * Keeps per-user statistics rows in an ObjectBox box and fills them from server requests: counts,
 * profile, follow state, footprint address and followers gained since a check. Each request
 * callback returns early on a failed result or missing data. Otherwise it writes only its own
 * fields through update, which finds the row by userId or makes a new one, applies the change and
 * puts it back. Readers watch a row through the live data from queryUserStatistics or
 * getStatisticsFor; getStatisticsFor also remembers the user, so a later refresh reloads the same
 * one.
 */
package app.groupsync

import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.FolloweeUpdateRequest
import com.ellerio.quan.network.apireq.request.GetFootprintUrlRequest
import com.ellerio.quan.network.apireq.request.GetUserInfoRequest
import com.ellerio.quan.network.apireq.request.GetUserStatisticsRequest
import com.ellerio.quan.network.apireq.request.UserFollowersStatisticsRequest
import com.ellerio.quan.objectbox.entity.ObUserStatistics
import com.ellerio.quan.objectbox.entity.ObUserStatistics_
import com.ellerio.quan.utils.ToastUtils2
import io.objectbox.Box
import io.objectbox.android.ObjectBoxLiveData

/**
 * Keeps one ObUserStatistics row per user (found by its userId) and fills it from the user requests.
 */
class UserInfosRepository(private val boxUserStatistics: Box<ObUserStatistics>) {

    /**
     * Set only by getStatisticsFor; while it is null, refresh does nothing.
     */
    private var lastUserId: Long? = null

    /**
     * The live data follows the query, so every put that update makes for this userId reaches its
     * observers.
     */
    fun queryUserStatistics(userId: Long): ObjectBoxLiveData<ObUserStatistics> {
        val builder = boxUserStatistics.query()
        builder.equal(ObUserStatistics_.userId, userId)
        return ObjectBoxLiveData(builder.build())
    }

    fun getStatisticsFor(userId: Long): ObjectBoxLiveData<ObUserStatistics> {
        lastUserId = userId
        return queryUserStatistics(userId)
    }

    /** Reloads the counts and profile of the user last asked for; nothing before that. */
    fun refresh() {
        lastUserId?.let { refreshStats(it) }
    }

    fun refreshStats(userId: Long) {
        // One refresh sends two requests: the statistics below and the profile through
        // loadFriends. Since update reads the stored row before changing it, each reply keeps the
        // fields the other one wrote.
        GetUserStatisticsRequest.Builder(userId, object : GetUserStatisticsRequest.BaseBuilder() {
            override fun onResult(result: ApiResult, respData: GetUserStatisticsRequest.GetUserStatisticsResponse?) {
                if (result.isFailed || respData == null) return
                update(userId) {
                    followersCount = respData.followersCount
                    followeesCount = respData.followeesCount
                    topicsCount = respData.topicsCount
                }
            }
        }).execute().let { RequestTagHandler.sendRequest(this, it) }
        loadFriends(userId)
    }

    /** Loads the user's profile and whether the current user follows them. */
    fun loadFriends(userId: Long) {
        GetUserInfoRequest.GetUserInfoBuilder(userId, object : GetUserInfoRequest.BuilderBase() {
            override fun onResult(result: ApiResult, respData: GetUserInfoRequest.GetUserInfoResponse?) {
                if (result.isFailed || respData == null) return
                update(userId) {
                    // Without a user object the profile fields keep their old values, but the
                    // follow flag is still written.
                    respData.user?.let { user ->
                        uniqueId = user.uniqueId
                        username = user.name
                        avatarUrl = user.avatarUrl
                        introduction = user.introduction ?: ""
                    }
                    iAmFollowedThisUser = respData.userSpecific.isFollowed
                }
            }
        }).execute().let { RequestTagHandler.sendRequest(this, it) }
    }

    /** Loads the address of the user's footprint page. */
    fun loadRecords(userId: Long) {
        GetFootprintUrlRequest.GetFootprintUrlBuilder(userId, object : GetFootprintUrlRequest.GetFootprintUrlRequestBuilder() {
            override fun onResult(result: ApiResult, respData: GetFootprintUrlRequest.GetFootprintUrlResponse?) {
                if (result.isFailed || respData == null) return
                update(userId) { footprintUrl = respData.footprintUrl }
            }
        }).execute().let { RequestTagHandler.sendRequest(this, it) }
    }

    fun checkFootprints(userId: Long) {
        loadRecords(userId)
    }

    fun checkLikes(userId: Long) {
        loadFriends(userId)
    }

    /** Counts the followers gained since the last recorded check (all of them before any check). */
    fun checkFollowers(userId: Long) {
        // Zero when there is no row yet or no check has been recorded through
        // updateFollowersCheck.
        val lastCheck = find(userId)?.latestCheckFollowersTime ?: 0L
        val builder = UserFollowersStatisticsRequest.UserFollowersStatisticsBuilder(
            object : UserFollowersStatisticsRequest.UserFollowersStatisticsRequestBase() {
                override fun onResult(result: ApiResult, respData: UserFollowersStatisticsRequest.UserFollowersStatisticsResult?) {
                    if (result.isFailed || respData == null) return
                    // The reply's count replaces the stored gain; the check time itself is written
                    // only by updateFollowersCheck.
                    update(userId) { increaseFollowersCount = respData.followersCount }
                }
            })
        // For example a stored time of 0 sends no begin time, while any later stored time limits
        // the count to followers after it.
        if (lastCheck > 0L) builder.setBeginTime(lastCheck)
        RequestTagHandler.sendRequest(this, builder.execute())
    }

    /** Follows the user, or takes the follow back; the row changes, and its counts are read again, once the server agrees. */
    fun setFollowState(userId: Long, state: Boolean) {
        val builder = FolloweeUpdateRequest.FolloweeUpdateBuilder(userId, object : FolloweeUpdateRequest.FolloweeUpdateRequestBase() {
            override fun onResult(result: ApiResult, respData: FolloweeUpdateRequest.FolloweeUpdateResult?) {
                // On failure the server's message is shown as a long toast and the row is left as
                // it was.
                if (result.isFailed) {
                    ToastUtils2.postLong(ErrorParser.getResultMessage(result))
                    return
                }
                update(userId) { iAmFollowedThisUser = state }
                // Reloads the counts and profile; the profile reply then writes the follow flag as
                // the server reports it.
                refreshStats(userId)
            }
        })
        builder.setFollow(state)
        RequestTagHandler.sendRequest(this, builder.execute())
    }

    fun setEnteredState(userId: Long, state: Boolean) {
        update(userId) { enteredFootprintManagePage = state }
    }

    /**
     * Stores the time of a followers check and the gain found then; checkFollowers reads that time
     * as its next begin time.
     */
    fun updateFollowersCheck(userId: Long, timeMillis: Long, increaseFollowersNum: Long) {
        update(userId) {
            latestCheckFollowersTime = timeMillis
            increaseFollowersCount = increaseFollowersNum
        }
    }

    /**
     * Returns the first row with this userId, or null when there is none.
     */
    private fun find(userId: Long): ObUserStatistics? =
        boxUserStatistics.query().equal(ObUserStatistics_.userId, userId).build().findFirst()

    /**
     * Find-or-create, then put: a user without a row gets a new one holding only its userId plus
     * the change.
     */
    private fun update(userId: Long, change: ObUserStatistics.() -> Unit) {
        // The model gives the row its id (the id is not assignable there).
        val row = find(userId) ?: ObUserStatistics().apply {
            this.userId = userId
        }
        row.change()
        boxUserStatistics.put(row)
    }
}

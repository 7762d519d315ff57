/*
 * Keeps per-group caches, shared across the process, of scoreboard settings and of this-week,
 * this-month and last-month rankings. It applies points earned locally so the cached lists change
 * without a refetch. fetchScoreInfo must run first for a group: each notify method returns early
 * until that group's settings are cached, and the first call also triggers the last-month fetch. A
 * notify method reads its rule's point value and passes it through applyScoreChange into
 * updateRankingList for the week list and then the month list. It then shows a toast through
 * showNotice, while recordRankChange posts a ScoreData when a rank rise passes a threshold. All
 * state lives in plain HashMaps in the companion object, with no locking.
 */
package app.cache

import android.text.format.DateUtils
import android.view.Gravity
import androidx.collection.LruCache
import api.ApiResult
import com.ellerio.quan.App
import com.ellerio.quan.R
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetTopicInfoRequest.GetTopicInfoBuilder
import com.ellerio.quan.network.apireq.request.GetTopicInfoRequest.GetTopicInfoCallback
import com.ellerio.quan.network.apireq.request.GetTopicInfoRequest.GetTopicInfoResponse
import com.ellerio.quan.network.apireq.request.GroupScoreboardRankingListRequest.RankingEntry
import com.ellerio.quan.network.apireq.request.GroupScoreboardRankingListRequest.RankingListData
import com.ellerio.quan.network.apireq.request.GroupScoreboardRankingListRequest.RankingListListener
import com.ellerio.quan.network.apireq.request.GroupScoreboardRankingListRequest.RankingListRequestBuilder
import com.ellerio.quan.network.apireq.request.GroupScoreboardRankingListRequest.RankingPeriod
import com.ellerio.quan.network.apireq.request.GroupScoreboardSettingsRequest.SettingsData
import com.ellerio.quan.network.apireq.request.GroupScoreboardSettingsRequest.SettingsListener
import com.ellerio.quan.network.apireq.request.GroupScoreboardSettingsRequest.SettingsRequestBuilder
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.SingleLiveEvent
import com.hjq.toast.ToastUtils
import java.math.BigDecimal
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Holds no instance state; everything is in the companion object RankingUpdater, which is also
 * passed as the tag with every request sent.
 */
class RankingCache {

    /**
     * changeRanking is how many places the rank rose, and 0 for a first entry; currentRanking is
     * the new 1-based rank. Both are posted by recordRankChange.
     */
    data class ScoreData(var changeRanking: Int = 0, var currentRanking: Int = 0)

    companion object RankingUpdater {

        /**
         * Settings by group id. A default SettingsData is stored when the reply is missing or not
         * enabled, so fetchScoreInfo does not refetch and notify methods find an entry whose rules
         * are read instead.
         */
        private val scoreInfoMap = HashMap<Long, SettingsData>()

        /**
         * Last month's entries, at most 10 requested, read only by hasUserInRanking; an empty list
         * marks a finished fetch with nothing returned.
         */
        private val rankingLists = HashMap<Long, MutableList<RankingEntry>>()

        /**
         * This month's ranking, filled by fetchThisMonthRanking and then edited in place by
         * applyScoreChange.
         */
        val rankingMap = HashMap<Long, RankingListData>()

        /**
         * This week's ranking, filled by fetchThisWeekRanking and edited in place by
         * applyScoreChange.
         */
        val rankingMapAlt = HashMap<Long, RankingListData>()

        /**
         * Receives rulesUpdateTime each time enabled settings arrive in fetchScoreInfo.
         */
        var updateTimeLiveData = SingleLiveEvent<Long>()

        var scoreChangeLiveData = SingleLiveEvent<ScoreData>()

        /**
         * Time of the last local score change per group; both this-week and this-month fetch
         * callbacks compare the server archivedTime against it.
         */
        var rankUpdateTimes = HashMap<Long, Long>()

        /**
         * Remembers anonymity results for up to 50 topics, dropping the least recently used, so
         * repeated likes or replies on a topic send one request.
         */
        private val anonymityCache = LruCache<Long, Boolean>(50)

        /**
         * Suspends until the answer is known, from the cache or from the topic request callback.
         * The result is true only when the topic's question is anonymous and owned by the current
         * user. A non-QA topic or missing response gives false, and that false is cached too.
         */
        private suspend fun isAnonymousTopic(topicId: Long): Boolean {
            return suspendCoroutine { cont ->
                val anonymity = anonymityCache[topicId]
                if (anonymity != null) {
                    cont.resume(anonymity)
                } else {
                    GetTopicInfoBuilder(topicId, object : GetTopicInfoCallback() {
                        override fun onResult(
                            result: ApiResult,
                            respData: GetTopicInfoResponse?
                        ) {
                            // The safe cast yields null for a null response or a topic of another
                            // type, which makes isAnonymous false.
                            val question = (respData?.topic as? QATopic)?.question
                            val isAnonymous =
                                question?.isAnonymous == true
                                        && question.owner?.id == Session.userId
                            anonymityCache.put(topicId, isAnonymous)
                            cont.resume(isAnonymous)
                        }
                    }).build().also { req ->
                        RequestTagHandler.instance.sendRequest(this@RankingUpdater, req)
                    }
                }
            }
        }

        fun getScoreInfo(groupId: Long): SettingsData? {
            return scoreInfoMap[groupId]
        }

        /**
         * True only when honor is enabled for the group and the user appears in the last-month
         * list. It returns false while settings or that list have not loaded.
         */
        fun hasUserInRanking(groupId: Long, userId: Long): Boolean {
            var has = false
            val scoreInfo = scoreInfoMap[groupId]
            if (scoreInfo?.enabledHonor == true) {
                val list = rankingLists[groupId]
                list?.forEach {
                    if (it.member?.userId == userId) {
                        has = true
                    }
                }
            }
            return has
        }

        fun lastRankUpdateTime(groupId: Long): Long {
            return rankUpdateTimes[groupId] ?: 0L
        }

        /**
         * Runs only when userId is null or another user's id, so acting on one's own content earns
         * nothing. The week entry must exist with a list and userSpecific; otherwise the early
         * return also skips the month. The update time is recorded before the lists change, which
         * holds off server replies archived within the next 60s.
         */
        fun applyScoreChange(groupId: Long, userId: Long?, score: Float) {
            val currentUserId = Session.userId
            if (userId == null || userId != currentUserId) {
                val rankingEntryAlt = rankingMapAlt[groupId] ?: return
                val rankingListAlt = rankingEntryAlt.rankingList ?: return
                val userSpecificAlt = rankingEntryAlt.userSpecific ?: return
                val currentTime = System.currentTimeMillis()
                recordRankUpdateTime(groupId, currentTime)
                updateRankingList(rankingListAlt, userSpecificAlt, groupId, score)
                // List and entry were mutated in place; these assignments store the same objects
                // back.
                rankingEntryAlt.rankingList = rankingListAlt
                rankingEntryAlt.userSpecific = userSpecificAlt
                rankingMapAlt[groupId] = rankingEntryAlt

                // 更新本月榜
                val rankingEntry = rankingMap[groupId] ?: return
                // Reached only after the week was updated, so a missing month entry leaves the
                // week changed and the time recorded.
                val rankingList = rankingEntry.rankingList ?: return
                val userSpecific = rankingEntry.userSpecific ?: return
                updateRankingList(rankingList, userSpecific, groupId, score)
                rankingEntry.rankingList = rankingList
                rankingEntry.userSpecific = userSpecific
                rankingMap[groupId] = rankingEntry
            }
        }

        /**
         * Orders by descending score; sortWith is stable, so entries with equal scores keep their
         * previous relative order.
         */
        private fun compareByScore(begin: RankingEntry, end: RankingEntry): Int {
            return end.score.compareTo(begin.score)
        }

        /**
         * Fetches once per group: the entry stored on any reply, even an empty default, blocks
         * later calls, so a failed fetch is not retried in this process.
         */
        fun fetchScoreInfo(groupId: Long) {
            if (scoreInfoMap[groupId] != null) {
                return
            }
            // ToastUtils must be initialized before showNotice can display anything; it is done
            // here because this is the first call made for a group.
            if (!ToastUtils.isInitialized()) {
                ToastUtils.init(App.getInstance())
            }
            val request =
                SettingsRequestBuilder(groupId, object : SettingsListener() {
                    override fun onResult(
                        apiResult: ApiResult,
                        respData: SettingsData?
                    ) {
                        // enabled is nullable, so both null and false fall through to the
                        // placeholder.
                        if (respData != null && respData.enabled == true) {
                            // 更新成功
                            scoreInfoMap[groupId] = respData
                            updateTimeLiveData.postValue(respData.rulesUpdateTime?.time())
                        } else {
                            scoreInfoMap[groupId] = SettingsData()
                        }
                    }
                }).build()
            RequestTagHandler.instance
                .sendRequest(this@RankingUpdater, request)
            //连带获取上月排行
            fetchLastMonthRanking(groupId)
        }

        /**
         * Requests up to 500 entries for this week. Only successful replies are applied.
         */
        fun fetchThisWeekRanking(groupId: Long) {
            val request = RankingListRequestBuilder(
                groupId,
                object : RankingListListener() {
                    override fun onResult(
                        apiResult: ApiResult,
                        respData: RankingListData?
                    ) {
                        if (apiResult.isSucceed) {
                            // A missing or zero archivedTime only fills an empty slot, so a cached
                            // list with local edits is never replaced by such a reply.
                            var time = respData?.userSpecific?.archivedTime?.time() ?: 0
                            if (time == 0L) {
                                if (rankingMapAlt[groupId] != null) {
                                    return
                                } else {
                                    respData?.let { rankingMapAlt[groupId] = it }
                                }
                            } else {
                                // Example: a local change recorded at 1,000,000 ms and an
                                // archivedTime of 1,030,000 gives 30,000, which is under 60,000,
                                // so the local list stays. An archivedTime of 1,060,000 replaces
                                // it. With no local change yet, the baseline is 0.
                                if (time - lastRankUpdateTime(groupId) >= 60000L) { //60s内不二次更新
                                    respData?.let { rankingMapAlt[groupId] = it }
                                }
                            }
                        }
                    }
                }).apply {
                period = RankingPeriod.THIS_WEEK
                count = 500
            }.build()
            RequestTagHandler.instance
                .sendRequest(this@RankingUpdater, request)
        }

        /**
         * Same rules as the weekly fetch, storing into rankingMap; both read the same
         * rankUpdateTimes entry.
         */
        fun fetchThisMonthRanking(groupId: Long) {
            val request = RankingListRequestBuilder(
                groupId,
                object : RankingListListener() {
                    override fun onResult(
                        apiResult: ApiResult,
                        respData: RankingListData?
                    ) {
                        if (apiResult.isSucceed) {
                            var time = respData?.userSpecific?.archivedTime?.time() ?: 0
                            if (time == 0L) {
                                if (rankingMap[groupId] != null) {
                                    return
                                } else {
                                    respData?.let { rankingMap[groupId] = it }
                                }
                            } else {
                                if (time - lastRankUpdateTime(groupId) >= 60000L) { //60s内不二次更新
                                    respData?.let { rankingMap[groupId] = it }
                                }
                            }
                        }
                    }
                }).apply {
                period = RankingPeriod.THIS_MONTH
                count = 500
            }.build()
            RequestTagHandler.instance
                .sendRequest(this@RankingUpdater, request)
        }

        /**
         * Runs once per group; the reply is stored whatever its ApiResult, and only 10 entries are
         * asked for.
         */
        fun fetchLastMonthRanking(groupId: Long) {
            if (rankingLists[groupId] != null) {
                return
            }
            val request = RankingListRequestBuilder(
                groupId,
                object : RankingListListener() {
                    override fun onResult(
                        apiResult: ApiResult,
                        respData: RankingListData?
                    ) {
                        // An empty or missing list is cached as an empty ArrayList so the guard
                        // above stops refetching.
                        if (!respData?.rankingList.isNullOrEmpty()) {
                            rankingLists[groupId] = respData!!.rankingList!!
                        } else {
                            rankingLists[groupId] = ArrayList()
                        }
                    }
                }).apply {
                period = RankingPeriod.LAST_MONTH
                count = 10
            }.build()
            RequestTagHandler.instance
                .sendRequest(this@RankingUpdater, request)
        }

        fun recordRankUpdateTime(groupId: Long, time: Long) {
            rankUpdateTimes[groupId] = time
        }

        /**
         * Adds score to the user's entry, then reorders a list capped at 500 entries and renumbers
         * ranks from 1. A selfRanking.rank of 0 means the user is not in the list.
         */
        fun updateRankingList(
            rankingList: MutableList<RankingEntry>,
            selfRanking: RankingEntry,
            groupId: Long,
            score: Float
        ) {
            // Both floats are summed through their decimal strings, so 0.1 plus 0.2 is added as
            // 0.3 in decimal before the result is converted back to a float.
            selfRanking.score =
                (BigDecimal(selfRanking.score.toString()).add(BigDecimal(score.toString()))).toFloat()

            // 如果用户积分小于等于0，则从数据列表中抹除该用户
            if (selfRanking.score <= 0) {
                selfRanking.score = 0f
                selfRanking.rank = 0
                // Removes only the first entry with the user's id and renumbers the rest; dropping
                // out never raises a rank-change event.
                for (i in rankingList.indices) {
                    if (rankingList[i].member?.userId == selfRanking.member?.userId) {
                        rankingList.removeAt(i)
                        break
                    }
                }
                rankingList.forEachIndexed { index, entry -> entry.rank = index + 1 }

                return
            }

            var added = false
            // An empty list makes the user rank 1, reported as a new entry.
            if (rankingList.isEmpty()) { //无数据则直接把榜一插入进去
                selfRanking.rank = 1
                rankingList.add(selfRanking)
                recordRankChange(groupId, true, selfRanking.rank)
            } else {
                // 如果用户不在榜中，但是用户的积分大于最后一名的积分，则该用户需要进入排行榜
                if (rankingList.size == 500 && selfRanking.rank == 0
                    && rankingList[rankingList.size - 1].score < selfRanking.score
                ) {
                    // The list now holds 501 entries, so the size check below fails, and the trim
                    // after sorting drops the lowest.
                    rankingList.add(selfRanking)
                    added = true
                }

                // 排行榜未满（500），则直接添加该用户进去
                if (rankingList.size < 500 && selfRanking.rank == 0) {
                    // With room left, an unranked user is always added, whatever the score.
                    rankingList.add(selfRanking)
                    added = true
                }

                // 同步给排行数据上的该用户积分
                if (selfRanking.rank > 0) {
                    // selfRanking can be a different object from the list entry, so its new score
                    // is copied onto every entry with the same user id.
                    rankingList.forEach {
                        if (it.member?.userId == selfRanking.member?.userId) {
                            it.score = selfRanking.score
                        }
                    }
                }

                // Sorting may move the user in either direction.
                rankingList.sortWith { o1, o2 -> compareByScore(o1, o2) }
                // 去除后面多出来的用户
                if (rankingList.size > 500) {
                    // Removing one entry suffices because each call adds at most one.
                    rankingList.removeAt(rankingList.size - 1)
                }

                // 更新排名
                rankingList.forEachIndexed { index, _ ->
                    rankingList[index].rank = index + 1
                    // If the user was not added, for example a full list whose lowest score is
                    // higher, selfRanking.rank stays 0. recordRankChange then ignores it.
                    if (rankingList[index].member?.userId == selfRanking.member?.userId) {
                        selfRanking.rank = rankingList[index].rank
                    }
                }

                // Losses still reorder and renumber but never raise a dialog.
                if (score < 0) { // 只关注积分增加时的排名变化
                    return
                }

                // A user who just entered the list gets the new-entry event; others go through the
                // threshold check.
                if (added) {
                    recordRankChange(groupId, true, selfRanking.rank)
                } else {
                    recordRankChange(groupId, false, selfRanking.rank)
                }
            }
        }

        /**
         * Shows at most one dialog per group per day, based on the stored time of the last dialog.
         * A new entry always posts (0, rank). Other cases compare against the rank saved at the
         * last dialog.
         */
        fun recordRankChange(groupId: Long, isJustIn: Boolean, ranking: Int) {
            if (DateUtils.isToday(AppPrefs.getInstance().getShowScoreRankingDialog(groupId))) {
                return //当天已经显示过排行上升弹窗
            }
            if (isJustIn) {
                scoreChangeLiveData.postValue(ScoreData(0, ranking))
                AppPrefs.getInstance().setLastWeekRanking(groupId, ranking)
                AppPrefs.getInstance().setShowScoreRankingDialog(System.currentTimeMillis(), groupId)
            } else {
                var lastWeekRank = AppPrefs.getInstance().getLastWeekRanking(groupId)
                // When DateUtils2.isSameWeek rejects the last dialog time, the baseline becomes 0.
                // The rankRange > ranking check then fails, so no rise is reported.
                if (!DateUtils2.isSameWeek(
                        AppPrefs.getInstance().getShowScoreRankingDialog(
                            groupId
                        )
                    )
                ) {
                    //并非同一周，则上周排名为0
                    lastWeekRank = 0
                }
                val rankRange = lastWeekRank
                // Example: baseline 60 and new rank 44 give a change of 16, which is at least 15,
                // so ScoreData(16, 44) is posted. Baseline 30 and rank 27 give 3, which is under
                // 5, so nothing is posted.
                if (rankRange > ranking && ranking != 0) {
                    val rankChange = rankRange - ranking
                    if (rankRange in 1..50 && rankChange >= 5
                        || rankRange in 51..250 && rankChange >= 15
                        || rankRange in 251..500 && rankChange >= 25
                    ) {

                        // The baseline moves only when a dialog is posted, so small rises
                        // accumulate against the older rank.
                        AppPrefs.getInstance().setLastWeekRanking(groupId, ranking)

                        scoreChangeLiveData.postValue(ScoreData(rankChange, ranking))
                        AppPrefs.getInstance().setShowScoreRankingDialog(
                            System.currentTimeMillis(),
                            groupId
                        )
                    }
                }
            }
        }

        /**
         * Applies answerPublished points with a null user id, so they always count for the current
         * user. The notice uses the default id and is shown.
         */
        fun notifyPublishScore(groupId: Long) {
            val scoreInfo = scoreInfoMap[groupId] ?: return
            val score = scoreInfo.scoreRules?.answerPublished ?: return
            if (score > 0) {
                applyScoreChange(groupId, null, score)
                showNotice(App.getAppContext().getString(R.string.score_notice_publish_answer, score.toString()))
            }
        }

        /**
         * The anonymity check comes first and may wait on a network request even when the group
         * has no settings cached.
         */
        suspend fun notifyReplyScore(groupId: Long, replyToWhoId: Long?, topicId: Long) {
            if (isAnonymousTopic(topicId)) {
                return
            }
            val scoreInfo = scoreInfoMap[groupId] ?: return
            val score = scoreInfo.scoreRules?.commentPublished ?: return
            if (score > 0) {
                // Replying to one's own content changes no score and shows no notice; other
                // notices appear after a 500 ms delay.
                applyScoreChange(groupId, replyToWhoId, score)
                showNotice(App.getAppContext().getString(R.string.score_notice_publish_reply, score.toString()), replyToWhoId, 500L)
            }
        }

        /**
         * Same flow as notifyReplyScore, using the like rule and no delay.
         */
        suspend fun notifyLikeScore(groupId: Long, id: Long?, topicId: Long) {
            if (isAnonymousTopic(topicId)) {
                return
            }
            val scoreInfo = scoreInfoMap[groupId] ?: return
            val score = scoreInfo.scoreRules?.topicOrCommentLikePublished ?: return
            if (score > 0) {
                applyScoreChange(groupId, id, score)
                showNotice(App.getAppContext().getString(R.string.score_notice_like, score.toString()), id)
            }
        }

        /**
         * Only shows the notice; the cached rankings are not changed.
         */
        fun notifySubmitScore(groupId: Long) {
            val scoreInfo = scoreInfoMap[groupId] ?: return
            val score = scoreInfo.scoreRules?.profileSubmitted ?: return
            if (score > 0) {
                showNotice(App.getAppContext().getString(R.string.score_notice_submit, score.toString()))
            }
        }

        /**
         * A web page reports the points the user earned there (an article written on the web);
         * only the notice is shown, the cached rankings are not changed.
         */
        fun showScoreToast(score: Long) {
            // Needs no cached settings, so the notice can appear even before fetchScoreInfo has
            // run.
            if (score > 0) {
                showNotice(App.getAppContext().getString(R.string.score_notice_publish_article, score.toString()))
            }
        }

        /**
         * Applies topicPublished points to the current user and shows the article notice.
         */
        fun notifyArticleScore(groupId: Long) {
            val scoreInfo = scoreInfoMap[groupId] ?: return
            val score = scoreInfo.scoreRules?.topicPublished ?: return
            if (score > 0) {
                applyScoreChange(groupId, null, score)
                showNotice(App.getAppContext().getString(R.string.score_notice_publish_article, score.toString()))
            }
        }

        /**
         * Subtracts the like rule's points with no notice. A total at or below 0 removes the user
         * from the cached lists, and no dialog follows.
         */
        fun revokeScore(groupId: Long) {
            val scoreInfo = scoreInfoMap[groupId] ?: return
            val score = scoreInfo.scoreRules?.topicOrCommentLikePublished ?: return
            if (score > 0) {
                applyScoreChange(groupId, null, -1 * score)
            }
        }

        /**
         * The notice is skipped only when id equals the current user's id. Layout and gravity are
         * set on the global ToastUtils before each show, placing it 50dp below the top. A null
         * delay is passed as 0.
         */
        fun showNotice(content: String, id: Long? = 0, delayedShow: Long? = 0) {
            var userId = Session.userId
            val dialogContext = id
            // 不对当前用户自己显示积分提示
            if (dialogContext == null || dialogContext != userId) {
                ToastUtils.setLayout(R.layout.global_score_change_notice)
                ToastUtils.setGravity(Gravity.TOP, 0, DensityUtils.dpToPx(50f).toInt())
                ToastUtils.show(content, delayedShow ?: 0)
            }
        }
    }

}

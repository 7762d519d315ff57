/*
 * Holds per-group score and timestamp logic for one group. ScoreFetchCallback turns a scoreboard
 * statistics response into a stored score snapshot, posts yesterday's gain and the gain since the
 * snapshot to the view model's LiveData, then asks for a rank tip. The Flow and FlowCollector
 * pairs turn each Preferences emission into an Instant read from one per-group key. The suspend
 * actions write a timestamp under one of these keys when passed to a preferences edit. Every key
 * is built from groupId, so a reader and a writer only see each other's value when both use a view
 * model for the same group.
 */
package app.viewmodel

import android.text.format.DateUtils
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import api.ApiResult
import com.ellerio.quan.data.GroupScoreBean
import com.ellerio.quan.data.GroupThisMonthScoreBean
import com.ellerio.quan.network.apireq.request.GetSelfGroupScoreboardStatisticsRequest
import com.ellerio.quan.topic.entity.ObMember
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.GroupPreferenceKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.Instant

class GroupViewModel(val groupId: Long) : SafeViewModel() {

    /**
     * bean is the score snapshot already stored for the group, or null when none exists; the
     * branches below depend on which case applies.
     */
    class ScoreFetchCallback (
        private val bean: GroupScoreBean?, private val viewModel: GroupViewModel, private val groupId: Long
    ) : GetSelfGroupScoreboardStatisticsRequest.Listener() {
        override fun onResponse(
            result: ApiResult, respData: GetSelfGroupScoreboardStatisticsRequest.StatisticsData?
        ) {
            // The result argument is not read; if respData or its statistics is null, every value
            // falls back to 0 and is still saved.
            val score: Float = respData?.statistics?.thisMonthIncreaseScore ?: 0f
            val yesterdayScore: Float = respData?.statistics?.yesterdayIncreaseScore ?: 0f
            val lastMonthRanking: Int = respData?.statistics?.thisMonthRank ?: 0
            val lastWeekRanking: Int = respData?.statistics?.thisWeekRank ?: 0
            if (bean == null) {
                // First fetch for the group: this bean becomes the baseline, and its time is the
                // reference for the three-day check below.
                val newBean = GroupScoreBean()
                newBean.score = score
                newBean.time = System.currentTimeMillis()
                newBean.group_id = groupId
                // 0 is the epoch, which DateUtils.isToday never reports as today, so the check in
                // the else branch does not block a later post.
                newBean.yesterdayTime = 0
                newBean.yesterdayScore = yesterdayScore
                newBean.lastMonthRanking = lastMonthRanking
                newBean.lastWeekRanking = lastWeekRanking
                viewModel.scoreDaoOf().saveScore(newBean)
                if (yesterdayScore > 0) {
                    viewModel.yesterdayScore.postValue(yesterdayScore)
                }
            } else {
                // Posts only when the stored bean's yesterdayTime is not today; this branch never
                // changes the stored bean.
                if (yesterdayScore > 0 && !DateUtils.isToday(bean.yesterdayTime)) {
                    viewModel.yesterdayScore.postValue(yesterdayScore)
                }
                // Later fetches go into a separate month record, so the original bean's score and
                // time stay the baseline.
                val monthBean = GroupThisMonthScoreBean()
                monthBean.group_id = groupId
                monthBean.score = score
                monthBean.time = System.currentTimeMillis()
                monthBean.yesterdayScore = yesterdayScore
                monthBean.lastMonthRanking = lastMonthRanking
                monthBean.lastWeekRanking = lastWeekRanking
                viewModel.scoreDaoOf().saveThisMonthScore(monthBean)
            }
            // Runs for both new and existing snapshots, using the freshly fetched rankings.
            viewModel.showRankTip(lastMonthRanking, lastWeekRanking)
            if (bean != null) {
                // 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, three days; only a baseline that old,
                // and one for which DateUtils2.isSameMonth returns true, yields a gain.
                if (System.currentTimeMillis() - bean.time > 3 * 24 * 60 * 60 * 1000L && DateUtils2.isSameMonth(
                        bean.time
                    )
                ) {
                    // Example: baseline 120 and current 150 posts 30; a current score of 110 gives
                    // -10, which is not posted.
                    val scoreFloat = score - bean.score
                    if (scoreFloat > 0) {
                        viewModel.floatLiveData.postValue(scoreFloat)
                    }
                }
            }
        }
    }

    /**
     * Cold flow: each collect call collects upstream again with a new collector, so every
     * Preferences emission produces one Instant.
     */
    class PrefTimeFlowEpoch (
        private val upstream: Flow<Preferences>,
        private val viewModel: GroupViewModel
    ) : Flow<Instant> {
        override suspend fun collect(collector: FlowCollector<Instant>) {
            return upstream.collect(PrefTimeFlowEpochCollector(collector, viewModel))
        }
    }

    class PrefTimeFlowEpochCollector (
        private val downstream: FlowCollector<Instant>,
        private val viewModel: GroupViewModel
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // Reads lastShowNewbieReadTimeKey, the key SetPrefTimeAction writes; a missing value
            // becomes 0, which is the epoch instant rather than null.
            var l = value.get(GroupPreferenceKeys.lastShowNewbieReadTimeKey(viewModel.groupId))
            if (l == null) {
                l = 0L
            }
            downstream.emit(Instant.ofEpochMilli(l))
        }
    }

    /**
     * Stores the captured instant under lastClickCountTimeKey, the key PrefTimeFlowFallback reads
     * back.
     */
    class SetPrefTimeEpochAction (
        private val viewModel: GroupViewModel,
        private val instant: Instant
    ) : suspend (MutablePreferences) -> Unit {
        override suspend fun invoke(preferences: MutablePreferences) {
            preferences.set(
                GroupPreferenceKeys.lastClickCountTimeKey(viewModel.groupId), instant.millis
            )
        }
    }

    /**
     * Stores the captured instant under lastClickRecommendTimeKey, the key PreferenceInstantFlow
     * reads.
     */
    class SetPrefTimeHourAction (
        private val viewModel: GroupViewModel,
        private val instant: Instant
    ) : suspend (MutablePreferences) -> Unit {
        override suspend fun invoke(preferences: MutablePreferences) {
            preferences.set(
                GroupPreferenceKeys.lastClickRecommendTimeKey(viewModel.groupId), instant.millis
            )
        }
    }

    class PrefTimeFlowNullable (
        private val upstream: Flow<Preferences>,
        private val viewModel: GroupViewModel
    ) : Flow<Instant?> {
        override suspend fun collect(collector: FlowCollector<Instant?>) {
            return upstream.collect(PrefTimeFlowNullableCollector(collector, viewModel))
        }
    }

    class PrefTimeFlowNullableCollector (
        private val downstream: FlowCollector<Instant?>,
        private val viewModel: GroupViewModel
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // Unlike the 0 fallbacks elsewhere, a missing value stays null, so a collector can
            // tell "never set" apart from an old time.
            val l = value.get(GroupPreferenceKeys.lastClickRenewTipKey(viewModel.groupId))
            val instant = if (l == null) null else Instant.ofEpochMilli(l)
            downstream.emit(instant)
        }
    }

    /**
     * The time is taken when the edit runs, not when the action is built, unlike the actions that
     * take an instant.
     */
    class SetPrefTimeNowAction (
        private val viewModel: GroupViewModel
    ) : suspend (MutablePreferences) -> Unit {
        override suspend fun invoke(value: MutablePreferences) {
            value.set(
                GroupPreferenceKeys.lastClickRenewTipKey(viewModel.groupId),
                Instant.now().millis
            )
        }
    }

    class PrefTimeFlowFallback (
        private val upstream: Flow<Preferences>,
        private val viewModel: GroupViewModel
    ) : Flow<Instant> {
        override suspend fun collect(collector: FlowCollector<Instant>) {
            return upstream.collect(PrefTimeFlowFallbackCollector(collector, viewModel))
        }
    }

    class PrefTimeFlowFallbackCollector (
        private val downstream: FlowCollector<Instant>,
        private val viewModel: GroupViewModel
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // lastClickCountTimeKey is missing until SetPrefTimeEpochAction runs, so it reads as
            // the epoch until then.
            var l = value.get(GroupPreferenceKeys.lastClickCountTimeKey(viewModel.groupId))
            if (l == null) {
                l = 0L
            }
            downstream.emit(Instant.ofEpochMilli(l))
        }
    }

    class PrefTimeFlowLong (
        private val upstream: Flow<Preferences>,
        private val viewModel: GroupViewModel
    ) : Flow<Instant> {
        override suspend fun collect(collector: FlowCollector<Instant>) {
            return upstream.collect(PrefTimeFlowLongCollector(collector, viewModel))
        }
    }

    class PrefTimeFlowLongCollector (
        private val downstream: FlowCollector<Instant>,
        private val viewModel: GroupViewModel
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // Same 0-to-epoch fallback as the other non-null flows, applied to
            // lastShowMenuTimeKey.
            var ll = value[GroupPreferenceKeys.lastShowMenuTimeKey(viewModel.groupId)]
            if (ll == null) {
                ll = 0L
            }
            downstream.emit(Instant.ofEpochMilli(ll))
        }
    }

    class SetPrefTimeAction (
        private val viewModel: GroupViewModel, private val instant: Instant
    ) : suspend (MutablePreferences) -> Unit {
        override suspend fun invoke(value: MutablePreferences) {
            // Pairs with PrefTimeFlowEpoch, which reads this key.
            value.set(GroupPreferenceKeys.lastShowNewbieReadTimeKey(viewModel.groupId), instant.millis)
        }
    }

    // 将偏好中保存的毫秒时间戳转换为 Instant，没有保存时为 null
    class PreferenceInstantFlow(
        private val source: Flow<Preferences>,
        private val groupViewModel: GroupViewModel
    ) : Flow<Instant?> {
        override suspend fun collect(collector: FlowCollector<Instant?>) =
            source.collect(PreferenceInstantCollector(collector, groupViewModel))

        class PreferenceInstantCollector(
            private val collector: FlowCollector<Instant?>,
            private val groupViewModel: GroupViewModel
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // Same key that SetPrefTimeHourAction writes.
                val ts = value[GroupPreferenceKeys.lastClickRecommendTimeKey(groupViewModel.groupId)]
                val res = if (ts != null) Instant.ofEpochMilli(ts) else null
                collector.emit(value = res)
            }
        }
    }

    /**
     * Sorting with this comparator puts members in ascending joinTime order, so the earliest
     * joiner comes first.
     */
    class ObMemberComparator : Comparator<ObMember> {
        override fun compare(o1: ObMember, o2: ObMember): Int {
            return compareValues(o1.joinTime, o2.joinTime)
        }
    }
}

package app.viewmodel

import androidx.datastore.preferences.core.Preferences
import com.ellerio.quan.utils.GroupPreferenceKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.Instant

class GroupViewModel(private val groupId: Long) {

    // 将偏好中保存的毫秒时间戳转换为 Instant，没有保存时为 null
    class PreferenceInstantFlow(
        private val source: Flow<Preferences>,
        private val groupViewModel: GroupViewModel
    ) : Flow<Instant?> {
        /**
         * Each collect subscribes to source anew and emits once per Preferences value, so the same
         * Instant can repeat.
         */
        override suspend fun collect(collector: FlowCollector<Instant?>) =
            source.collect(PreferenceInstantCollector(collector, groupViewModel))

        class PreferenceInstantCollector(
            private val collector: FlowCollector<Instant?>,
            private val groupViewModel: GroupViewModel
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // The key is per group; a missing value yields null rather than epoch zero.
                val ts = value[GroupPreferenceKeys.lastClickRecommendTimeKey(groupViewModel.groupId)]
                val res = if (ts != null) Instant.ofEpochMilli(ts) else null
                collector.emit(value = res)
            }
        }
    }
}

/*
 * For every preference snapshot, emits the epoch-millisecond time stored under
 * lastLeaveColumnTopicsActivityTimeKey for the view model's group, as an Instant.
 */
package app.viewmodel

import viewmodel.GroupViewModel
import androidx.datastore.preferences.core.Preferences
import com.ellerio.quan.utils.GroupPreferenceKeys
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.Instant

internal class TimePrefMapper(
    private val collector: FlowCollector<Instant?>,
    private val viewModel: GroupViewModel
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent entry emits null rather than epoch 0. A stored 1500 becomes 1.5 seconds after
        // the epoch.
        collector.emit(
            value[
                GroupPreferenceKeys
                    .lastLeaveColumnTopicsActivityTimeKey(viewModel.groupId)
            ]?.run {
                Instant.ofEpochMilli(this)
            }
        )
    }
}

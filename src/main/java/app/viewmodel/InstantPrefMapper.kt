/*
 * Reads the epoch-millisecond Long stored under lastClickMenuTimeKey for the view model's group
 * and emits it as an Instant, or null when the entry is absent.
 */
package app.viewmodel

import viewmodel.GroupViewModel
import androidx.datastore.preferences.core.Preferences
import com.ellerio.quan.utils.GroupPreferenceKeys
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.Instant

internal class InstantPrefMapper(
    private val collector: FlowCollector<Instant?>,
    private val viewModel: GroupViewModel
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // SaveLastFetchEdit writes System.currentTimeMillis() under this key. A stored 1000 comes
        // out as one second after the epoch.
        collector.emit(
            value[
                GroupPreferenceKeys
                    .lastClickMenuTimeKey(viewModel.groupId)
            ]?.run {
                Instant.ofEpochMilli(this)
            }
        )
    }
}

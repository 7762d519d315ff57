/*
 * Adapts preference snapshots into nullable Instants by collecting the upstream through a
 * TimePrefMapper created for each collector.
 */
package app.viewmodel

import viewmodel.GroupViewModel
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.Instant

internal class TimePrefFlow(
    private val upstream: Flow<Preferences>,
    private val viewModel: GroupViewModel
) : Flow<Instant?> {
    override suspend fun collect(collector: FlowCollector<Instant?>) {
        // Collection runs in the caller's coroutine and returns only when the upstream finishes.
        upstream.collect(
            TimePrefMapper(
                collector = collector,
                viewModel = viewModel
            )
        )
    }
}

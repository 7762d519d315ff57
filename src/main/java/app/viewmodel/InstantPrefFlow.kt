/*
 * Adapts preference snapshots into a stream of nullable Instants by collecting the upstream
 * through an InstantPrefMapper built per collector. Null means no time is stored.
 */
package app.viewmodel

import viewmodel.GroupViewModel
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.Instant

internal class InstantPrefFlow(
    private val upstream: Flow<Preferences>,
    private val viewModel: GroupViewModel
) : Flow<Instant?> {
    override suspend fun collect(collector: FlowCollector<Instant?>) {
        upstream.collect(
            InstantPrefMapper(
                collector = collector,
                viewModel = viewModel
            )
        )
    }
}

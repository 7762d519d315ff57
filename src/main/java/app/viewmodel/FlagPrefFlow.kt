/*
 * Adapts preference snapshots into booleans by collecting the upstream through a FlagPrefMapper
 * created for each collector.
 */
package app.viewmodel

import viewmodel.GroupViewModel
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FlagPrefFlow(
    private val upstream: Flow<Preferences>,
    private val viewModel: GroupViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // This collection ends when the upstream completes or fails.
        upstream.collect(
            FlagPrefMapper(
                collector = collector,
                viewModel = viewModel
            )
        )
    }
}

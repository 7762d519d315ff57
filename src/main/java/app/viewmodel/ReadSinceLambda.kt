package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import org.joda.time.Instant

internal class ReadSinceLambda(private val viewModel: GroupViewModel) {
    suspend fun invoke(
        collector: FlowCollector<List<Snapshot>>,
        since: Instant?
    ) {
        // A null since becomes epoch zero, so observeSnapshotBefore always receives a non-null
        // bound.
        collector.emitAll(
            viewModel.columnDaoOf().observeSnapshotBefore(
                viewModel.groupId,
                since?.toDateTime() ?: Instant.ofEpochMilli(0L).toDateTime()
            )
        )
    }
}

/*
 * Forwards every list from observeCheckColumnsBefore for a cutoff time and suspends until that
 * inner stream completes. A null cutoff falls back to epoch millis 0.
 */
package app.viewmodel

import com.ellerio.quan.database.model.CheckColumnSnapPO
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import org.joda.time.Instant
import viewmodel.GroupViewModel

internal class ReadSinceLambda(private val viewModel: GroupViewModel) {
    suspend fun invoke(
        collector: FlowCollector<List<CheckColumnSnapPO>>,
        since: Instant?
    ) {
        collector.emitAll(
            viewModel.observeCheckColumnsBefore(
                since?.toDateTime() ?: Instant.ofEpochMilli(0L).toDateTime()
            )
        )
    }
}

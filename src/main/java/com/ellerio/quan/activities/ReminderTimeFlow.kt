/*
 * Maps each preferences snapshot to the time the user last left the topics screen for the
 * activity's group, and emits null when that key is absent.
 */
package com.ellerio.quan.activities

import androidx.datastore.preferences.core.Preferences
import com.ellerio.quan.utils.GroupPreferenceKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.Instant

class ReminderTimeFlow(
    private val flow: Flow<Preferences>,
    private val activity: ColumnTopicsActivity
) : Flow<Instant?> {
    override suspend fun collect(collector: FlowCollector<Instant?>) {
        flow.collect(ReminderTimeCollector(collector, activity))
    }

    class ReminderTimeCollector<T>(
        private val collector: FlowCollector<Instant?>,
        private val activity: ColumnTopicsActivity
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast assumes upstream emits only Preferences. The key is rebuilt on each
            // emission from the current group id.
            val millis = (value as Preferences)[GroupPreferenceKeys.lastLeaveColumnTopicsActivityTimeKey(
                activity.groupId
            )]
            val time = millis?.let { Instant.ofEpochMilli(millis) }
            collector.emit(time)
        }
    }
}

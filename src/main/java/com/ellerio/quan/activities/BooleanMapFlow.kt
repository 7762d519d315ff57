/*
 * Wraps the downstream collector instead of buffering, so each upstream emission yields exactly
 * one boolean, in the same order, on the collecting coroutine.
 */
package com.ellerio.quan.activities

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.Instant

// Emits true for every upstream value that is null.
class BooleanMapFlow(private val flow: Flow<Instant?>):Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(NullCheckCollector(collector))
    }

    class NullCheckCollector<T>(private val collector:FlowCollector<Boolean>):FlowCollector<T> {
        override suspend fun emit(value: T) {
            collector.emit(value==null)
        }

    }
}

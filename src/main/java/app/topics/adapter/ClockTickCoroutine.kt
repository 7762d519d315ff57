/*
 * Suspends one second, then sets the state to the current time.
 */
package app.topics.adapter

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import org.joda.time.DateTime

suspend fun ClockTickCoroutine(state: MutableState<DateTime>) {
    delay(1_000L)
    state.value = DateTime.now()
}

package androidx.compose.ui.input.nestedscroll

import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo

/**
 * Configure nested scrolling events and parameters for a scrollable component.  This modifier
 * allows to dispatch nested scroll events in response to scrolling against a [NestedScrollSource]
 * (like drag or fling), and listen to scroll events that come from a child hierarchy (like a list that
 * was scrolled) and propagate these events to your hierarchy (custom list or pager).
 *
 * @param connection nested scroll connection that should receive nested scroll events and react to
 * them
 * @param dispatcher command dispatcher that can dispatch nested scroll events. This parameter
 * is optional, you can omit it - in case if your component doesn't dispatch its own scroll events
 */
fun Modifier.nestedScroll(
    connection: NestedScrollConnection,
    dispatcher: NestedScrollDispatcher? = null
) = composed(
    inspectorInfo = debugInspectorInfo {
        name = "nestedScroll"
        properties["connection"] = connection
        properties["dispatcher"] = dispatcher
    }
) {
    val scope = rememberCoroutineScope()
    // Without a caller-supplied dispatcher, one is created once and reused across recompositions.
    val resolvedDispatcher = dispatcher ?: remember { NestedScrollDispatcher() }
    // A new modifier local is built only when the connection, dispatcher or coroutine scope
    // changes.
    remember(connection, resolvedDispatcher, scope) {
        // Set before the modifier local is created, so the dispatcher holds this composition's
        // scope.
        resolvedDispatcher.originNestedScrollScope = scope
        NestedScrollModifierLocal(resolvedDispatcher, connection)
    }
}

// Stand-in for the collapsing-toolbar Compose library (me.onebone:toolbar-compose: a scaffold whose
// toolbar shrinks from its tallest to its shortest child as the body scrolls), which no registry
// here serves. Only what the app calls is here.
package me.onebone.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

/** How the toolbar answers scrolling of the body. */
enum class ScrollStrategy {
    /** Scrolling up collapses the header first; it expands again once the body is back on top. */
    ExitUntilCollapsed
}

/** The toolbar's height, between its shortest and its tallest child. */
class CollapsingToolbarState {
    private var heightState by mutableIntStateOf(Int.MAX_VALUE)
    private var minHeight = 0
    private var maxHeight = Int.MAX_VALUE

    val height: Int get() = heightState

    /** 1 when fully expanded, 0 when fully collapsed. */
    val progress: Float
        get() = if (maxHeight <= minHeight) 1f
        else ((heightState - minHeight).toFloat() / (maxHeight - minHeight)).coerceIn(0f, 1f)

    internal fun updateBounds(min: Int, max: Int) {
        minHeight = min
        maxHeight = max
        val clamped = heightState.coerceIn(min, max)
        if (clamped != heightState) heightState = clamped
    }

    /** Moves the height by delta pixels within its bounds and returns the part used. */
    fun dispatchRawDelta(delta: Float): Float {
        if (maxHeight == Int.MAX_VALUE) return 0f
        val target = (heightState + delta).roundToInt().coerceIn(minHeight, maxHeight)
        val used = target - heightState
        heightState = target
        return used.toFloat()
    }
}

class CollapsingToolbarScaffoldState(val toolbarState: CollapsingToolbarState)

@Composable
fun rememberCollapsingToolbarScaffoldState(): CollapsingToolbarScaffoldState =
    remember { CollapsingToolbarScaffoldState(CollapsingToolbarState()) }

/** Receiver of the toolbar content. */
interface CollapsingToolbarScope

/** Receiver of the body content. */
interface CollapsingToolbarScaffoldScope

private object HeaderScope : CollapsingToolbarScope
private object BodyScope : CollapsingToolbarScaffoldScope

private class ExitUntilCollapsedConnection(private val state: CollapsingToolbarState) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        if (available.y < 0) Offset(0f, state.dispatchRawDelta(available.y)) else Offset.Zero

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        if (available.y > 0) Offset(0f, state.dispatchRawDelta(available.y)) else Offset.Zero
}

/**
 * Lays the toolbar children over each other at the top and the body below them. The toolbar is as
 * tall as the state says, between its shortest and its tallest child.
 */
@Composable
fun CollapsingToolbarScaffold(
    modifier: Modifier,
    state: CollapsingToolbarScaffoldState,
    scrollStrategy: ScrollStrategy,
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
    body: @Composable CollapsingToolbarScaffoldScope.() -> Unit
) {
    val toolbarState = state.toolbarState
    val connection = remember(toolbarState, scrollStrategy) { ExitUntilCollapsedConnection(toolbarState) }
    Layout(
        contents = listOf<@Composable () -> Unit>({ HeaderScope.toolbar() }, { BodyScope.body() }),
        modifier = modifier.clipToBounds().nestedScroll(connection)
    ) { (headerMeasurables, bodyMeasurables), constraints ->
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val headers = headerMeasurables.map { it.measure(loose.copy(maxHeight = Constraints.Infinity)) }
        toolbarState.updateBounds(headers.minOfOrNull { it.height } ?: 0, headers.maxOfOrNull { it.height } ?: 0)
        val toolbarHeight = toolbarState.height
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else headers.maxOfOrNull { it.width } ?: 0
        val bodyMax = if (constraints.hasBoundedHeight) (constraints.maxHeight - toolbarHeight).coerceAtLeast(0) else Constraints.Infinity
        val bodies = bodyMeasurables.map { it.measure(loose.copy(maxHeight = bodyMax)) }
        val height = if (constraints.hasBoundedHeight) constraints.maxHeight
        else toolbarHeight + (bodies.maxOfOrNull { it.height } ?: 0)
        layout(width, height) {
            bodies.forEach { it.placeRelative(0, toolbarHeight) }
            headers.forEach { it.placeRelative(0, 0) }
        }
    }
}

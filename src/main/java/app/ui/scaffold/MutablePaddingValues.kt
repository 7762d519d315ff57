/*
 * PaddingValues whose four edges are Compose state, so layouts that read them update when a side
 * changes. Start and end are mapped to left and right by layout direction.
 */
package app.ui.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

@Stable
class MutablePaddingValues : PaddingValues {
    /**
     * All edges start at 0.dp.
     */
    var start: Dp by mutableStateOf(0.dp)
    var top: Dp by mutableStateOf(0.dp)
    var end: Dp by mutableStateOf(0.dp)
    var bottom: Dp by mutableStateOf(0.dp)

    /**
     * Example: with start = 8.dp and end = 0.dp, left padding is 8.dp under Ltr and 0.dp under
     * Rtl.
     */
    override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp {
        return when (layoutDirection) {
            LayoutDirection.Ltr -> {
                start
            }
            LayoutDirection.Rtl -> {
                end
            }
        }
    }

    override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp {
        return when (layoutDirection) {
            LayoutDirection.Ltr -> {
                end
            }
            LayoutDirection.Rtl -> {
                start
            }
        }
    }

    override fun calculateBottomPadding(): Dp {
        return bottom
    }

    override fun calculateTopPadding(): Dp {
        return top
    }
}

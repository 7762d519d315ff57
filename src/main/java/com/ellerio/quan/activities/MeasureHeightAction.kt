/*
 * Layout callback that stores a measured height as Dp in shared state.
 */
package com.ellerio.quan.activities

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class MeasureHeightAction(
    private val height: MutableState<Dp>,
    private val density: Density
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        height.value = with(density) {
            // The pixel height is divided by the density, so 300 px at density 2.0 gives 150.dp.
            coordinates.size.height.toDp()
        }
    }
}

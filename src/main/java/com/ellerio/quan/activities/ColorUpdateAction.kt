/*
 * Recomputes the status bar color from the two open flags and pushes it to the system UI
 * controller; it reads the flags only when invoked, so it must run again whenever either flag
 * changes.
 */
package com.ellerio.quan.activities

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

class ColorUpdateAction(
    private val firstOpen: MutableState<Boolean>,
    private val secondOpen: MutableState<Boolean>,
    private val composeState: SystemUiController
) : Function0<Unit> {
    override fun invoke() {
        // White while nothing is open, a translucent black otherwise
        val color = if (!firstOpen.value && !secondOpen.value) {
            Color.White
        } else {
            Color(0x99000000)
        }
        composeState.setStatusBarColor(color)
    }
}

/*
 * Back-press handler that closes one open layer per press: the first flag clears before the
 * second, and only when both are false does the activity finish.
 */
package com.ellerio.quan.activities

import androidx.compose.runtime.MutableState

class BackPressAction(
    private val firstOpen: MutableState<Boolean>,
    private val secondOpen: MutableState<Boolean>,
    private val activity: ColumnTopicsActivity
) : Function0<Unit> {
    override fun invoke() {
        if (firstOpen.value) {
            firstOpen.value = false
        } else {
            if (secondOpen.value) {
                secondOpen.value = false
            } else {
                activity.finish()
            }
        }
    }
}

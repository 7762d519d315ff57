package com.ellerio.quan.activities

import androidx.compose.runtime.MutableState

/**
 * Callback that sets the given shared flag to true each time it is invoked.
 */
class SetFlagTrueAction(private val flag: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        flag.value = true
    }
}

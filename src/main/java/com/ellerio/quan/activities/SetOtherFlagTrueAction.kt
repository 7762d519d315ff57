/*
 * Same behavior as SetFlagTrueAction: each invocation sets the given flag to true.
 */
package com.ellerio.quan.activities

import androidx.compose.runtime.MutableState

class SetOtherFlagTrueAction(private val flag: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        flag.value = true
    }
}

/*
 * Sets the shared dialog flag to true; repeated calls leave it true.
 */
package com.ellerio.quan.activities

import androidx.compose.runtime.MutableState

class ShowDialogAction(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}

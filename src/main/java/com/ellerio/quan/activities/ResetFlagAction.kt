/*
 * Callback that sets the dialog's shown flag to false, hiding it.
 */
package com.ellerio.quan.activities

import androidx.compose.runtime.MutableState

private class ResetFlagAction(private val showDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}

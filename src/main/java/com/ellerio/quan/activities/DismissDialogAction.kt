/*
 * Callback that hides the dialog by setting its shown flag false.
 */
package com.ellerio.quan.activities

import androidx.compose.runtime.MutableState

private class DismissDialogAction(private val showDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}

package com.ellerio.quan.utils

import android.app.Activity
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * Asks the user to confirm an action on a topic before it runs. Only the positive button runs the
 * action; cancelling or dismissing the dialog does nothing.
 */
class ActionsConfirmHelper private constructor(private val activity: Activity) {

    fun showConfirm(@StringRes messageRes: Int, onConfirm: () -> Unit) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage(messageRes)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .show()
    }

    companion object {
        @JvmStatic
        fun of(activity: Activity): ActionsConfirmHelper = ActionsConfirmHelper(activity)
    }
}

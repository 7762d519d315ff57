package com.ellerio.quan.activities

import android.app.Activity

/**
 * Closes the whole activity (ColumnTopicsActivity, or ComposeDialogActivity through finish
 * directly, not through close()); it is passed around as a plain callback.
 */
class FinishAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

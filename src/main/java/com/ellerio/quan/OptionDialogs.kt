package com.ellerio.quan

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.ellerio.quan.utils.GlobalPrefs

/**
 * Dialogs of the developer options screen.
 */
object OptionDialogs {

    /**
     * The switches that have no place on the developer options page; the listener runs when the
     * dialog closes.
     */
    @JvmStatic
    fun showOtherOptions(activity: Activity, onDismiss: DialogInterface.OnDismissListener) {
        AlertDialog.Builder(activity)
            .setTitle("Other options")
            .setMultiChoiceItems(arrayOf("Show phone number login"), booleanArrayOf(GlobalPrefs.isShowPhoneNumberLogin)) { _, _, checked ->
                GlobalPrefs.isShowPhoneNumberLogin = checked
            }
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener(onDismiss)
            .show()
    }
}

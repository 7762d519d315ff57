/*
 * Click handler that does nothing but finish the given activity.
 */
package com.ellerio.quan.activities

internal class FinishActivityActionO(private val activity: ComposeDialogActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

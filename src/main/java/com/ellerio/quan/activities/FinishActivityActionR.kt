/*
 * Click handler that does nothing but finish the given activity.
 */
package com.ellerio.quan.activities

internal class FinishActivityActionR(private val activity: ComposeDialogActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

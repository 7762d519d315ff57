package com.ellerio.quan.activities

/**
 * Ends the dialog activity through finish directly, not through close().
 */
class FinishAction(private val activity: ComposeDialogActivity): () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

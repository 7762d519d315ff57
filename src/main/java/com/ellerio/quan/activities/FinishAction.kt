package com.ellerio.quan.activities

private class FinishAction(private val activity: ColumnTopicsActivity) : () -> Unit {
    /**
     * Closes the whole activity; it is passed around as a plain callback.
     */
    override fun invoke() {
        activity.finish()
    }
}

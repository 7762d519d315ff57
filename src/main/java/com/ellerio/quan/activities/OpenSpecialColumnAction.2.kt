package com.ellerio.quan.activities

class OpenSpecialColumnAction(private val activity: ColumnTopicsActivity) : Function0<Unit> {
    override fun invoke() {
        // The current group id carries over to the opened screen.
        SpecialColumnActivity.start(activity, activity.groupId)
    }
}

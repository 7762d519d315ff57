package com.ellerio.quan.activities

internal class OpenSpecialColumnAction(private val activity: AddTopicToColumnActivity) : () -> Unit {
    override fun invoke() {
        SpecialColumnActivity.start(activity, activity.groupId)
        // Finishing after the start replaces this screen, so Back does not return here.
        activity.finish()
    }
}

/*
 * Opens the quick collection screen for the activity's current group.
 */
package com.ellerio.quan.activities

class OpenQuickCollectionAction(private val activity: ColumnTopicsActivity) : Function0<Unit> {
    override fun invoke() {
        QuickCollectionExampleActivity.start(activity, activity.groupId)
    }
}

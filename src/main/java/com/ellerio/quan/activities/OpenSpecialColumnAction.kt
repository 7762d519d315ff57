/*
 * Opens SpecialColumnActivity for the group id, which is read when the action runs. When built
 * from AddTopicToColumnActivity it then finishes that activity; when built from
 * ColumnTopicsActivity it does not.
 */
package com.ellerio.quan.activities

import android.app.Activity

internal class OpenSpecialColumnAction private constructor(
    private val activity: Activity,
    private val groupId: () -> Long,
    private val finishAfter: Boolean,
) : () -> Unit {

    constructor(activity: AddTopicToColumnActivity) : this(activity, { activity.groupId }, true)

    constructor(activity: ColumnTopicsActivity) : this(activity, { activity.groupId }, false)

    override fun invoke() {
        SpecialColumnActivity.start(activity, groupId())
        if (finishAfter) {
            activity.finish()
        }
    }
}

/*
 * An action that finishes the given AddTopicToColumnActivity when invoked.
 */
package com.ellerio.quan.activities

internal class FinishActivityAction(private val activity: AddTopicToColumnActivity) : () -> Unit {
    override fun invoke() = activity.finish()
}

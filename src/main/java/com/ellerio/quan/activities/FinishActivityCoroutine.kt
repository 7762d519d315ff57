/*
 * A suspending block, run with a coroutine scope, whose only step is finishing the activity.
 */
package com.ellerio.quan.activities

import kotlinx.coroutines.CoroutineScope

internal class FinishActivityCoroutine(private val activity: AddTopicToColumnActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.finish()
}

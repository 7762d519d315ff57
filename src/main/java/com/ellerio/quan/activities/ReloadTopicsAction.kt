/*
 * Suspending refresh callback that ignores its scope argument and reloads through the view model.
 */
package com.ellerio.quan.activities

import kotlinx.coroutines.CoroutineScope

class ReloadTopicsAction(private val activity: ColumnTopicsActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.refresh()
    }
}

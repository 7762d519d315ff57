/*
 * Hands back the activity's viewModelStore on each call, so any ViewModels kept there are scoped
 * to that activity.
 */
package com.ellerio.quan.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// ViewModelStore provider
class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}

/*
 * Wraps an activity as a no-argument function that reads and returns its ViewModelStore each time
 * it is invoked.
 */
package com.ellerio.quan.utils

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLambda(activity: ComponentActivity) :
    Function0<ViewModelStore> {
    private val activity: ComponentActivity = activity

    public override fun invoke(): ViewModelStore {
        return this.activity.viewModelStore
    }
}

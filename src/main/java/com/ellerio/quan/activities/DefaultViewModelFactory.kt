/*
 * Returns the activity's default ViewModelProvider.Factory on each call, packaged as a
 * zero-argument function object.
 */
package com.ellerio.quan.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactory(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

/*
 * Returns the activity's default ViewModelProvider.Factory, reading it from the activity on every
 * call instead of keeping its own copy.
 */
package com.ellerio.quan.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// ViewModelProvider.Factory provider
class ViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

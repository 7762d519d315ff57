/*
 * Returns the activity's ViewModelStore on each call, packaged as a zero-argument function object.
 */
package com.ellerio.quan.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

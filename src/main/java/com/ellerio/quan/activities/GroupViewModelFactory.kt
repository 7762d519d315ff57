/*
 * Ignores modelClass and returns whatever the activity's factory builds for the current group id,
 * converted to a Long.
 */
package com.ellerio.quan.activities

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class GroupViewModelFactory(private val activity: GroupActivity) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return activity.factory.create(activity.mGroup.id.toLong()) as T
    }
}

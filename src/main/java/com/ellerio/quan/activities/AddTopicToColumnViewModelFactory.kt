/*
 * Builds the view model by passing the activity's topicId and groupId to the activity's own
 * viewModelFactory, then casting the result to the requested class.
 */
package com.ellerio.quan.activities

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AddTopicToColumnViewModelFactory(private val activity: AddTopicToColumnActivity) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return activity.viewModelFactory.create(activity.topicId, activity.groupId) as T
    }
}

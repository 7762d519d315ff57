/*
 * Holds the injected TopicRepository alongside a loading flag LiveData.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TopicViewModel2(
    val repo: TopicRepository
) : ViewModel() {
    val loading = MutableLiveData<Boolean>()
}

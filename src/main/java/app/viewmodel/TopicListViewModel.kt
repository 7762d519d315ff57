package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Keeps the injected TopicListRepository alive for as long as this ViewModel lives.
 */
class TopicListViewModel(val repository: TopicListRepository) : ViewModel()

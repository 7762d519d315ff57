/*
 * Exposes statistics for one user and forwards refresh, friend and record loads for that user to
 * the repository. Until setUserId gives userId a value, statistics emits nothing and each load
 * method does nothing.
 */
package com.ellerio.quan.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.ellerio.quan.objectbox.entity.ObUserStatistics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.groupsync.UserInfosRepository

@HiltViewModel
class UserQrCodeViewModel @Inject constructor(
    private val repository: UserInfosRepository
) : ViewModel() {

    private val userId = MutableLiveData<Long>()
    /**
     * Only the first row of the query result is used; an empty result maps to null.
     */
    val statistics = (userId.switchMap { repository.queryUserStatistics(it) }).map { it.firstOrNull() }

    fun refreshStats() {
        userId.value?.let { repository.refreshStats(it) }
    }

    fun loadFriends() {
        userId.value?.let { repository.loadFriends(it) }
    }

    fun loadRecords() {
        userId.value?.let { repository.loadRecords(it) }
    }

    fun setUserId(userId: Long) {
        this.userId.value = userId
    }
}

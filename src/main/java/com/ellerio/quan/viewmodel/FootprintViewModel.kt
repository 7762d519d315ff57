/*
 * Tracks one selected user id and derives that user's statistics from the repository, while
 * forwarding refresh, check and state-update calls. The id lives in a MutableLiveData, so
 * setUserId must run first. Until then the check and update methods read null and return silently,
 * and statisticsLiveData emits nothing.
 */
package com.ellerio.quan.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.ellerio.quan.objectbox.entity.ObUserStatistics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.groupsync.UserInfosRepository

@HiltViewModel
class FootprintViewModel @Inject constructor(userInfosRepository: UserInfosRepository) : ViewModel() {
    private val _repository: UserInfosRepository = userInfosRepository

    private val _userIdLiveData: MutableLiveData<Long> = MutableLiveData()
    /**
     * switchMap drops the previous user's source on each new id; map then keeps only the first
     * row, giving null when the list is empty.
     */
    val statisticsLiveData: LiveData<ObUserStatistics?> = (_userIdLiveData.switchMap { userId ->
            _repository.getStatisticsFor(userId)
        }).map { list ->
        list.firstOrNull()
    }


    fun setUserId(userId: Long) {
        // Uses setValue, so this must be called on the main thread.
        _userIdLiveData.value = userId
    }

    fun refresh() {
        _repository.refresh()
    }

    fun checkFollowers() {
        val userId = _userIdLiveData.value
        if (userId == null) return
        _repository.checkFollowers(userId)
    }


    fun checkFootprints() {
        val userId = _userIdLiveData.value
        if (userId == null) return
        _repository.checkFootprints(userId)
    }

    fun checkLikes() {
        val userId = _userIdLiveData.value
        if (userId == null) return
        _repository.checkLikes(userId)
    }


    /**
     * Uses the passed id, not the selected one, so it works before setUserId.
     */
    fun setFollowState(userId: Long, state: Boolean) {
        _repository.setFollowState(userId, state)
    }

    fun setEnteredState(userId: Long, state: Boolean) {
        _repository.setEnteredState(userId, state)
    }

    /**
     * 记录当前用户最近一次关注者 check 的结果
     *
     * @param timeMillis          最近的 check 时间戳
     * @param increaseFollowersNum 最近 check 增加的关注者数量
     */
    fun updateFollowersCheck(timeMillis: Long, increaseFollowersNum: Long) {
        val userId = _userIdLiveData.value
        if (userId == null) return
        _repository.updateFollowersCheck(userId, timeMillis, increaseFollowersNum)
    }
}

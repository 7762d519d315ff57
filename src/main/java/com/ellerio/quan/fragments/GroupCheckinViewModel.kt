/*
 * Gives a screen the check-in data of one group, whose id is fixed when the factory creates the
 * model. The four LiveData streams are taken from the repository once, in property initializers,
 * so observers see whatever the repository pushes for that group. The three methods only forward
 * delete and refresh requests for the same id. Their results arrive through those streams, not as
 * return values.
 */
package com.ellerio.quan.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.groupsync.CheckinRepository
import com.ellerio.quan.topic.entity.ObCheckin
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * 群组[groupId]的签到ViewModel。
 */
class GroupCheckinViewModel @AssistedInject constructor(
    @Assisted private val groupId: Long,
    private val groupCheckinRepo: CheckinRepository
) : ViewModel() {
    var ongoingCheckins: LiveData<List<ObCheckin>> = groupCheckinRepo.queryOngoingCheckins(groupId)
        private set
    var allCheckins: LiveData<List<ObCheckin>> = groupCheckinRepo.queryCheckins(groupId)
        private set

    var ongoingLoading: LiveData<Boolean> = groupCheckinRepo.getOngoingLoadingLiveData(groupId)
        private set
    var checkinLoading: LiveData<Boolean> = groupCheckinRepo.getCheckinLoadingLiveData(groupId)
        private set


    fun clearCheckins() {
        groupCheckinRepo.deleteCheckins(groupId)
    }

    fun refreshCheckins() {
        groupCheckinRepo.refreshCheckins(groupId)
    }

    fun refreshOngoingCheckins() {
        groupCheckinRepo.refreshOngoingCheckins(groupId)
    }

    /**
     * [GroupCheckinViewModel]的工厂。
     */
    @AssistedFactory
    interface GroupCheckinViewModelFactory {
        /**
         * Dagger supplies the repository, and the caller passes only the group id.
         */
        fun create(groupId: Long): GroupCheckinViewModel
    }

}

/*
 * Passes the repository's blocked-user LiveData to the UI and forwards block and unblock calls to
 * that repository unchanged.
 */
package com.ellerio.quan.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ellerio.quan.data.Member
import com.ellerio.quan.objectbox.entity.ObBlockedUser
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.groupsync.BlockedUserRepository

@HiltViewModel
class BlockedUsersViewModel @Inject constructor(blockedUsersRepo: BlockedUserRepository) : ViewModel() {
    val _repository: BlockedUserRepository = blockedUsersRepo

    /**
     * Obtained once at construction, so every observer shares this one LiveData.
     */
    val blockedUsers: LiveData<List<ObBlockedUser>> = _repository.queryBlockedUsers()


    fun unblockUser(userId: Long) {
        _repository.unblock(userId)
    }

    fun blockMember(member: Member) {
        _repository.block(member)
    }

}

/*
 * Passes the repository's info and status LiveData through to the UI. loadTransactions asks the
 * repository to load a group's data, and the results arrive through those two fields.
 */
package com.ellerio.quan.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ellerio.quan.model.transaction.TransactionInfo
import com.ellerio.quan.repository.TransactionInfoRepository
import com.ellerio.quan.repository.TransactionStatus

class TransactionInfoViewModel(
        private val repository: TransactionInfoRepository
) : ViewModel() {

    /**
     * This is read once, at construction, so load results only reach observers if the repository
     * updates this same object.
     */
    val infoLiveData: MutableLiveData<TransactionInfo> = repository.getTransactionInfo()
    val statusLiveData: MutableLiveData<TransactionStatus> = repository.getStatus()

    fun loadTransactions(forceRefresh: Boolean, groupId: Long) {
        repository.load(forceRefresh, groupId)
    }

}

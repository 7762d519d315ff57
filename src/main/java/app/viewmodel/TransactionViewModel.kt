/*
 * Exposes the repository's transaction and load-state LiveData objects directly and forwards load
 * calls, so the repository holds all state.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ellerio.quan.data.transaction.Transaction
import app.groupsync.LoadState
import app.groupsync.TransactionViewModel as TransactionRepository

class TransactionViewModel(
    private val repo: TransactionRepository
) : ViewModel() {

    val transaction: MutableLiveData<Transaction> = repo.transactionLiveData
    /**
     * Despite its name, this carries the repository's load state.
     */
    val topics: MutableLiveData<LoadState> = repo.loadStateLiveData

    fun load(init: Boolean, id: Long) {
        repo.loadTransaction(init, id)
    }
}

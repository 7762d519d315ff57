/*
 * Builds a flat list for a transactions screen. Each date group starts with a HEAD row that
 * carries the group's status, followed by ITEM rows for its transactions. items merges two
 * sources: a new transaction list rebuilds every row using the statuses known at that moment, and
 * a new status map updates the existing HEAD rows in place.
 */
package com.ellerio.quan.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.ellerio.quan.model.TransactionGroupStatus
import com.ellerio.quan.model.transaction.TransactionInfo
import com.ellerio.quan.repository.StatusRepository
import com.ellerio.quan.repository.TransactionRepository
import com.ellerio.quan.repository.TransactionStatus
import com.ellerio.quan.utils.TimeUtils

class TransactionsViewModel(
        private val transRepo: TransactionRepository,
        private val statusRepo: StatusRepository
) : ViewModel() {

    private val transactions: MutableLiveData<List<TransactionInfo>> = transRepo.getTransactions()
    private val statuses: MutableLiveData<Map<String, TransactionGroupStatus>> = statusRepo.getStatuses()

    val transStatus: MutableLiveData<TransactionStatus> = transRepo.getStatus()
    val items = MediatorLiveData<List<ListItem>>()

    init {
        // region 将交易记录按日期分组合并成新List
        items.addSource(transactions, object : Observer<List<TransactionInfo>?> {
            override fun onChanged(infos: List<TransactionInfo>?) {
                if (infos != null) {
                    // Statuses may not have arrived yet. In that case the heads get a null status,
                    // which the second source fills in later.
                    val statuses = this@TransactionsViewModel.statuses.value ?: HashMap()
                    val listItems = ArrayList<ListItem>()
                    // A head is added only the first time a date key is seen. For keys A, B, A the
                    // rows come out as HEAD A, t1, HEAD B, t2, t3.
                    val dateKeys = HashSet<String>()
                    for (info in infos) {
                        val dateKey = TimeUtils.dateKeyOf(info.date)
                        if (!dateKeys.contains(dateKey)) {
                            // The date key is stored in the field named year, which the status
                            // source later uses to look up the status.
                            val head = ListItem(ListItem.ItemType.HEAD, statuses[dateKey], dateKey)
                            listItems.add(head)
                            dateKeys.add(dateKey)
                        }

                        val item = ListItem(ListItem.ItemType.ITEM, ob = info)
                        listItems.add(item)
                    }
                    items.a(listItems)
                }
            }
        })
        // endregion

        // region 更新Adapter中的状态
        // TODO：只需要更新新增部分的状态，不需要全部重新更新
        items.addSource(statuses, object : Observer<Map<String, TransactionGroupStatus>?> {
            override fun onChanged(stateMaps: Map<String, TransactionGroupStatus>?) {
                if (stateMaps != null) {
                    // The ListItem objects already in items are changed in place, and the same
                    // list instance is then passed on at 306.
                    val tempList = items.value
                    if (tempList != null) {
                        for (listItem in tempList) {
                            if (listItem.type == ListItem.ItemType.HEAD) {
                                // If a HEAD has a null year, return leaves onChanged early, so any
                                // later heads keep their old status and items is not passed the
                                // list again.
                                listItem.year?.let { listItem.status = stateMaps[it] }
                                        ?: return
                            }
                        }
                        items.a(tempList)
                    }
                }
            }
        })
        // endregion
    }

    fun refresh(forceRefresh: Boolean) {
        transRepo.refresh(forceRefresh)
    }

    fun updateStatusTime(timeInfo: Long = TimeUtils.FUTURE) {
        statusRepo.load(timeInfo)
    }

    fun reload() {
        transRepo.reload()
    }

    /**
     * HEAD rows use status and year, while ITEM rows use ob. status is a var so that the status
     * source can update it in place.
     */
    class ListItem(
            val type: ItemType,
            var status: TransactionGroupStatus? = null,
            var year: String? = null,
            var ob: TransactionInfo? = null
    ) {

        enum class ItemType(val code: Int) {
            HEAD(1),
            ITEM(2)
        }

    }

}

/*
 * Builds a display list of month headers and transactions by merging a transaction stream and a
 * per-month statistics stream into one MediatorLiveData. When transactions change, the whole list
 * is rebuilt, with a header put before each new month that takes whatever statistics are loaded so
 * far. When statistics change, the existing headers are updated in place and the same list is
 * published again. The public methods forward load requests to the two repositories, whose
 * LiveData then feed these sources.
 */
package app.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.groupsync.LoadState
import app.groupsync.StatisticsViewModel
import app.groupsync.TransactionListViewModel as TransactionRepository
import com.ellerio.quan.data.TransactionStatistic
import com.ellerio.quan.data.transaction.Transaction
import com.ellerio.quan.utils.DateUtils2

class TransactionListViewModel(transRepo: TransactionRepository, statusRepo: StatisticsViewModel) : ViewModel() {
    /**
     * The repository's own LiveData, so each of its updates triggers the rebuild in init.
     */
    private val transactions: MutableLiveData<List<Transaction>> = transRepo.transactionsLiveData
    private val statistics: MutableLiveData<Map<String, TransactionStatistic>> = statusRepo.statisticsLiveData

    private val transRepo = transRepo
    private val statusRepo = statusRepo
    /**
     * Exposes the repository's load state as it is.
     */
    val timeRange: MutableLiveData<LoadState> = transRepo.loadStateLiveData
    val items: MediatorLiveData<List<ListItem>> = MediatorLiveData()
    init {
        items.addSource(transactions) { transactions ->
            if (transactions == null) {
                return@addSource
            }
            // Before statistics arrive this is empty, so headers start with a null statistic until
            // the statistics source fires.
            val statistics = statistics.value ?: mutableMapOf();
            val newItems = mutableListOf<ListItem>();
            // Months that already have a header, so transactions ordered by month come out as A,
            // A, B giving HEAD A, ITEM, ITEM, HEAD B, ITEM.
            val dates: MutableSet<String> = HashSet<String>();
            for (t in transactions) {
                val yearMonth = DateUtils2.formatYearMonth(t.createTime);
                // A month header precedes the first transaction of each month.
                if (!dates.contains(yearMonth)) {
                    newItems.add(ListItem(type = ListItem.ItemType.HEAD, status = statistics[yearMonth], month = yearMonth));
                    dates.add(yearMonth);
                }
                newItems.add(ListItem(ListItem.ItemType.ITEM, trans = t));
            }
            // Set at once (sources run on the main thread), so statistics arriving next find the headers.
            items.value = newItems;
        }

        items.addSource(statistics) { statuses ->
            if (statuses == null) {
                return@addSource
            }
            val currentItems = items.value ?: return@addSource
            for (item in currentItems) {
                if (item.type == ListItem.ItemType.HEAD) {
                    // Headers are changed in place, and the same list is set again.
                    item.statistic = statuses[item.month ?: return@addSource]
                }
            }
            // Setting the same list object again notifies observers, who then see the changed
            // header statistics.
            items.value = currentItems
        }
    }

    fun reload() {
        transRepo.loadMore();
    }

    // The default end time lies far in the future, so all statistics are loaded.
    fun loadUntil(endTime: Long = 32472144000000) {
        statusRepo.loadStatistics(endTime);
    }

    fun reloadTransactions(init: Boolean) {
        transRepo.refresh(init);
    }

    class ListItem(type: ItemType,
                   status: TransactionStatistic? = null,
                   month: String? = null,
                   trans: Transaction? = null) {
        /**
         * Each type carries a distinct integer mark, 1 for headers and 2 for transactions.
         */
        enum class ItemType(val mark: Int) {
            HEAD(1), ITEM(2)
        }

        val type: ItemType = type;
        /**
         * This is mutable because the statistics source replaces it on existing headers.
         */
        var statistic: TransactionStatistic? = status;
        val month: String? = month;
        val transaction: Transaction? = trans;
    }
}

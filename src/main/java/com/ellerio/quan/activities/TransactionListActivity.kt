/*
 * Opens the transaction list and wires its RecyclerView to the view model: items feed the adapter,
 * and the load state together with the item count picks which MultiStateView view shows. Scrolling
 * past the last row and the pull-to-refresh both ask the view model for more. The adapter turns
 * each item into a month header or a transaction row according to the item's type mark.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.groupsync.LoadState
import app.viewmodel.TransactionListViewModel
import com.ellerio.quan.data.transaction.IncomeTransaction
import com.ellerio.quan.data.transaction.RefundTransaction
import com.ellerio.quan.databinding.ActivityExchangeListBinding
import com.ellerio.quan.databinding.ItemHeadTransactionBinding
import com.ellerio.quan.databinding.ItemTransactionBinding
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.PriceFormatter
import com.ellerio.quan.views.MultiStateView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The wallet's transactions, newest first, under a header per month with that month's income,
 * withdrawals and refunds. Pulling down reloads; reaching the end loads older ones; a row opens
 * the transaction.
 */
class TransactionListActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TransactionListActivity::class.java))
        }
    }

    /**
     * Supplied by Koin's viewModel delegate, which creates it on first access.
     */
    private val viewModel: TransactionListViewModel by viewModel()
    private lateinit var views: ActivityExchangeListBinding
    private val adapter = TransactionAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        views = ActivityExchangeListBinding.inflate(layoutInflater)
        setContentView(views.root)
        views.toolbar.setOnBackClickListener { finish() }

        val layoutManager = LinearLayoutManager(this)
        views.mRecyclerView.layoutManager = layoutManager
        views.mRecyclerView.adapter = adapter
        views.mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Asks for more only when scrolling down with the last row in view, no load running,
            // and the state not EMPTY. With 20 rows, seeing position 19 triggers it, and the
            // LOADING state then holds back further calls.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Older transactions are asked for once the last row shows.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1
                    && viewModel.timeRange.value != LoadState.LOADING && viewModel.timeRange.value != LoadState.EMPTY) {
                    viewModel.reload()
                }
            }
        })
        // A pull passes false, where the first load passes true, and then calls loadUntil as
        // onCreate does.
        views.swipeRefreshLayout.setOnRefreshListener {
            viewModel.reloadTransactions(false)
            viewModel.loadUntil()
        }

        // The shown state depends on the item count too, so it is recomputed with the current load
        // state whenever the items change.
        viewModel.items.observe(this) { items ->
            adapter.setItems(items ?: emptyList())
            updateViewState(viewModel.timeRange.value)
        }
        viewModel.timeRange.observe(this) { state -> updateViewState(state) }

        // Shows the loading view until the first items or state arrive.
        views.mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING)
        viewModel.reloadTransactions(true)
        viewModel.loadUntil()
    }

    private fun updateViewState(state: LoadState?) {
        // The refresh spinner stops on any state but LOADING, including null.
        if (state != LoadState.LOADING) {
            views.swipeRefreshLayout.isRefreshing = false
        }
        // The list stays on screen once it has rows; the state views only stand for an empty one.
        val viewState = when {
            // The first match wins. With rows, the content stays even after FAILED. With no rows,
            // FAILED shows the error view; LOADING, INIT or null show the loading view; any other
            // state, such as EMPTY, shows the empty view.
            adapter.itemCount > 0 -> MultiStateView.VIEW_STATE_CONTENT
            state == LoadState.FAILED -> MultiStateView.VIEW_STATE_ERROR
            state == LoadState.LOADING || state == LoadState.INIT || state == null -> MultiStateView.VIEW_STATE_LOADING
            else -> MultiStateView.VIEW_STATE_EMPTY
        }
        views.mMultiStateView.setViewState(viewState)
    }

    private inner class TransactionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * A private copy that setItems replaces whole.
         */
        private val items = ArrayList<TransactionListViewModel.ListItem>()

        fun setItems(newItems: List<TransactionListViewModel.ListItem>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        /**
         * The item type's mark is the view type; onCreateViewHolder makes a header for HEAD's mark
         * and a transaction row for any other mark.
         */
        override fun getItemViewType(position: Int): Int = items[position].type.mark

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == TransactionListViewModel.ListItem.ItemType.HEAD.mark) {
                HeadHolder(ItemHeadTransactionBinding.inflate(inflater, parent, false))
            } else {
                ItemHolder(ItemTransactionBinding.inflate(inflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // Each holder binds the item at its position; holders of other kinds get nothing.
            when (holder) {
                is HeadHolder -> holder.bind(item)
                is ItemHolder -> holder.bind(item)
            }
        }
    }

    private class HeadHolder(private val views: ItemHeadTransactionBinding) : RecyclerView.ViewHolder(views.root) {
        fun bind(item: TransactionListViewModel.ListItem) {
            // A header without a statistic shows zero for income, withdrawals and refunds.
            views.tvTime.text = item.month
            val statistic = item.statistic
            views.tvIncome.text = PriceFormatter.formatAmount(statistic?.incomeAmount ?: 0L)
            views.tvOut.text = PriceFormatter.formatAmount(statistic?.withdrawalAmount ?: 0L)
            views.tvRefund.text = PriceFormatter.formatAmount(statistic?.refundAmount ?: 0L)
        }
    }

    private class ItemHolder(private val views: ItemTransactionBinding) : RecyclerView.ViewHolder(views.root) {
        fun bind(item: TransactionListViewModel.ListItem) {
            // Rows without a transaction are not bound.
            val transaction = item.transaction ?: return
            views.tvDescription.text = transaction.remarks
            views.tvTime.text = DateUtils2.formatMinuteDate(transaction.createTime)
            // Income and refunds add to the balance; withdrawals take from it.
            val sign = if (transaction is IncomeTransaction || transaction is RefundTransaction) "+" else "-"
            views.tvExchangeAmount.text = sign + PriceFormatter.formatAmount(transaction.amount)
            // Opens the detail screen by transaction id.
            views.root.setOnClickListener {
                TransactionInfoActivity.start(it.context, transaction.transactionId)
            }
        }
    }
}

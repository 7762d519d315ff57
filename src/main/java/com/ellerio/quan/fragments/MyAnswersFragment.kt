/*
 * Displays a refreshable, paged list of topics for the answers screen, fed by a view model shared
 * with the host activity. onViewCreated sets up the error retry, the empty-state text, the list
 * and the observers, then starts the first refresh. Refresh, retry and scroll paging all go
 * through viewModel.repo. Its load status picks the view shown by the multi-state container. A
 * change to either topic list rebuilds the adapter from both lists and both has-more flags.
 */
package com.ellerio.quan.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellerio.quan.R
import com.ellerio.quan.activities.MyQAActivity
import com.ellerio.quan.databinding.FragmentMyQuestionsBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.groupsync.LoadState
import app.viewmodel.TopicViewModel2
import com.ellerio.quan.views.MultiStateView

/**
 * 我的回答
 */
class MyAnswersFragment : BaseFragment() {

    /**
     * Set in onCreateView; every use goes through safe calls, so a call made while it is null does
     * nothing.
     */
    private var views: FragmentMyQuestionsBinding? = null

    /**
     * sharedViewModel scopes the instance to the host activity, so other fragments of that
     * activity see the same repo and its state.
     */
    val viewModel: TopicViewModel2 by sharedViewModel()

    /**
     * Built with false, where MyQuestionsFragment builds the same adapter class with true.
     */
    val adapter = MyQAActivity.TopicAdapter(false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        views = FragmentMyQuestionsBinding.inflate(inflater, container, false)
        return views?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupContainer()
        setupRecyclerView()
        setupViewModel()
        // Starts the first load only after the listeners and observers are in place.
        viewModel.repo.refresh()
    }

    private fun setupContainer() {
        // Tapping anywhere on the error view retries by refreshing the whole list.
        views?.msvContainer?.getView(MultiStateView.VIEW_STATE_ERROR)
            ?.setOnClickListener {
                viewModel.repo.refresh()
            }

        // 设置没有回答相关的文字
        val txtEmptyDescription = views?.msvContainer?.getView(MultiStateView.VIEW_STATE_EMPTY)
            ?.findViewById<View>(R.id.txtDescription) as? TextView

        txtEmptyDescription?.text = getString(R.string.string_no_answer)
    }

    private fun setupRecyclerView() {
        views?.recyclerView?.adapter = adapter
        views?.recyclerView?.layoutManager = LinearLayoutManager(context)
        views?.recyclerView?.setLoadMoreListener({ viewModel.repo.loadMore() }, 2)
        views?.swipeRefreshLayout?.setOnRefreshListener { viewModel.repo.refresh() }
    }

    private fun setupViewModel() {
        // The swipe indicator is cleared for every status, LOADING included, so it never stays on
        // once any status arrives.
        viewModel.repo.status.observe(viewLifecycleOwner) { loadState ->
            views?.swipeRefreshLayout?.isRefreshing = false

            // 视图状态：0 内容，1 错误，2 空，3 加载中
            val msv = views?.msvContainer
            // Any state other than these four leaves the container as it is.
            when (loadState) {
                LoadState.LOADING -> msv?.setViewState(MultiStateView.VIEW_STATE_LOADING)
                LoadState.FAILED -> msv?.setViewState(MultiStateView.VIEW_STATE_ERROR)
                LoadState.SUCCESS -> msv?.setViewState(MultiStateView.VIEW_STATE_CONTENT)
                LoadState.EMPTY -> msv?.setViewState(MultiStateView.VIEW_STATE_EMPTY)
                else -> {}
            }
        }

        viewModel.repo.unansweredTopics
            .observe(viewLifecycleOwner) {
                // Both lists go to the adapter on each update, in the order unanswered then
                // answered, with their flags in the same order. The fresh unanswered value is
                // paired with the answered list the repo holds now.
                adapter.updateTopics(it, viewModel.repo.answeredTopics.value, viewModel.repo.hasMoreUnanswered, viewModel.repo.hasMoreAnswered)
                // Paging stays on while either list has more pages; for example, hasMoreUnanswered
                // false and hasMoreAnswered true still gives true.
                views?.recyclerView?.setHasMore(viewModel.repo.hasMoreUnanswered || viewModel.repo.hasMoreAnswered)
                views?.recyclerView?.setLoadingMore(false)
            }

        viewModel.repo.answeredTopics
            .observe(viewLifecycleOwner) {
                // Mirrors the observer above, with the answered list as the fresh value and the
                // unanswered list read from the repo.
                adapter.updateTopics(viewModel.repo.unansweredTopics.value, it, viewModel.repo.hasMoreUnanswered, viewModel.repo.hasMoreAnswered)

                views?.recyclerView?.setHasMore(viewModel.repo.hasMoreUnanswered || viewModel.repo.hasMoreAnswered)
                views?.recyclerView?.setLoadingMore(false)
            }

        viewModel.loading
            .observe(viewLifecycleOwner) {
                // A null value is ignored. Any non-null value forces a full redraw of the adapter
                // without changing its data.
                if (it == null) {
                    return@observe
                }
                adapter.notifyDataSetChanged()
            }
    }
}

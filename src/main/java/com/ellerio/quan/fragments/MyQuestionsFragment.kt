/*
 * Displays a refreshable, paged list of the user's questions with the same binding and adapter
 * class as MyAnswersFragment, backed by a TopicListViewModel shared with the host activity.
 * onViewCreated sets up the error retry, the list and the observers before the first refresh. The
 * repository's state picks the view shown by the multi-state container. A change to either the
 * answered or the unanswered list rebuilds the adapter from both lists and both has-more flags.
 */
package com.ellerio.quan.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellerio.quan.activities.MyQAActivity
import com.ellerio.quan.databinding.FragmentMyQuestionsBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.groupsync.LoadState
import app.viewmodel.TopicListViewModel
import com.ellerio.quan.views.MultiStateView

/**
 * 我的提问
 */
class MyQuestionsFragment : BaseFragment() {

    private var views: FragmentMyQuestionsBinding? = null

    /**
     * Scoped to the host activity, so the repository and its paging state outlive this fragment's
     * view.
     */
    val viewModel: TopicListViewModel by sharedViewModel()

    /**
     * Built with true, where MyAnswersFragment uses false.
     */
    val adapter = MyQAActivity.TopicAdapter(true)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        views = FragmentMyQuestionsBinding.inflate(inflater, container, false)
        return views?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClicks()
        setupRecyclerView()
        setupViewModel()
        // Starts the first load only after the observers are registered.
        viewModel.repository.refresh()
    }

    private fun setupClicks() {
        views?.msvContainer?.getView(MultiStateView.VIEW_STATE_ERROR)
            ?.setOnClickListener {
                // 点击重试，重新加载话题列表
                viewModel.repository.refresh()
            }
    }

    private fun setupRecyclerView() {
        views?.recyclerView?.adapter = adapter
        views?.recyclerView?.layoutManager = LinearLayoutManager(context)
        views?.recyclerView?.setLoadMoreListener({ viewModel.repository.loadMore() }, 2)
        views?.swipeRefreshLayout?.setOnRefreshListener { viewModel.repository.refresh() }
    }

    private fun setupViewModel() {
        // Any state turns the pull-to-refresh indicator off before the container view is chosen.
        viewModel.repository.state.observe(viewLifecycleOwner) {
            views?.swipeRefreshLayout?.isRefreshing = false

            // 视图状态：0 内容，1 错误，2 空，3 加载中
            val msv = views?.msvContainer
            // States not listed here are ignored and keep the current container view.
            when (it) {
                LoadState.LOADING -> msv?.setViewState(MultiStateView.VIEW_STATE_LOADING)
                LoadState.FAILED -> msv?.setViewState(MultiStateView.VIEW_STATE_ERROR)
                LoadState.SUCCESS -> msv?.setViewState(MultiStateView.VIEW_STATE_CONTENT)
                LoadState.EMPTY -> msv?.setViewState(MultiStateView.VIEW_STATE_EMPTY)
                else -> {}
            }
        }

        viewModel.repository.unansweredTopics
            .observe(viewLifecycleOwner) {
                // Here the answered list and its flag come first and the unanswered pair second,
                // for both the lists and the flags. MyAnswersFragment uses the opposite order.
                adapter.updateTopics(viewModel.repository.answeredTopics.value, it, viewModel.repository.hasMoreAnswered, viewModel.repository.hasMoreUnanswered)
                // The list can load more while either kind still has further pages.
                views?.recyclerView?.setHasMore(viewModel.repository.hasMoreAnswered || viewModel.repository.hasMoreUnanswered)
                // Reset to false on every list update.
                views?.recyclerView?.setLoadingMore(false)
            }

        viewModel.repository.answeredTopics
            .observe(viewLifecycleOwner) {
                // Same call as above, with the fresh answered value in the first slot and the
                // unanswered list read from the repository.
                adapter.updateTopics(it, viewModel.repository.unansweredTopics.value, viewModel.repository.hasMoreAnswered, viewModel.repository.hasMoreUnanswered)
                views?.recyclerView?.setHasMore(viewModel.repository.hasMoreAnswered || viewModel.repository.hasMoreUnanswered)
                views?.recyclerView?.setLoadingMore(false)
            }
    }
}

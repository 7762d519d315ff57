/*
 * Shows search results for one search tab in a recycler list and turns taps on rows into
 * navigation, tab switches and analytics events. Each result stream of SearchViewModel goes
 * through setData, which either replaces or appends rows and sets the load-more state, and then
 * through setEmptyView. User results also trigger a created-groups lookup, and its answer patches
 * the matching user rows in place. getData starts a search only when the keyword changes, and the
 * load-more listener pages with that same keyword according to searchType.
 */
package com.ellerio.quan.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.R
import com.ellerio.quan.activities.GroupActivity
import com.ellerio.quan.activities.GroupPreviewActivity
import com.ellerio.quan.activities.TBSX5BrowserActivity
import com.ellerio.quan.activities.TopicActivity
import com.ellerio.quan.activities.UserDetailsActivity
import com.ellerio.quan.data.ListDataUiState
import com.ellerio.quan.data.SearchResultBean
import com.ellerio.quan.data.utils.FileUtils
import com.ellerio.quan.databinding.FragmentRecyclerBinding
import com.ellerio.quan.network.apireq.request.GetUserCreatedGroupsRequest
import com.ellerio.quan.views.AlertDialogPlus
import analytics.EventTracker
import analytics.GroupFilter
import app.group.UserProfilePresenter
import app.manager.SettingManager
import app.viewmodel.CountViewModel
import app.viewmodel.SearchViewModel
import adapter.SearchLoadMoreView
import adapter.SearchResultAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

/**
 * Registered as the adapter's child-click listener, so every tap on a tagged view inside a row
 * arrives at onItemChildClick.
 */
@StabilityInferred(parameters = 0)
class SearchResultFragment : BaseBindingFragment<FragmentRecyclerBinding?>(),
    OnItemChildClickListener {
    /**
     * Created in onViewCreated, so every use goes through a safe call and does nothing while it is
     * still null.
     */
    private var adapter: SearchResultAdapter? = null
    private var viewModel: SearchViewModel? = null
    /**
     * Scoped to the activity rather than this fragment, so a value written to count is seen by
     * other observers of that activity's CountViewModel.
     */
    private var selectTabViewModel: CountViewModel? = null
    private var searchType = 0
    private var joinedGroupCount = 0
    /**
     * Starts empty, so getData with an empty keyword returns before searching. Load-more requests
     * and every analytics event also use this keyword.
     */
    private var currentSearchKeyword = ""
    private val nullArr = ArrayList<SearchResultBean>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // NewInstanceFactory with this fragment as owner gives each SearchResultFragment its own
        // SearchViewModel and its own result streams.
        viewModel = ViewModelProvider(
            this, ViewModelProvider.NewInstanceFactory()
        ).get(SearchViewModel::class.java)
        selectTabViewModel =
            ViewModelProvider(
                requireActivity(),
                ViewModelProvider.NewInstanceFactory()
            ).get(
                CountViewModel::class.java
            )
        // Observing with viewLifecycleOwner delivers data only once the view is started, which
        // comes after onViewCreated has created the adapter.
        viewModel?.topicLoadMoreLiveData?.observe(viewLifecycleOwner) { data: ListDataUiState<SearchResultBean> ->
            if (data.isRefresh) {
                // Topic results are cached only on a refresh. User results, observed below, are
                // cached on every delivery.
                viewModel?.loadGroups(true, data.listData)
            }
            setData(data)
            setEmptyView(R.string.no_level_in_group)
        }
        viewModel?.topicLiveData?.observe(viewLifecycleOwner) { data: ListDataUiState<SearchResultBean> ->
            setData(data)
            setEmptyView(R.string.no_level_in_group)
        }
        viewModel?.fileLiveData?.observe(viewLifecycleOwner) { data: ListDataUiState<SearchResultBean> ->
            setData(data)
            setEmptyView(R.string.no_level_in_group)
        }
        // The created-groups lookup for these users is answered later through userGroupsLiveData.
        viewModel?.userLiveData?.observe(viewLifecycleOwner) { data: ListDataUiState<SearchResultBean> ->
            viewModel?.loadGroups(false, data.listData)
            setData(data)
            setEmptyView(R.string.no_user_in_search_view)
        }
        viewModel?.groupLiveData?.observe(viewLifecycleOwner) { data: ListDataUiState<SearchResultBean> ->
            setData(data)
            setEmptyView(R.string.no_level_in_group)
        }
        // For each user id in the map, every row is scanned, and each USER row with that id gets
        // the group list and is redrawn. For example, a map {7: groups} on rows [TOPIC, USER 7,
        // USER 9] updates only row 1.
        viewModel?.userGroupsLiveData?.observe(viewLifecycleOwner) { result: Map<Long, ArrayList<GetUserCreatedGroupsRequest.Group>> ->
            for ((userId, createdGroups) in result) {
                // If no adapter exists yet, break leaves the whole map loop and drops the result.
                val results = adapter?.data ?: break
                var i = 0
                val n = results.size
                while (i < n) {
                    if (results[i].type != SearchResultBean.USER || results[i].userItem?.user?.userId != userId) {
                        i++
                        continue
                    }
                    results[i].userItem?.createGroup = createdGroups
                    adapter?.notifyItemChanged(i)
                    i++
                }
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * A refresh replaces the list and an append adds to it. Either way, the progress layout shown
     * by getData is hidden.
     */
    private fun setData(listDataUiState: ListDataUiState<SearchResultBean>) {
        binding?.fragmentRecyclerProgressLayout?.visibility = View.GONE
        if (listDataUiState.isRefresh) {
            // Scrolls to the top so that a new result set starts at its first row and not at the
            // old scroll offset.
            binding?.fragmentRecyclerView?.scrollToPosition(0)
            adapter?.setList(listDataUiState.listData)
        } else {
            adapter?.addData(listDataUiState.listData)
        }
        // loadMoreComplete lets the next scroll to the bottom fire the load-more listener again.
        // loadMoreEnd shows the end state and stops further paging.
        if (listDataUiState.hasMore) {
            adapter?.loadMoreModule?.loadMoreComplete()
        } else {
            adapter?.loadMoreModule?.loadMoreEnd()
        }
    }

    /**
     * Runs after every delivery, so the empty layout and its text always match the stream that
     * delivered last.
     */
    private fun setEmptyView(@StringRes emptyResId: Int) {
        adapter?.setEmptyView(R.layout.item_state_null)
        adapter?.emptyLayout?.findViewById<TextView>(R.id.empty_text)?.setText(emptyResId)
        adapter?.emptyLayout?.findViewById<TextView>(R.id.empty_help)?.setOnClickListener { v: View? ->
            TBSX5BrowserActivity.start(
                context,
                SettingManager.getInstance().settings.guidance_support.search_help_url
            )
            // Reports this click to SensorsData auto-tracking.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRecyclerBinding? {
        return FragmentRecyclerBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.fragmentRecyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = SearchResultAdapter(requireContext())
        binding?.fragmentRecyclerView?.adapter = adapter
        adapter?.setOnItemChildClickListener(this)
        // Falls back to 0 when the fragment has no arguments. The value is compared with the
        // SearchResultBean constants below.
        searchType = arguments?.getInt(type) ?: 0
        // Paging always passes true together with the current keyword. searchType values not
        // listed here page nothing.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            // FILE: files, GROUP: groups (only those not joined come in pages), ALL and TOPIC: topics
            if (searchType == SearchResultBean.FILE) {
                viewModel?.searchFiles(currentSearchKeyword, true)
            } else if (searchType == SearchResultBean.GROUP) {
                viewModel?.searchNonJoinedGroups(currentSearchKeyword, true)
            } else if (searchType == SearchResultBean.ALL || searchType == SearchResultBean.TOPIC) {
                viewModel?.searchTopics(currentSearchKeyword, true)
            }
        }
        adapter?.loadMoreModule?.loadMoreView = SearchLoadMoreView()
    }

    /**
     * A call with the same keyword as the last one returns at once, even for a different position.
     * For example, getData(1, "cat") followed by getData(3, "cat") runs only the group search.
     */
    fun getData(position: Int, keyword: String) {
        if (currentSearchKeyword == keyword) {
            return
        }
        // Stays visible until the next setData call hides it.
        binding?.fragmentRecyclerProgressLayout?.visibility = View.VISIBLE
        currentSearchKeyword = keyword
        when (position) {
            POSITION_ALL -> viewModel?.searchAll(keyword)
            POSITION_GROUP -> {
                viewModel?.searchGroups(keyword)
                // Group and topic searches log a "more" event at search time, while a user or all
                // search logs nothing here.
                upSearchEvent(GroupFilter.NON_JOINED_GROUP, more = true)
            }
            POSITION_USER -> viewModel?.searchUsers(keyword)
            POSITION_TOPIC -> {
                viewModel?.searchTopics(keyword, false)
                upSearchEvent(GroupFilter.JOINED_TOPIC, more = true)
            }
            POSITION_FILE -> {
                viewModel?.searchFiles(keyword, false)
                upSearchEvent(GroupFilter.JOINED_FILE, more = true)
            }
        }
    }

    /**
     * The row is read from this fragment's own adapter by position. A position with no item
     * returns without doing anything.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val result = this.adapter?.getItem(
            position
        ) ?: return
        when (view.id) {
            R.id.join_group_catalogue_item_id -> {
                FileUtils.startActivity(
                    context,
                    result.file?.topicId,
                    result.file?.file,
                    result.group?.id
                )
                // Files and topics log a position one higher than the adapter position, so row 0
                // is logged as 1.
                upSearchEvent(GroupFilter.JOINED_FILE, position = position + 1)
            }
            R.id.join_group_level_item_id -> {
                // A row with a group opens that group directly. Otherwise the row is treated as a
                // non-joined group and opens its preview.
                if (result.group != null) {
                    GroupActivity.startGroup(
                        context,
                        result.group!!.id.toLong(),
                        false
                    )
                    upSearchEvent(GroupFilter.JOINED_GROUP, position = position)
                } else {
                    if (joinedGroupCount == 0) {
                        upSearchEvent(GroupFilter.JOINED_GROUP, position = position)
                    } else {
                        // The logged position is counted past the joined rows plus one more row.
                        // For example, joinedGroupCount 3 and adapter position 5 log position 1.
                        upSearchEvent(
                            GroupFilter.NON_JOINED_GROUP,
                            position = position - joinedGroupCount - 1
                        )
                    }
                    GroupPreviewActivity.start(
                        context,
                        result.nonJoinedGroupItem?.id ?: 0
                    )
                }
            }
            R.id.join_group_topic_more_item_id -> {
                // This local shadows the click position and holds the tab index to switch to.
                var position: Int? = null
                // Both GROUP and NO_JOIN_GROUP lead to the group tab. Any other moreType leaves the selected tab
                // unchanged.
                when (result.moreType) {
                    SearchResultBean.FILE -> position = POSITION_FILE
                    SearchResultBean.TOPIC -> position = POSITION_TOPIC
                    SearchResultBean.GROUP, SearchResultBean.NO_JOIN_GROUP -> position = POSITION_GROUP
                    SearchResultBean.USER -> position = POSITION_USER
                }
                if (position != null) {
                    // Writing to the activity-scoped CountViewModel is what moves the selection to
                    // the other tab.
                    selectTabViewModel?.count?.value = position
                }
            }
            R.id.join_group_topic_more_user_create_group_item_id -> {
                val dialog = AlertDialogPlus(requireContext())
                dialog.setCancelable(true)
                dialog.setMessage(resources.getString(R.string.user_create_group_info))
                dialog.setPositiveButton(
                    resources.getString(R.string.i_known)
                ) { _: AlertDialogPlus ->
                    dialog.dismiss()
                }
                dialog.show()
            }
            R.id.join_group_topic_user_item_id -> {
                // Shows nothing when the fragment is not attached to an activity.
                activity?.supportFragmentManager?.let {
                    // Passes the groups stored on this user row by the userGroupsLiveData
                    // observer, which may still be null if that answer has not arrived.
                    SearchCreateGroupFragment.newInstance(
                        result.userItem?.createGroup
                    ).show(it, "")
                }
            }
            R.id.join_group_topic_join_group_create_group_item_id -> {
                val dialog = AlertDialogPlus(requireContext())
                dialog.setMessage(resources.getString(R.string.joined_group_create_group_info))
                dialog.setPositiveButton(
                    resources.getString(R.string.i_known)
                ) { _: AlertDialogPlus -> dialog.dismiss() }
                dialog.show()
            }
            R.id.join_group_no_level_vip_item_id -> TBSX5BrowserActivity.start(
                requireContext(), SettingManager.getInstance().settings.guidance_support.search_help_url
            )
            R.id.join_group_topic_item_id -> {
                val topicParam =
                    TopicActivity.TopicParam(
                        result.topic?.topic?.id ?: 0
                    )
                // Copies the topic's group id, which may be null, and always allows sharing.
                topicParam.groupId = result.topic?.group?.id
                topicParam.shareAllowed = true
                TopicActivity.start(context, topicParam)
                upSearchEvent(GroupFilter.JOINED_TOPIC, position = position + 1)
            }
            // Skipped when the fragment is detached and has no context.
            R.id.join_group_topic_user_avatar_item_id -> if (context != null) {
                UserDetailsActivity.start(
                    context!!,
                    UserProfilePresenter.Params(result.userItem?.user?.userId ?: 0)
                )
            }
            else -> {}
        }
    }

    fun upSearchEvent(
        type: GroupFilter,
        position: Int? = null,
        more: Boolean? = null
    ) {
        // Every event carries currentSearchKeyword, so it reports the keyword from the most recent
        // getData call.
        EventTracker.trackSearchResultItemClick(
            currentSearchKeyword,
            type,
            position,
            more
        )
    }

    companion object {
        /**
         * Argument key under which newInstance stores the tab position.
         */
        const val type: String = "type"

        /**
         * Tab indexes used by getData to choose a search and by child clicks to switch tabs
         * through CountViewModel.
         */
        private const val POSITION_ALL = 0
        private const val POSITION_GROUP = 1
        private const val POSITION_USER = 2
        private const val POSITION_TOPIC = 3
        private const val POSITION_FILE = 4

        /**
         * The position stored here is what onViewCreated later reads back into searchType.
         */
        fun newInstance(position: Int): SearchResultFragment {
            val bundle = Bundle()
            bundle.putInt(type, position)
            val f = SearchResultFragment()
            f.arguments = bundle
            return f
        }
    }
}

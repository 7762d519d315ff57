/*
 * Loads a check-in ranking list page by page and shows it in a recycler view, and shares the
 * current user's own ranking through a view model owned by the activity. onCreateView builds the
 * view only when param is a Params. onViewCreated then wires the adapter to rankingDataList,
 * attaches a load-more listener and requests the first page. Each response adds rows to that list,
 * moves the index offset forward, sets whether more pages exist and switches the state view
 * between empty and content. The user's own entry is read from the first page only, and onResume
 * posts it again.
 */
package com.ellerio.quan.fragments

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiResult
import app.checkin3.RewardMode
import com.ellerio.quan.R
import com.ellerio.quan.activities.WeeklyViewModel
import com.ellerio.quan.databinding.FragmentCheckinRankingListBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetCheckinRankingListRequest
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.views.MultiStateView

class CheckinRankingListFragment : BaseFragment() {

    data class Params(val groupId: Long, val checkinId: Long, val type: RewardMode)

    private lateinit var params: Params

    /**
     * Page size sent with every request. A page shorter than this marks the end of the list.
     */
    private val count = 20
    /**
     * Offset of the next page, equal to the number of ranking items received so far. It stays 0
     * until the first page arrives, which is how that page is recognised.
     */
    private var index = 0
    /**
     * The adapter is built over this same list, so appending here and notifying the adapter is
     * what makes rows appear.
     */
    private val rankingDataList = mutableListOf<GetCheckinRankingListRequest.CheckinRankingItem>()
    /**
     * Kept from the first page so that onResume can post it to the view model again.
     */
    private var selfRankingData: GetCheckinRankingListRequest.CheckinRankingItem? = null

    private lateinit var adapter: CheckinRankingAdapter

    private var views: FragmentCheckinRankingListBinding? = null

    /**
     * Resolved against the host activity, so fragments in the same activity share one instance.
     * Because the value is lazy, whatever the first access returns, including null while detached,
     * is kept.
     */
    private val viewModel: WeeklyViewModel? by lazy {
        if (activity != null) {
            ViewModelProvider(requireActivity()).get(WeeklyViewModel::class.java)
        } else {
            null
        }
    }

    private fun getData() {
        val callback = object : GetCheckinRankingListRequest.CheckinRankingListBuilderBase() {
            override fun onResult(
                result: ApiResult,
                respData: GetCheckinRankingListRequest.CheckinRankingListResponse?
            ) {
                // The loading flag is cleared before the result is checked, so a failed request
                // still allows another load-more attempt.
                views?.run {
                    recyclerView?.setLoadingMore(false)
                }

                // Failures and responses that arrive after the fragment is detached leave the list
                // and the view state unchanged.
                if (result.isFailed || !isAdded) {
                    return
                }

                // The self ranking is posted only while the fragment is resumed. Otherwise
                // onResume posts it later.
                if (index == 0) {
                    selfRankingData = respData?.userSpecific
                    if (isAdded && isResumed) {
                        viewModel?.result?.postValue(selfRankingData)
                    }
                }

                respData?.rankingList?.also {
                    // Example: a first page of 20 rows sets index to 20 and hasMore to true (20 >=
                    // 20). A later page of 7 rows sets index to 27 and hasMore to false.
                    this@CheckinRankingListFragment.index += it.size
                    rankingDataList.addAll(it)
                    adapter.notifyDataSetChanged()
                    views?.run {
                        recyclerView?.setHasMore(it.size >= count)
                    }
                }

                // The empty-state text is restyled after every response that leaves the list
                // empty. It is placed at the top with 108 dp of padding above it.
                if (adapter.itemCount == 0) {
                    val emptyView = views?.multiStateView?.getView(MultiStateView.VIEW_STATE_EMPTY)
                    emptyView?.run emptyRoot@{
                        findViewById<TextView>(R.id.txv_text).run {
                            text = getString(R.string.text_member_empty)
                            textSize = 14f
                            setTextColor(this@emptyRoot.resources.getColor(R.color.text_color_999))
                            setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                R.drawable.icon_image_empty,
                                0,
                                0
                            )
                            layoutParams = layoutParams.apply {
                                width = ViewGroup.LayoutParams.MATCH_PARENT
                                height = ViewGroup.LayoutParams.MATCH_PARENT
                            }
                            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                            setPadding(0, DensityUtils.dpToPx(108f).toInt(), 0, 0)
                        }
                        views?.multiStateView?.viewState = MultiStateView.VIEW_STATE_EMPTY
                    }

                } else if (views?.multiStateView?.viewState != MultiStateView.VIEW_STATE_CONTENT) {
                    views?.multiStateView?.viewState = MultiStateView.VIEW_STATE_CONTENT
                }
            }
        }

        GetCheckinRankingListRequest.CheckinRankingListBuilder(
            params.groupId,
            params.checkinId,
            params.type,
            callback
        ).run {
            // Inside run, index and count refer to the builder's own properties, so the fragment's
            // values are read through the labelled this.
            index = this@CheckinRankingListFragment.index
            count = this@CheckinRankingListFragment.count
            // The request is registered with the fragment as its tag.
            RequestTagHandler.sendRequest(this@CheckinRankingListFragment, this.execute())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When no view is returned, onViewCreated is not called, so no request is ever made.
        if (param is Params) {
            params = param as Params
            views = FragmentCheckinRankingListBinding.inflate(inflater, container, false)
            return views?.root
        }
        return null
    }

    /**
     * Posts the self ranking again each time this fragment resumes, so the shared view model shows
     * this fragment's value.
     */
    override fun onResume() {
        super.onResume()
        val vm = viewModel
        if (selfRankingData != null && vm != null) {
            vm.result?.postValue(selfRankingData)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (this.view != null) {
            // Created here rather than at construction time because params is only set in
            // onCreateView.
            adapter = CheckinRankingAdapter(rankingDataList, params.groupId)
            views?.recyclerView?.run {
                layoutManager = LinearLayoutManager(view.context)
            }
            views?.recyclerView?.adapter = adapter
            views?.recyclerView?.setLoadMoreListener({
                getData()
            }, 3)

            getData()
        }
    }

    companion object {

        /**
         * Wraps the Params as the fragment's param, which onCreateView later reads back.
         */
        fun createInstance(context: Context, param: Params) =
            newInstanceWithParam(context, CheckinRankingListFragment::class.java, param)
    }
}

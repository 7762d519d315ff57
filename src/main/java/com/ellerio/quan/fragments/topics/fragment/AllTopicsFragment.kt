/*
 * Shows a group's whole topic list, loaded by a GroupTopicsPresenter with ALL scope and driven by
 * an AllTopicsPresenter. The view model's checkin and group-info live data feed the presenter and
 * redraw every row. When scrolling stops far enough down, the fragment tracks the reader's
 * position in two ways. It stores an older topic under ZoneInfo.ALL right away, and it keeps the
 * latest topic in lastTopic, which onStop records under ZoneInfo.LAST_ALL.
 */
package com.ellerio.quan.fragments.topics.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ellerio.quan.data.Topic
import com.ellerio.quan.fragments.BaseFragment
import com.ellerio.quan.objectbox.entity.ZoneInfo
import com.ellerio.quan.utils.TopicActionHelper
import app.checkin.CheckinListView
import app.checkin.TopicDetailView2
import app.checkin.TopicListPresenter
import app.topic.GroupTopicsPresenter
import app.checkin3.TopicScope

class AllTopicsFragment : TopicsFragment() {

    /**
     * Holds the topic at the last visible position once scrolling settles at position 7 or later.
     * It stays null until then, and onStop records it only when it is set.
     */
    private var lastTopic: Topic? = null

    override var fragmentType: TopicType = TopicType.TYPE_ALL

    private fun observeData() {
        // The list is cleared and then refilled, so it holds exactly the latest emission with no
        // leftovers, and then every row is redrawn.
        viewModel.checkinsLiveData.observe(viewLifecycleOwner) {
            mPresenter?.getCheckins()?.clear()
            mPresenter?.getCheckins()?.addAll(it)
            notifyAllItemsChanged()
        }
        // Group info carries no list data here; it only triggers a full redraw.
        viewModel.groupInfoLiveData.observe(viewLifecycleOwner) {
            notifyAllItemsChanged()
        }
    }

    override fun getFragmentModel(): TopicListPresenter {
        // Builds a new model on each call, and getFragmentPresenter calls this, so each presenter
        // gets its own model.
        return GroupTopicsPresenter(groupId, true, TopicScope.ALL)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onRefresh() {
        // Refresh does not reload topics here; it asks the view model to refresh ongoing checkins
        // and sync columns, and the results reach the list through observeData.
        viewModel.refreshOngoingCheckins()
        viewModel.syncCheckinColumns()
    }

    override fun getFragmentPresenter(): CheckinListView {
        return AllTopicsPresenter(
            this,
            getFragmentModel(), TopicActionHelper.fromFragment(this),
            groupId,
            viewModel
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are bound to viewLifecycleOwner, so they are registered once the view
        // exists and stop when the view is destroyed.
        observeData()
    }

    fun containsCheckinOrTask(): Boolean {
        // Returns false when the presenter is null or is not an AllTopicsPresenter.
        return (presenter as? AllTopicsPresenter)?.hasLocalDrafts() ?: false
    }

    companion object {
        @JvmStatic
        fun newInstance(
            activity: Activity,
            groupId: Long,
        ): AllTopicsFragment {
            val param = TopicsListConfig(groupId)
            return BaseFragment.newInstanceWithParam(activity, AllTopicsFragment::class.java, param)
        }

        @JvmStatic
        fun newInstance(
            activity: Activity,
            param: TopicsListConfig,
        ): AllTopicsFragment {
            return BaseFragment.newInstanceWithParam(activity, AllTopicsFragment::class.java, param)
        }
    }

    override fun onStop() {
        lastTopic?.let {
            // Recorded before super.onStop, so the last read position is kept each time the
            // fragment stops.
            viewModel.recordTopic(it, ZoneInfo.LAST_ALL)
        }
        super.onStop()
    }

    override fun onRecyclerViewSetup(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

            // Once scrolling stops, remember the topic the user has read up to
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acts only when scrolling settles, not on every frame, so the record look-ups run
                // once per gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    layoutManager?.let {
                        val lastVisibleItem = it.findLastVisibleItemPosition()
                        // Only for position 10 or later. The stored ALL record only moves back in
                        // time. For example, with a stored createTime of 5000, a topic created at
                        // 4000 replaces it, but one at 6000 is ignored. With no record, the bound
                        // is Long.MAX_VALUE, so any topic is stored.
                        if (lastVisibleItem > 9) {
                            // An out-of-range index or a row whose payload is not a
                            // TopicDetailView2 gives null and is skipped.
                            val lastPayload = mPresenter?.getTopicItems()?.getOrNull(lastVisibleItem)?.data?.obj
                            (lastPayload as? TopicDetailView2)?.topic?.let { topic ->
                                val zoneTopic = viewModel.findRecordTopic(groupId, ZoneInfo.ALL)
                                val lastTime = zoneTopic?.createTime?:Long.MAX_VALUE
                                if (topic.createTime < lastTime) {
                                    viewModel.recordTopic(topic, ZoneInfo.ALL)
                                }
                            }
                        }
                        // This bound is lower than the one above, so at position 8 lastTopic
                        // updates but the ALL record does not.
                        if (lastVisibleItem >= 7) {
                            val lastPayload = mPresenter?.getTopicItems()?.getOrNull(lastVisibleItem)?.data?.obj
                            (lastPayload as? TopicDetailView2)?.topic?.let { topic ->
                                lastTopic = topic
                            }
                        }
                    }
                }
            }


        })
    }
}

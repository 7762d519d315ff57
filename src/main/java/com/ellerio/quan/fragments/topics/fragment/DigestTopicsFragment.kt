/*
 * Shows a group's digest topics through GroupTopicsPresenter with TopicScope.DIGESTS and no sticky
 * topics, and adds a hint view and scroll tracking to the base topic list. onCreateView adds the
 * hint view, hidden and tagged. PopupHintObserver finds it by that tag to show it, and a scroll
 * listener hides it again. A second scroll listener reads the last visible topic when scrolling
 * stops and stores it in viewModel. The group's check time is written to ObBoxes after params are
 * parsed, on refresh and on destroy.
 */
package com.ellerio.quan.fragments.topics.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellerio.quan.R
import com.ellerio.quan.data.Topic
import com.ellerio.quan.fragments.BaseFragment
import com.ellerio.quan.objectbox.entity.ObLatestCheckGroupDigestFragment
import com.ellerio.quan.objectbox.entity.ZoneInfo
import com.ellerio.quan.utils.TopicActionHelper
import app.manager.ObBoxes
import org.joda.time.DateTime
import app.checkin.CheckinListView
import app.checkin.TopicDetailView2
import app.checkin.TopicListPresenter
import app.topic.GroupTopicsPresenter
import app.checkin3.TopicScope
import kotlin.math.abs

class DigestTopicsFragment : TopicsFragment() {

    /**
     * Last visible topic seen at index 7 or more when scrolling stopped; onStop saves it as
     * LAST_ESSENCE, and it stays null if the list never reached that far.
     */
    private var lastTopic: Topic? = null

    private fun setupPopupWithRecyclerView(recyclerView: RecyclerView) {
        // The safe call means no observer is registered if the adapter is not set yet when this
        // runs.
        recyclerView.adapter?.registerAdapterDataObserver(PopupHintObserver(recyclerView, this))
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any vertical movement, even one pixel, hides the hint; purely horizontal scrolls
                // leave it.
                if (abs(dy) > 0) {
                    view?.findViewWithTag<View>(popupWindowViewTag)?.visibility = View.GONE
                }
            }
        })
    }

    private fun updateLatestCheckDigestTime() {
        // Group ids of zero or below write nothing.
        if (groupId <= 0) {
            return
        }
        // Each call puts a newly built entity holding the group id and the current time.
        ObBoxes.latestCheckDigestBox.run {
            val obLatestCheckGroupDigestFragment = ObLatestCheckGroupDigestFragment()
            obLatestCheckGroupDigestFragment.dbGroupId = groupId
            obLatestCheckGroupDigestFragment.checkDigestTime = DateTime.now()
            put(obLatestCheckGroupDigestFragment)
        }
    }

    override fun getFragmentPresenter(): CheckinListView {
        val helper = TopicActionHelper.fromFragment(this)
        return GroupTopicCountFragment(this, getFragmentModel(), helper, groupId, viewModel)
    }

    override fun onRefresh() {
        updateLatestCheckDigestTime()
    }

    override fun onDestroy() {
        updateLatestCheckDigestTime()
        super.onDestroy()
    }

    override fun onRecyclerViewSetup(recyclerView: RecyclerView) {
        setupPopupWithRecyclerView(recyclerView)
        setupRecordPosition(recyclerView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If the base layout is null, no hint view is added.
        val base = super.onCreateView(inflater, container, savedInstanceState) ?: return null
        val group = base.findViewById<ViewGroup>(R.id.fragmentContainer)
        // Inflated against the container for its layout params but not attached, then added by
        // hand; it starts GONE until the observer shows it.
        val popupHintView = inflater.inflate(R.layout.layout_digest_longer_hint_popup, group, false)
        popupHintView.tag = popupWindowViewTag
        popupHintView.visibility = View.GONE
        group.addView(popupHintView)
        return base
    }

    override fun afterParseParam() {
        updateLatestCheckDigestTime()
    }

    override var fragmentType = TopicType.TYPE_ESSENCE
    override fun getFragmentModel(): TopicListPresenter = GroupTopicsPresenter(groupId, loadStickyTopics = false, topicsScope = TopicScope.DIGESTS)

    override fun onStop() {
        // Nothing is saved when lastTopic was never set.
        lastTopic?.also { viewModel.recordTopic(it, ZoneInfo.LAST_ESSENCE) }
        super.onStop()
    }
    private fun setupRecordPosition(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acts only when scrolling settles, so the position is read once per scroll rather
                // than on every frame.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }

                // With no layout manager the position is 0, which fails both checks below.
                val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
                if (lastVisibleItemPosition > 9) {

                    // Returns from the listener when the item is not a TopicDetailView2, so
                    // lastTopic is not updated on that pass either.
                    val topic = (mPresenter?.getTopicItems()?.getOrNull(lastVisibleItemPosition)?.data?.obj as? TopicDetailView2)?.topic
                            ?: return
                    val recordTopic = viewModel.findRecordTopic(groupId, ZoneInfo.ESSENCE)
                    // With no record, MAX_VALUE makes any topic count as older. Example: recorded
                    // createTime 1000 and visible topic 900 replaces it, but 1100 is ignored, so
                    // the ESSENCE record only moves to older topics.
                    val recordTopicCreateTime = recordTopic?.createTime ?: Long.MAX_VALUE
                    if (topic.createTime < recordTopicCreateTime) {
                        viewModel.recordTopic(topic, ZoneInfo.ESSENCE)
                    }

                }
                // From index 7 on, lastTopic follows the latest position in both directions,
                // unlike the ESSENCE record above.
                if (lastVisibleItemPosition >= 7) {
                    (mPresenter?.getTopicItems()?.getOrNull(lastVisibleItemPosition)?.data?.obj as? TopicDetailView2)
                            ?.topic?.apply {
                        lastTopic = this
                    }
                }
            }
        })
    }

    companion object {
        private const val spKeyShowedPopup = "keyShowedPopup"
        /**
         * Must equal the tag PopupHintObserver searches for, or the hint is never shown.
         */
        private const val popupWindowViewTag = "popupWindowTag"

        /**
         * Wraps the group id in a plain TopicsListConfig; the overload below takes a ready config.
         */
        @JvmStatic
        fun newInstance(activity: Activity, groupId: Long): DigestTopicsFragment =
                BaseFragment.newInstanceWithParam(activity, DigestTopicsFragment::class.java, TopicsListConfig(groupId))

        @JvmStatic
        fun newInstance(activity: Activity, param: TopicsListConfig): DigestTopicsFragment =
                BaseFragment.newInstanceWithParam(activity, DigestTopicsFragment::class.java, param)
    }
}

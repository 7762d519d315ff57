package com.ellerio.quan.fragments.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import api.events.DynamicsEvent
import app.image.ScrollToTopable
import com.ellerio.quan.R
import com.ellerio.quan.databinding.FragmentDynamicsTabBinding
import com.ellerio.quan.fragments.BaseFragment
import com.ellerio.quan.fragments.dynamic.ScopeDynamicsFragment
import com.ellerio.quan.network.apireq.request.GetDynamicsRequest.DynamicScope
import com.ellerio.quan.views.dynamic.DynamicHeaderGroupView
import com.ellerio.quan.views.dynamic.DynamicsListView
import org.greenrobot.eventbus.EventBus
import wechat.RefreshableTab

/**
 * Notifications tab of MainActivity. It shows the general dynamics; the "related to me" button on
 * its toolbar switches to the dynamics that concern the user and back, and its red dot tells of
 * unread ones there.
 */
class DynamicsTabFragment : BaseFragment(), ScrollToTopable, RefreshableTab {

    private var views: FragmentDynamicsTabBinding? = null
    private var generalFragment: ScopeDynamicsFragment? = null
    private var relatedFragment: ScopeDynamicsFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDynamicsTabBinding.inflate(inflater, container, false)
        views = binding
        binding.toolbar.setTitle(getString(R.string.dynamics_tab_title))
        binding.toolbar.setOnDoubleClickListener { smoothScrollToTop() }
        binding.vRelatedMe.setOnClickListener { showRelated(!binding.vRelatedMe.isSelected) }

        val activity = requireActivity() as AppCompatActivity
        // Children kept by the fragment manager after a recreation are reused under their tags.
        val general = childFragmentManager.findFragmentByTag(TAG_GENERAL) as? ScopeDynamicsFragment
            ?: BaseFragment.newInstanceWithParam(activity, GeneralDynamicsFragment::class.java,
                ScopeDynamicsFragment.Companion.ScopeParams().apply { scope = DynamicScope.GENERAL })
        val related = childFragmentManager.findFragmentByTag(TAG_RELATED) as? ScopeDynamicsFragment
            ?: ScopeDynamicsFragment.create(activity, DynamicScope.RELATED_OTHER)
        generalFragment = general
        relatedFragment = related
        if (!general.isAdded) {
            childFragmentManager.beginTransaction()
                .add(R.id.fl_dynamics_content, general, TAG_GENERAL)
                .add(R.id.fl_dynamics_content, related, TAG_RELATED)
                .hide(related)
                .commitNow()
        }
        binding.vRelatedMe.isSelected = !related.isHidden
        return binding.root
    }

    override fun onDestroyView() {
        views = null
        super.onDestroyView()
    }

    private fun showRelated(related: Boolean) {
        val general = generalFragment ?: return
        val relatedList = relatedFragment ?: return
        views?.vRelatedMe?.isSelected = related
        childFragmentManager.beginTransaction()
            .show(if (related) relatedList else general)
            .hide(if (related) general else relatedList)
            .commit()
        // Opening the related list reads it, so its dot goes.
        if (related) {
            relatedList.setAllRead()
        }
        updateRelatedRedDot()
    }

    private fun updateRelatedRedDot() {
        val dot = views?.vRelatedMeRedDot ?: return
        val related = relatedFragment
        dot.visibility = if (related != null && related.isAdded && related.hasUnread()) View.VISIBLE else View.GONE
    }

    private fun currentFragment(): ScopeDynamicsFragment? {
        return if (views?.vRelatedMe?.isSelected == true) relatedFragment else generalFragment
    }

    /**
     * True while either list holds an unread dynamic. With refresh, the related dot is brought up
     * to date too.
     */
    fun hasUnread(refresh: Boolean): Boolean {
        if (refresh) {
            updateRelatedRedDot()
        }
        val general = generalFragment?.takeIf { it.isAdded }?.hasUnread() ?: false
        val related = relatedFragment?.takeIf { it.isAdded }?.hasUnread() ?: false
        return general || related
    }

    /**
     * Called when the user leaves the tab: what was shown in the current list counts as read.
     */
    fun setAllRead() {
        currentFragment()?.setAllRead()
        updateRelatedRedDot()
    }

    override fun smoothScrollToTop() {
        currentFragment()?.smoothScrollToTop()
    }

    override fun refresh() {
        // The lists fetch what is newer than their first item.
        EventBus.getDefault().post(DynamicsEvent(null))
    }

    /** The general list, under the header of the user's entries (likes, examinations, messages ...). */
    class GeneralDynamicsFragment : ScopeDynamicsFragment() {
        private var header: DynamicHeaderGroupView? = null

        override fun onReady(headerLayout: FrameLayout, listView: DynamicsListView, footerLayout: FrameLayout) {
            header = DynamicHeaderGroupView(listView.context).also { listView.addHeaderView(it) }
        }

        override fun onReload() {
            header?.loadCounts()
        }
    }

    companion object {
        private const val TAG_GENERAL = "dynamics_general"
        private const val TAG_RELATED = "dynamics_related"

        fun create(activity: AppCompatActivity): DynamicsTabFragment {
            return BaseFragment.newInstance(activity, DynamicsTabFragment::class.java)
        }
    }
}

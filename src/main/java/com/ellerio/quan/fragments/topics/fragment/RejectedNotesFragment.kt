/*
 * Lists rejected notes with the rejected-list layouts on the page background. NoteTopicLoader is
 * the model, and getFragmentPresenter wires it into a RejectedNotesPresenter together with a
 * TopicActionHelper bound to this fragment, the groupId and the shared viewModel, in place of the
 * default from SimpleTopicsFragment. setupWaterMark overlays the current session user's id and
 * name on the page.
 */
package com.ellerio.quan.fragments.topics.fragment

import android.app.Activity
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import app.checkin.CheckinListView
import app.checkin.TopicListPresenter
import app.group.RejectedNotesPresenter
import app.topic.NoteTopicLoader
import com.ellerio.quan.R
import com.ellerio.quan.ThemeColors
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.fragments.BaseFragment
import com.ellerio.quan.utils.TopicActionHelper

@StabilityInferred(parameters = 0)
class RejectedNotesFragment : SimpleTopicsFragment() {

    override var fragmentType: TopicType = TopicType.TYPE_REJECTED_NOTE

    override var fragmentBackgroundColor: Int = ThemeColors.pageBackground
    /**
     * A fresh loader is built on every call, so each caller gets its own instance.
     */
    override fun getFragmentModel(): TopicListPresenter = NoteTopicLoader()

    override fun getFragmentPresenter(): CheckinListView {
        val actionHelper = TopicActionHelper.fromFragment(this)
        return RejectedNotesPresenter(
            this,
            getFragmentModel(),
            actionHelper,
            groupId,
            viewModel
        )
    }

    /**
     * Every step goes through safe calls, so nothing happens when views is null; the watermark is
     * drawn at 30% opacity.
     */
    override fun setupWaterMark() {
        views?.mWaterMarkView?.alpha = 0.3f
        views?.mWaterMarkView?.visibility = View.VISIBLE
        val userId = Session.userId
        val userName = Session.userName
        views?.mWaterMarkView?.setWatermark(userId.toString(), getString(R.string.groups_user_quit_agree_tip, userName))
    }

    companion object {
        @JvmStatic
        fun newInstance(activity: Activity): RejectedNotesFragment {
            // The config is built without a groupId argument and gets the three rejected-list
            // layouts.
            val config = TopicsListConfig()
            config.emptyLayoutRes = R.layout.rejected_list_empty_layout
            config.itemLayoutRes = R.layout.rejected_list_item_container
            config.headerLayoutRes = R.layout.rejected_list_header_layout
            val fragment: Fragment = BaseFragment.newInstanceWithParam(
                activity,
                RejectedNotesFragment::class.java,
                config
            )
            return fragment as RejectedNotesFragment
        }
    }
}

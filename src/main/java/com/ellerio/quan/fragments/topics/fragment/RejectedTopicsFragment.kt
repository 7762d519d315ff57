/*
 * Lists rejected topics with the rejected-list layouts on the page background.
 * LatestTopicsPresenter serves as the model, and getFragmentPresenter passes it, a
 * TopicActionHelper created from this fragment, the groupId and the shared viewModel to a
 * RejectedTopicsPresenter instead of the default one from SimpleTopicsFragment. The session user's
 * id and name are stamped over the page as a watermark.
 */
package com.ellerio.quan.fragments.topics.fragment

import android.app.Activity
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import app.checkin.CheckinListView
import app.checkin.TopicListPresenter
import app.group.RejectedTopicsPresenter
import app.topic.LatestTopicsPresenter
import com.ellerio.quan.R
import com.ellerio.quan.ThemeColors
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.fragments.BaseFragment
import com.ellerio.quan.utils.TopicActionHelper

@StabilityInferred(parameters = 0)
class RejectedTopicsFragment : SimpleTopicsFragment() {

    override var fragmentType: TopicType = TopicType.TYPE_REJECTED

    override var fragmentBackgroundColor: Int = ThemeColors.pageBackground
    /**
     * Each call returns a new model, so the instance handed to the presenter is not shared with
     * other callers.
     */
    override fun getFragmentModel(): TopicListPresenter = LatestTopicsPresenter()

    override fun getFragmentPresenter(): CheckinListView {
        val actionHelper = TopicActionHelper.fromFragment(this)
        return RejectedTopicsPresenter(
            this,
            getFragmentModel(),
            actionHelper,
            groupId,
            viewModel
        )
    }

    /**
     * The binding is reached only through safe calls, so a null views skips the watermark; alpha
     * 0.3 shows it at 30% opacity.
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
        fun newInstance(activity: Activity): RejectedTopicsFragment {
            // The empty, item and header layouts are set on a config created with no groupId
            // argument.
            val config = TopicsListConfig()
            config.emptyLayoutRes = R.layout.rejected_list_empty_layout
            config.itemLayoutRes = R.layout.rejected_list_item_container
            config.headerLayoutRes = R.layout.rejected_list_header_layout
            val fragment: Fragment = BaseFragment.newInstanceWithParam(
                activity,
                RejectedTopicsFragment::class.java,
                config
            )
            return fragment as RejectedTopicsFragment
        }
    }
}

/*
 * Base for the simple topic lists: it builds a RejectedListPresenter from this fragment, the
 * subclass's getFragmentModel result, a TopicActionHelper, the groupId and the viewModel, and
 * subclasses may replace it.
 */
package com.ellerio.quan.fragments.topics.fragment

import androidx.compose.runtime.internal.StabilityInferred
import app.checkin.CheckinListView
import app.group.RejectedListPresenter
import com.ellerio.quan.utils.TopicActionHelper

@StabilityInferred(parameters = 0)
abstract class SimpleTopicsFragment : TopicsFragment() {

    override fun getFragmentPresenter(): CheckinListView {
        val actionHelper = TopicActionHelper.fromFragment(this)
        return RejectedListPresenter(
            this,
            getFragmentModel(),
            actionHelper,
            groupId,
            viewModel
        )
    }
}

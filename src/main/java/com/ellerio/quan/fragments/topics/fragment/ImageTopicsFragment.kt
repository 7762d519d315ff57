/*
 * Lists a group's topics that contain images, using GroupTopicsPresenter with
 * TopicScope.WITH_IMAGES and no sticky topics, while the rest comes from SimpleTopicsFragment.
 * newInstance builds it from a TopicsListConfig holding only the group id.
 */
package com.ellerio.quan.fragments.topics.fragment

import android.app.Activity
import com.ellerio.quan.fragments.BaseFragment
import app.checkin.TopicListPresenter
import app.topic.GroupTopicsPresenter
import app.checkin3.TopicScope

class ImageTopicsFragment : SimpleTopicsFragment() {

    override var fragmentType = TopicType.TYPE_IMAGE
    override fun getFragmentModel(): TopicListPresenter = GroupTopicsPresenter(groupId, loadStickyTopics = false, topicsScope = TopicScope.WITH_IMAGES)

    companion object {
        @JvmStatic
        fun newInstance(activity: Activity, groupId: Long): ImageTopicsFragment =
                BaseFragment.newInstanceWithParam(activity, ImageTopicsFragment::class.java, TopicsListConfig(groupId))
    }
}

/*
 * Lists a group's topics under one hashtag by handing the group and hashtag ids to
 * HashtagTopicLoader. newInstance packs both ids into a HashtagParam. beforeParseParam copies the
 * hashtag id back out into hashtagId, which getFragmentModel then reads.
 */
package com.ellerio.quan.fragments.topics.fragment

import android.app.Activity
import com.ellerio.quan.fragments.BaseFragment
import app.checkin.TopicListPresenter
import app.topic.HashtagTopicLoader

class HashtagTopicsFragment : SimpleTopicsFragment() {

    var hashtagId = 0L
    var forceHideSpecTag = false

    override var fragmentType = TopicType.TYPE_HASHTAG
    override fun getFragmentModel(): TopicListPresenter = HashtagTopicLoader(groupId, hashtagId)

    override fun beforeParseParam() {
        // If param is not a HashtagParam, hashtagId keeps its prior value, 0 by default, and that
        // value goes to the loader.
        hashtagId = (param as? HashtagParam)?.hashtagId2 ?: return
    }

    companion object {
        @JvmStatic
        fun newInstance(activity: Activity, hashtag: Long, groupId: Long): HashtagTopicsFragment =
            BaseFragment.newInstanceWithParam(
                activity,
                HashtagTopicsFragment::class.java,
                HashtagParam(hashtag, groupId)
            )
    }

    class HashtagParam(
            private val hashtagId: Long,
            groupId: Long
    ) : TopicsListConfig(groupId) {
        /**
         * Read-only access to the private constructor value.
         */
        val hashtagId2 get() = hashtagId
    }
}

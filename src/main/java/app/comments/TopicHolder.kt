/*
 * Keeps the current Topic and an optional bound TopicDetailView2. The view reference is null until
 * bindPresenter and again after unbindPresenter.
 */
package app.comments

import app.checkin.TopicDetailView2
import app.checkin.TopicPresenter
import com.ellerio.quan.data.Topic

/**
 * Holds the reference of a [Topic] and the bound [TopicDetailView2].
 */
class TopicHolder private constructor(initTopic: Topic) : TopicPresenter {

    private var presenter: TopicDetailView2? = null

    private var topic: Topic = initTopic

    override fun getTopic(): Topic = topic

    /**
     * Only replaces the stored topic. The bound view is not told about the change.
     */
    override fun onTopicLoaded(topic: Topic) {
        this.topic = topic
    }

    override fun unbindPresenter() {
        presenter = null
    }

    override fun bindPresenter(presenter: TopicDetailView2) {
        this.presenter = presenter
    }

    companion object {
        @JvmStatic
        fun of(topic: Topic) = TopicHolder(topic)
    }
}

/*
 * Wraps one Topic and exposes both the topic and its id. The TopicDetailPresenter reference is
 * only stored by bindPresenter and cleared by unbindPresenter.
 */
package app.comments;

import com.ellerio.quan.data.Topic;

import app.checkin.TopicDetailPresenter;
import app.checkin.TopicSource;

public class TopicModel implements TopicSource {
    private TopicDetailPresenter presenter;
    private Topic topic;

    public TopicModel(Topic topic) {
        this.topic = topic;
    }

    @Override
    public Topic getTopic() {
        return this.topic;
    }

    @Override
    public Long getTopicId() {
        // Returns the boxed id unchanged, and throws if the constructor was given a null topic.
        return this.topic.getId();
    }

    @Override
    public void unbindPresenter() {
        this.presenter = null;
    }

    @Override
    public void bindPresenter(TopicDetailPresenter presenter) {
        this.presenter = presenter;
    }
}

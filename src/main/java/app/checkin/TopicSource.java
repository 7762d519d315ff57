/*
 * Supplies a Topic and its id, which is a boxed Long and may be null; typed on
 * TopicDetailPresenter.
 */
package app.checkin;

import app.image.BasePresenter;

import com.ellerio.quan.data.Topic;

public interface TopicSource extends BasePresenter<TopicDetailPresenter> {
    Topic getTopic();

    Long getTopicId();
}

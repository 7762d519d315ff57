/*
 * Typed on TopicDetailView2, it receives a loaded Topic and returns the current one, which is
 * declared non-null.
 */
package app.checkin;

import androidx.annotation.NonNull;

import app.image.BasePresenter;

import com.ellerio.quan.data.Topic;

public interface TopicPresenter extends BasePresenter<TopicDetailView2> {
    void onTopicLoaded(Topic topic);

    @NonNull
    Topic getTopic();
}
